// Stand-in for Minecraft's CommandBuildContext: what commands are built against; nothing here needs it.
package net.minecraft.commands;

public interface CommandBuildContext {
}
