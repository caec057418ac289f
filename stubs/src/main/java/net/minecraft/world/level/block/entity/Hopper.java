// Stand-in for Minecraft's Hopper: a container that moves items.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.Container;

public interface Hopper extends Container {
}
