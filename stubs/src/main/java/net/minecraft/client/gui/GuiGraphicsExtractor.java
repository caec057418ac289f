// Stand-in for Minecraft's GuiGraphicsExtractor: keeps the text drawn, drops shapes.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
	public final List<String> texts = new ArrayList<>();

	public void fill(int minX, int minY, int maxX, int maxY, int color) {
	}

	public void outline(int x, int y, int width, int height, int color) {
	}

	public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		this.texts.add(text.getString());
	}
}
