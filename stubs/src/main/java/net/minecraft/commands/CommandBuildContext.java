// Stand-in for Minecraft's CommandBuildContext: unused here.
package net.minecraft.commands;

public interface CommandBuildContext {
}
