// Stand-in for Minecraft's Level: a world, and the server it runs on.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public abstract class Level {
	public abstract MinecraftServer getServer();
}
