// Stand-in for Minecraft's RegistryFriendlyByteBuf: bytes written, then read in order.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class RegistryFriendlyByteBuf {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private ByteArrayInputStream reader;

	// Seven bits a byte, lowest first; the high bit says another byte follows
	public void writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			this.written.write(value & 0x7F | 0x80);
			value >>>= 7;
		}
		this.written.write(value);
	}

	public int readVarInt() {
		if (this.reader == null) this.reader = new ByteArrayInputStream(this.written.toByteArray());

		int value = 0;
		for (int shift = 0; ; shift += 7) {
			int next = this.reader.read();
			value |= (next & 0x7F) << shift;
			if ((next & 0x80) == 0) return value;
		}
	}
}
