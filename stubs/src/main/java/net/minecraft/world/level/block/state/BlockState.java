// Stand-in for Minecraft's BlockState: a block and its properties.
package net.minecraft.world.level.block.state;

public class BlockState {
}
