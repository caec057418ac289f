// Stand-in for Minecraft's HopperBlockEntity, the mixin's target.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.level.Level;

public abstract class HopperBlockEntity implements Hopper {
	public abstract Level getLevel();
}
