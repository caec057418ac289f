// Stand-in for Minecraft's server: commands, data storage and singleplayer owner.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.players.NameAndId;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
	public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final DimensionDataStorage dataStorage;
	private final NameAndId singleplayerOwner;

	// A null owner makes a dedicated server
	public MinecraftServer(Path worldFolder, NameAndId singleplayerOwner) {
		this.dataStorage = new DimensionDataStorage(worldFolder.resolve("data"));
		this.singleplayerOwner = singleplayerOwner;
		CommandRegistrationCallback.EVENT.invoker().register(this.dispatcher, new CommandBuildContext() {},
			singleplayerOwner == null ? Commands.CommandSelection.DEDICATED : Commands.CommandSelection.INTEGRATED);
	}

	public boolean isSingleplayerOwner(NameAndId nameAndId) {
		return nameAndId.equals(this.singleplayerOwner);
	}

	public DimensionDataStorage getDataStorage() {
		return this.dataStorage;
	}

	/**
	 * Only saves stored data, where Minecraft's stop also saves worlds and players and halts the
	 * server.
	 */
	public void stop() throws IOException {
		this.dataStorage.save();
	}
}
