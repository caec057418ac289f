// Stand-in for Minecraft's ItemStack: a count of one item.
package net.minecraft.world.item;

public final class ItemStack {
	private final int count;

	public ItemStack(int count) {
		this.count = count;
	}

	public boolean isEmpty() {
		return this.count <= 0;
	}

	public int getCount() {
		return this.count;
	}
}
