// Stand-in for Minecraft's HopperBlockEntity: the hopper in a world, the target of the mod's mixin (not woven here).
package net.minecraft.world.level.block.entity;

import net.minecraft.world.level.Level;

public abstract class HopperBlockEntity implements Hopper {
	public abstract Level getLevel();
}
