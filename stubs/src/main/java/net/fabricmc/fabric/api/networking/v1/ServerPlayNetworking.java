// Stand-in for Fabric API's ServerPlayNetworking: server receivers, payloads to a client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerPlayNetworking {
	public static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		// Replaces any existing handler; Fabric API keeps the first and returns false.
		RECEIVERS.put(type, handler);
	}

	/**
	 * Returns nothing; Fabric API's version returns the removed handler.
	 */
	public static void unregisterGlobalReceiver(CustomPacketPayload.Type<?> type) {
		RECEIVERS.remove(type);
	}

	public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) {
		return player.client().receivers.containsKey(type);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void send(ServerPlayer player, CustomPacketPayload payload) {
		CustomPacketPayload received = PayloadTypeRegistry.clientboundPlay().transmit(payload);
		ClientPlayNetworking.PlayPayloadHandler receiver = player.client().receivers.get(payload.type());
		player.client().pendingPackets.add(() -> receiver.receive(received, new ClientPlayNetworking.Context(player.client())));
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public record Context(MinecraftServer server, ServerPlayer player) {
	}
}
