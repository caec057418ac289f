// Stand-in for Minecraft's NameAndId: a player's profile.
package net.minecraft.server.players;

public record NameAndId(String name) {
}
