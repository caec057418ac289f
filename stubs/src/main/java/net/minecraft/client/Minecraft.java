// Stand-in for the Minecraft client: screen, chat, payload receivers and server connection.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
	private static Minecraft instance;

	public final Font font = new Font();
	public final List<String> chat = new ArrayList<>();
	public final Map<CustomPacketPayload.Type<?>, ClientPlayNetworking.PlayPayloadHandler<?>> receivers = new HashMap<>();
	// Payloads sent either way and not yet handled by the side they were sent to
	public final Queue<Runnable> pendingPackets = new ArrayDeque<>();
	// The player this client plays as on the server
	public ServerPlayer connection;
	public Screen screen;

	public Minecraft() {
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	// Screens are laid out at 854 x 480 pixels, GUI scale 2
	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) screen.init(this, 427, 240);
	}
}
