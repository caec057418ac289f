// Stand-in for Minecraft's PermissionCheck: passes for a permission level at or above its own.
package net.minecraft.server.permissions;

public record PermissionCheck(int level) {
	public boolean check(PermissionSet permissions) {
		return permissions.level() >= this.level;
	}
}
