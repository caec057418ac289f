// Stand-in for Minecraft's CommandSourceStack: the server and player a command runs as.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
	private final MinecraftServer server;
	private final ServerPlayer player;

	public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
		this.server = server;
		this.player = player;
	}

	public MinecraftServer getServer() {
		return this.server;
	}

	public ServerPlayer getPlayer() {
		return this.player;
	}

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (this.player == null) throw new CommandSyntaxException("A player is required to run this command here");

		return this.player;
	}

	public void sendFailure(Component message) {
		// Sends it unstyled to the player; Minecraft colours it red for the command's source.
		this.player.sendSystemMessage(message);
	}
}
