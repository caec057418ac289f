// Stand-in for Fabric API's ClientPlayNetworking: client receivers, payloads to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class ClientPlayNetworking {
	public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		// Replaces any existing handler; Fabric API keeps the first and returns false.
		Minecraft.getInstance().receivers.put(type, handler);
	}

	public static boolean canSend(CustomPacketPayload.Type<?> type) {
		return ServerPlayNetworking.RECEIVERS.containsKey(type);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void send(CustomPacketPayload payload) {
		Minecraft client = Minecraft.getInstance();
		ServerPlayer player = client.connection;
		CustomPacketPayload received = PayloadTypeRegistry.serverboundPlay().transmit(payload);
		ServerPlayNetworking.PlayPayloadHandler receiver = ServerPlayNetworking.RECEIVERS.get(payload.type());
		client.pendingPackets.add(() -> receiver.receive(received, new ServerPlayNetworking.Context(player.server(), player)));
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	/**
	 * Only the client; Fabric API's context also has player and responseSender.
	 */
	public record Context(Minecraft client) {
	}
}
