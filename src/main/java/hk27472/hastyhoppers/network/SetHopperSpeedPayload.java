/*
 * Custom packet payload carrying a cooldown in ticks and a transfer amount under the
 * hastyhoppers:set_hopper_speed type. Both ints travel as VarInts, cooldown first, and no range
 * checks happen during decoding.
 */
package hk27472.hastyhoppers.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SetHopperSpeedPayload(int cooldownTicks, int transferAmount) implements CustomPacketPayload {
	public static final Type<SetHopperSpeedPayload> TYPE =
		new Type<>(Identifier.fromNamespaceAndPath("hastyhoppers", "set_hopper_speed"));

	public static final StreamCodec<RegistryFriendlyByteBuf, SetHopperSpeedPayload> CODEC =
		StreamCodec.composite(
			ByteBufCodecs.VAR_INT,
			SetHopperSpeedPayload::cooldownTicks,
			ByteBufCodecs.VAR_INT,
			SetHopperSpeedPayload::transferAmount,
			SetHopperSpeedPayload::new
		);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
