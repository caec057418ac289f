// Stand-in for Minecraft's Button: its action runs when pressed while active.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
	private final OnPress onPress;
	private Tooltip tooltip;

	private Button(Component message, OnPress onPress) {
		super(message);
		this.onPress = onPress;
	}

	public static Builder builder(Component message, OnPress onPress) {
		return new Builder(new Button(message, onPress));
	}

	public Tooltip getTooltip() {
		return this.tooltip;
	}

	public void onPress() {
		if (this.active) this.onPress.onPress(this);
	}

	public interface OnPress {
		void onPress(Button button);
	}

	// Bounds only place the button for a renderer, which is not here
	public record Builder(Button button) {
		public Builder bounds(int x, int y, int width, int height) {
			return this;
		}

		public Builder tooltip(Tooltip tooltip) {
			this.button.tooltip = tooltip;
			return this;
		}

		public Button build() {
			return this.button;
		}
	}
}
