/*
 * Custom packet payload carrying a cooldown in ticks and a transfer amount, registered under the
 * hastyhoppers:open_config type. The codec writes both ints as VarInts, cooldown first, and
 * rebuilds the record through its canonical constructor, so both sides must keep that field order.
 */
package hk27472.hastyhoppers.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenHastyHoppersScreenPayload(int cooldownTicks, int transferAmount) implements CustomPacketPayload {
	public static final Type<OpenHastyHoppersScreenPayload> TYPE =
		new Type<>(Identifier.fromNamespaceAndPath("hastyhoppers", "open_config"));

	public static final StreamCodec<RegistryFriendlyByteBuf, OpenHastyHoppersScreenPayload> CODEC =
		StreamCodec.composite(
			ByteBufCodecs.VAR_INT,
			OpenHastyHoppersScreenPayload::cooldownTicks,
			ByteBufCodecs.VAR_INT,
			OpenHastyHoppersScreenPayload::transferAmount,
			OpenHastyHoppersScreenPayload::new
		);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
