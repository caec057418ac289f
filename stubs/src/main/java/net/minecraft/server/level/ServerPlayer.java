// Stand-in for Minecraft's ServerPlayer: profile, permissions and the client it plays from.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.server.players.NameAndId;

public record ServerPlayer(MinecraftServer server, Minecraft client, NameAndId nameAndId, PermissionSet permissions) {
	public void sendSystemMessage(Component message) {
		this.client.chat.add(message.getString());
	}
}
