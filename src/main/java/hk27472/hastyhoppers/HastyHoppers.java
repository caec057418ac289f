/*
 * Server-side setup for a hopper speed setting made of a cooldown in ticks and an amount per
 * transfer. It registers a clientbound payload that opens a settings screen, a serverbound payload
 * that carries a requested change, and a command that takes no arguments. A permitted player runs
 * the command, the server sends the current values from HopperSpeedState, and the client replies
 * with new values. On reply, receiveHopperSpeed checks permission again, writes the state,
 * confirms in chat and resends the open-screen payload. canManageHopperSpeed is the one permission
 * rule used by both the command and the receiver.
 */
package hk27472.hastyhoppers;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import hk27472.hastyhoppers.network.OpenHastyHoppersScreenPayload;
import hk27472.hastyhoppers.network.SetHopperSpeedPayload;
import hk27472.hastyhoppers.state.HopperSpeedState;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HastyHoppers implements ModInitializer {
	public static final String MOD_ID = "hastyhoppers";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Each payload type is registered with its codec for its direction before the receiver
		// that needs it.
		PayloadTypeRegistry.clientboundPlay().register(OpenHastyHoppersScreenPayload.TYPE, OpenHastyHoppersScreenPayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(SetHopperSpeedPayload.TYPE, SetHopperSpeedPayload.CODEC);
		CommandRegistrationCallback.EVENT.register((dispatcher, buildContext, selection) -> registerCommands(dispatcher));
		ServerPlayNetworking.registerGlobalReceiver(SetHopperSpeedPayload.TYPE, HastyHoppers::receiveHopperSpeed);

		LOGGER.info("Initialized HastyHoppers");
	}

	private static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.literal(MOD_ID)
			.requires(source -> {
				ServerPlayer player = source.getPlayer();
				return player != null && canManageHopperSpeed(source.getServer(), player);
			})
			.executes(context -> openConfigScreen(context.getSource())));
	}

	private static int openConfigScreen(CommandSourceStack source) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		// canSend is false when the client has no receiver for this payload, which is the case
		// without the mod on the client; returning 0 reports the command as failed.
		if (!ServerPlayNetworking.canSend(player, OpenHastyHoppersScreenPayload.TYPE)) {
			source.sendFailure(Component.literal("Install HastyHoppers on your client to use the hopper speed GUI."));
			return 0;
		}

		HopperSpeedState speedState = HopperSpeedState.get(source.getServer());
		ServerPlayNetworking.send(player, new OpenHastyHoppersScreenPayload(speedState.cooldownTicks(), speedState.transferAmount()));
		return 1;
	}

	private static void receiveHopperSpeed(SetHopperSpeedPayload payload, ServerPlayNetworking.Context context) {
		ServerPlayer player = context.player();
		// Permission is checked again here because any connected client can send this payload, not
		// only one that ran the command.
		if (!canManageHopperSpeed(context.server(), player)) {
			player.sendSystemMessage(Component.literal("You do not have permission to change hopper speed in this world."));
			return;
		}

		HopperSpeedState speedState = HopperSpeedState.get(context.server());
		speedState.setHopperSettings(payload.cooldownTicks(), payload.transferAmount());
		// The values are read back from the state after the write, so the chat message and the
		// refreshed screen show what the state holds rather than the raw payload; a transfer
		// amount of 1 reads "item" and 4 reads "items".
		int cooldownTicks = speedState.cooldownTicks();
		int transferAmount = speedState.transferAmount();
		player.sendSystemMessage(Component.literal(
			"Hoppers now move up to "
				+ transferAmount
				+ " item"
				+ (transferAmount == 1 ? "" : "s")
				+ " every "
				+ cooldownTicks
				+ " tick"
				+ (cooldownTicks == 1 ? "" : "s")
				+ "."
		));
		// The resent payload makes the client build a fresh screen from the stored values.
		if (ServerPlayNetworking.canSend(player, OpenHastyHoppersScreenPayload.TYPE)) {
			ServerPlayNetworking.send(player, new OpenHastyHoppersScreenPayload(cooldownTicks, transferAmount));
		}
	}

	/**
	 * True for the owner of a singleplayer world, or for any player whose permissions pass the
	 * gamemaster level check.
	 */
	public static boolean canManageHopperSpeed(MinecraftServer server, ServerPlayer player) {
		return server.isSingleplayerOwner(player.nameAndId())
			|| Commands.LEVEL_GAMEMASTERS.check(player.permissions());
	}
}
