// Stand-in for Minecraft's ByteBufCodecs: the var-int codec.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public interface ByteBufCodecs {
	StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = new StreamCodec<>() {
		@Override
		public Integer decode(RegistryFriendlyByteBuf buffer) {
			return buffer.readVarInt();
		}

		@Override
		public void encode(RegistryFriendlyByteBuf buffer, Integer value) {
			buffer.writeVarInt(value);
		}
	};
}
