// Stand-in for Minecraft's PermissionSet: a player's permission level (2: gamemaster).
package net.minecraft.server.permissions;

public record PermissionSet(int level) {
}
