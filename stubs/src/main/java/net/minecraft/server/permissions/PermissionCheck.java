// Stand-in for Minecraft's PermissionCheck: passes at or above its level.
package net.minecraft.server.permissions;

public record PermissionCheck(int level) {
	public boolean check(PermissionSet permissions) {
		return permissions.level() >= this.level;
	}
}
