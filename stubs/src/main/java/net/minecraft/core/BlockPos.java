// Stand-in for Minecraft's BlockPos: a block's place in a world.
package net.minecraft.core;

public class BlockPos {
}
