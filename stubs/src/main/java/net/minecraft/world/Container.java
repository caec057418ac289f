// Stand-in for Minecraft's Container: slots of items.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
	int getContainerSize();

	ItemStack getItem(int slot);

	boolean isEmpty();

	int getMaxStackSize(ItemStack stack);
}
