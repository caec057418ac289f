// Stand-in for the host: Fabric Loader and Minecraft, a world with one player, played from typed lines.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.server.players.NameAndId;

public class Main {
	public final Minecraft minecraft = new Minecraft();
	public final MinecraftServer server;
	private final PrintStream out;
	private Screen shownScreen;

	// Options: --world DIR, --multiplayer (a dedicated server), --op (gamemaster), --vanilla-client (no mod on the client)
	public Main(PrintStream out, String... args) throws Exception {
		this.out = out;
		List<String> options = List.of(args);
		JsonObject mod = read("fabric.mod.json");
		for (String side : options.contains("--vanilla-client") ? List.of("main") : List.of("main", "client")) {
			for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
				out.println("[loader] " + side + " entrypoint " + entrypoint.getAsString());
				// Each entrypoint is made as a class through its no-argument constructor. Fabric
				// Loader also accepts entries that name a static field or method with ::, which
				// Class.forName cannot load here.
				Object initializer = Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
				if (initializer instanceof ModInitializer main) main.onInitialize();
				else ((ClientModInitializer) initializer).onInitializeClient();
			}
		}
		for (JsonElement configName : mod.getAsJsonArray("mixins")) {
			JsonObject config = read(configName.getAsString());
			for (JsonElement mixin : config.getAsJsonArray("mixins")) {
				// Mixin classes are only loaded by name, so HopperBlockEntity is left as written,
				// whereas under Fabric the Mixin library rewrites the target classes.
				Class<?> mixinClass = Class.forName(config.get("package").getAsString() + "." + mixin.getAsString());
				out.println("[loader] mixin " + mixinClass.getName() + " loaded, not woven: there is no Mixin here");
			}
		}

		int world = options.indexOf("--world");
		NameAndId profile = new NameAndId("Player");
		this.server = new MinecraftServer(Path.of(world < 0 ? "run/world" : args[world + 1]), options.contains("--multiplayer") ? null : profile);
		this.minecraft.connection = new ServerPlayer(this.server, this.minecraft, profile, new PermissionSet(options.contains("--op") ? 2 : 0));
	}

	public static void main(String[] args) throws Exception {
		Main game = new Main(System.out, args);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null; line = input.readLine()) game.play(line);
		game.stop();
	}

	// "/..." runs a command as the player, "type N TEXT" fills field N of the open screen, "click N" presses button N
	public void play(String line) {
		String[] words = line.split(" ", 3);
		if (line.startsWith("/")) {
			try {
				this.server.dispatcher.execute(line.substring(1), new CommandSourceStack(this.server, this.minecraft.connection));
			} catch (CommandSyntaxException exception) {
				this.minecraft.connection.sendSystemMessage(Component.literal(exception.getMessage()));
			}
		} else if (words[0].equals("type")) {
			((EditBox) this.widget(words[1])).setValue(words.length > 2 ? words[2] : "");
		} else if (words[0].equals("click")) {
			((Button) this.widget(words[1])).onPress();
		}

		this.render();
		boolean delivered = !this.minecraft.pendingPackets.isEmpty();
		while (!this.minecraft.pendingPackets.isEmpty()) this.minecraft.pendingPackets.poll().run();
		this.minecraft.chat.forEach(message -> this.out.println("[chat] " + message));
		this.minecraft.chat.clear();
		if (delivered) this.render();
	}

	public void stop() throws IOException {
		this.server.stop();
		this.out.println("[server] stopped, world saved");
	}

	private AbstractWidget widget(String number) {
		return this.minecraft.screen.renderables.get(Integer.parseInt(number));
	}

	private void render() {
		Screen screen = this.minecraft.screen;
		if (screen == null && this.shownScreen != null) this.out.println("[screen] closed");
		this.shownScreen = screen;
		if (screen == null) return;

		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		screen.extractRenderState(graphics, 0, 0, 0);
		graphics.texts.forEach(text -> this.out.println("[screen] " + text));
		for (int number = 0; number < screen.renderables.size(); number++) {
			AbstractWidget widget = screen.renderables.get(number);
			String shown = widget instanceof Button button && button.getTooltip() != null ? " (" + button.getTooltip().message().getString() + ")" : "";
			if (widget instanceof EditBox field) shown = ": " + field.getValue();
			this.out.println("[" + number + "] " + widget.getMessage().getString() + shown + (widget.active ? "" : ", inactive"));
		}
	}

	private static JsonObject read(String resource) throws Exception {
		try (InputStreamReader reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}
}
