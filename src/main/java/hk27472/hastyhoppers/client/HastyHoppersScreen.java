/*
 * Client panel for editing the hopper cooldown in ticks and the items moved per transfer, seeded
 * from the server's open-screen payload. init lays out two three-character number fields, each
 * with minus and plus steppers, and Vanilla, Save and Done buttons. Every edit, step or reset runs
 * the text through parseRange and turns Save on or off. Save sends a SetHopperSpeedPayload. The
 * cooldownTicks and transferAmount fields keep the last accepted values and serve as the fallback
 * when the typed text is invalid.
 */
package hk27472.hastyhoppers.client;

import hk27472.hastyhoppers.network.SetHopperSpeedPayload;
import hk27472.hastyhoppers.state.HopperSpeedState;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HastyHoppersScreen extends Screen {
	private static final int PANEL_HEIGHT = 112;
	private static final int CONTROL_HEIGHT = 18;
	private static final int STEP_BUTTON_WIDTH = 18;
	private static final int INPUT_WIDTH = 40;
	private static final int ACTION_BUTTON_WIDTH = 58;
	private static final int CONTROL_X_OFFSET = 112;
	private static final int PANEL_BACKGROUND = 0xA8F2F2F2;
	private static final int PANEL_OUTLINE = 0xD0FFFFFF;
	private static final int TITLE_COLOR = 0xFF202020;
	private static final int LABEL_COLOR = 0xFF111111;
	private static final int SUMMARY_COLOR = 0xFF202020;
	private static final int STATUS_COLOR = 0xFF284F7A;

	private EditBox cooldownInput;
	private EditBox transferInput;
	private Button saveButton;
	private Component statusText;
	/**
	 * Last accepted values, which can differ from the text currently typed in the inputs.
	 */
	private int cooldownTicks;
	private int transferAmount;

	public HastyHoppersScreen(int cooldownTicks, int transferAmount) {
		super(Component.literal("Hasty Hoppers"));
		// Incoming values pass through HopperSpeedState's clamp helpers before they are shown.
		this.cooldownTicks = HopperSpeedState.clampCooldown(cooldownTicks);
		this.transferAmount = HopperSpeedState.clampTransferAmount(transferAmount);
	}

	@Override
	protected void init() {
		int panelWidth = panelWidth();
		// Layout is rebuilt from the current screen size on every init. A width of 300 gives
		// panelWidth 214, left 43 and controlX 155, and inputX is 197 after two 18-pixel step
		// buttons, each followed by a 3-pixel gap.
		int left = (this.width - panelWidth) / 2;
		int top = panelTop();
		int controlX = left + CONTROL_X_OFFSET;
		int inputX = controlX + 2 * (STEP_BUTTON_WIDTH + 3);
		int cooldownY = top + 30;
		int transferY = top + 54;

		this.cooldownInput = this.createNumberInput(inputX, cooldownY, "Cooldown ticks", this.cooldownTicks);
		this.addRenderableWidget(this.cooldownInput);
		this.addRenderableWidget(Button.builder(Component.literal("-"), button -> this.adjustCooldown(-1))
			.bounds(controlX, cooldownY, STEP_BUTTON_WIDTH, CONTROL_HEIGHT)
			.tooltip(Tooltip.create(Component.literal("Decrease cooldown")))
			.build());
		this.addRenderableWidget(Button.builder(Component.literal("+"), button -> this.adjustCooldown(1))
			.bounds(controlX + STEP_BUTTON_WIDTH + 3, cooldownY, STEP_BUTTON_WIDTH, CONTROL_HEIGHT)
			.tooltip(Tooltip.create(Component.literal("Increase cooldown")))
			.build());

		this.transferInput = this.createNumberInput(inputX, transferY, "Items per transfer", this.transferAmount);
		this.addRenderableWidget(this.transferInput);
		this.addRenderableWidget(Button.builder(Component.literal("-"), button -> this.adjustTransferAmount(-1))
			.bounds(controlX, transferY, STEP_BUTTON_WIDTH, CONTROL_HEIGHT)
			.tooltip(Tooltip.create(Component.literal("Decrease item amount")))
			.build());
		this.addRenderableWidget(Button.builder(Component.literal("+"), button -> this.adjustTransferAmount(1))
			.bounds(controlX + STEP_BUTTON_WIDTH + 3, transferY, STEP_BUTTON_WIDTH, CONTROL_HEIGHT)
			.tooltip(Tooltip.create(Component.literal("Increase item amount")))
			.build());

		int buttonY = top + 88;
		this.addRenderableWidget(Button.builder(Component.literal("Vanilla"), button -> this.setVanilla())
			.bounds(left + 8, buttonY, ACTION_BUTTON_WIDTH, CONTROL_HEIGHT)
			.tooltip(Tooltip.create(Component.literal("Reset to 1 item every 8 ticks")))
			.build());
		// Save is kept in a field so updateSaveButton can switch its active flag.
		this.saveButton = Button.builder(Component.literal("Save"), button -> this.saveSettings())
			.bounds(left + panelWidth / 2 - ACTION_BUTTON_WIDTH / 2, buttonY, ACTION_BUTTON_WIDTH, CONTROL_HEIGHT)
			.build();
		this.addRenderableWidget(this.saveButton);
		this.addRenderableWidget(Button.builder(Component.literal("Done"), button -> this.onClose())
			.bounds(left + panelWidth - 8 - ACTION_BUTTON_WIDTH, buttonY, ACTION_BUTTON_WIDTH, CONTROL_HEIGHT)
			.build());

		this.setInitialFocus(this.cooldownInput);
		// Save starts enabled only if both starting values parse within range.
		this.updateSaveButton();
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		int panelWidth = panelWidth();
		int left = (this.width - panelWidth) / 2;
		int top = panelTop();
		// The panel is drawn before super, so the widgets are drawn over it.
		graphics.fill(left, top, left + panelWidth, top + PANEL_HEIGHT, PANEL_BACKGROUND);
		graphics.outline(left, top, panelWidth, PANEL_HEIGHT, PANEL_OUTLINE);

		this.drawCenteredText(graphics, this.title.getString(), this.width / 2, top + 8, TITLE_COLOR);
		this.drawInfoLine(graphics, left + 10, top + 34, "Cooldown ticks", panelWidth - 100, LABEL_COLOR);
		this.drawInfoLine(graphics, left + 10, top + 58, "Item amount", panelWidth - 100, LABEL_COLOR);
		// The bottom line shows the status message from the last save attempt, or otherwise the
		// live rate from the typed text; the labels are limited to panelWidth - 100 pixels to
		// leave room for the controls.
		this.drawInfoLine(graphics, left + 10, top + 75, this.statusText != null ? this.statusText.getString() : this.effectiveRateText(), panelWidth - 20, this.statusText != null ? STATUS_COLOR : SUMMARY_COLOR);

		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean isPauseScreen() {
		// Returning false keeps a singleplayer world running while the panel is open.
		return false;
	}

	@Override
	public boolean isInGameUi() {
		return true;
	}

	@Override
	public void onClose() {
		// Closing clears the screen, which returns to the game.
		if (this.minecraft != null) {
			this.minecraft.setScreen(null);
		}
	}

	private EditBox createNumberInput(int x, int y, String label, int value) {
		EditBox input = new EditBox(this.font, x, y, INPUT_WIDTH, CONTROL_HEIGHT, Component.literal(label));
		// The responder is attached after the first setValue and re-checks Save on each later
		// change to the text.
		input.setMaxLength(3);
		input.setValue(Integer.toString(value));
		input.setResponder(ignored -> this.updateSaveButton());
		return input;
	}

	private void adjustCooldown(int amount) {
		// The typed value is used when it parses within range, otherwise the stored value is used.
		// With text "abc", a stored 8 and a press of plus, the result is 9.
		int current = this.parseCooldown().orElse(this.cooldownTicks);
		this.setCooldown(current + amount);
	}

	private void adjustTransferAmount(int amount) {
		int current = this.parseTransferAmount().orElse(this.transferAmount);
		this.setTransferAmount(current + amount);
	}

	private void setCooldown(int cooldownTicks) {
		// Writing the clamped value back replaces any invalid text, and clearing statusText brings
		// back the live rate line.
		this.cooldownTicks = HopperSpeedState.clampCooldown(cooldownTicks);
		this.cooldownInput.setValue(Integer.toString(this.cooldownTicks));
		this.statusText = null;
		this.updateSaveButton();
	}

	private void setTransferAmount(int transferAmount) {
		this.transferAmount = HopperSpeedState.clampTransferAmount(transferAmount);
		this.transferInput.setValue(Integer.toString(this.transferAmount));
		this.statusText = null;
		this.updateSaveButton();
	}

	private void setVanilla() {
		this.setCooldown(HopperSpeedState.DEFAULT_COOLDOWN_TICKS);
		this.setTransferAmount(HopperSpeedState.DEFAULT_TRANSFER_AMOUNT);
	}

	private int panelWidth() {
		// Keeps the width between 204 and 214: a screen width of 300 gives 282, then 214; a width
		// of 210 gives 192, then 204.
		return Math.min(214, Math.max(204, this.width - 18));
	}

	private int panelTop() {
		// Centres the panel vertically but never above y 10; a height of 100 gives -6, so the
		// result is 10.
		return Math.max(10, (this.height - PANEL_HEIGHT) / 2);
	}

	private void saveSettings() {
		OptionalInt cooldown = this.parseCooldown();
		OptionalInt transferAmount = this.parseTransferAmount();
		// Both values are parsed again at send time, and a failure shows a message instead of
		// sending.
		if (cooldown.isEmpty() || transferAmount.isEmpty()) {
			this.statusText = Component.literal("Enter values from 1 to 64.");
			this.updateSaveButton();
			return;
		}

		int cooldownTicks = cooldown.getAsInt();
		int transferAmountValue = transferAmount.getAsInt();
		// canSend is false when the server has not registered a receiver for this payload.
		if (!ClientPlayNetworking.canSend(SetHopperSpeedPayload.TYPE)) {
			this.statusText = Component.literal("The server is not accepting hopper changes.");
			this.updateSaveButton();
			return;
		}

		// The local fields are updated without waiting for an answer. If the server accepts, its
		// open-screen payload makes HastyHoppersClient replace this screen.
		ClientPlayNetworking.send(new SetHopperSpeedPayload(cooldownTicks, transferAmountValue));
		this.cooldownTicks = cooldownTicks;
		this.transferAmount = transferAmountValue;
		this.statusText = Component.literal("Saved "
			+ transferAmountValue
			+ " item"
			+ (transferAmountValue == 1 ? "" : "s")
			+ " every "
			+ cooldownTicks
			+ " tick"
			+ (cooldownTicks == 1 ? "" : "s")
			+ ".");
		this.updateSaveButton();
	}

	private OptionalInt parseCooldown() {
		return parseRange(this.cooldownInput, HopperSpeedState.MIN_COOLDOWN_TICKS, HopperSpeedState.MAX_COOLDOWN_TICKS);
	}

	private OptionalInt parseTransferAmount() {
		return parseRange(this.transferInput, HopperSpeedState.MIN_TRANSFER_AMOUNT, HopperSpeedState.MAX_TRANSFER_AMOUNT);
	}

	private static OptionalInt parseRange(EditBox input, int min, int max) {
		try {
			// Surrounding spaces are trimmed; text that is not a number and numbers outside
			// min..max both return empty, so callers treat them the same.
			int value = Integer.parseInt(input.getValue().trim());
			if (value < min || value > max) {
				return OptionalInt.empty();
			}
			return OptionalInt.of(value);
		} catch (NumberFormatException exception) {
			return OptionalInt.empty();
		}
	}

	private void updateSaveButton() {
		// Null until init assigns it partway through, while the input responders can already call
		// this method.
		if (this.saveButton != null) {
			this.saveButton.active = this.parseCooldown().isPresent() && this.parseTransferAmount().isPresent();
		}
	}

	private void drawInfoLine(GuiGraphicsExtractor graphics, int x, int y, String text, int maxWidth, int color) {
		// The text is cut to maxWidth pixels before it is drawn.
		graphics.text(this.font, Component.literal(this.trimToWidth(text, maxWidth)), x, y, color, false);
	}

	private void drawCenteredText(GuiGraphicsExtractor graphics, String text, int centerX, int y, int color) {
		// Centred by subtracting half of the text's pixel width from centerX.
		graphics.text(this.font, Component.literal(text), centerX - this.font.width(text) / 2, y, color, false);
	}

	private String effectiveRateText() {
		OptionalInt cooldown = this.parseCooldown();
		OptionalInt transferAmount = this.parseTransferAmount();
		if (cooldown.isEmpty() || transferAmount.isEmpty()) {
			return "Rate: enter values 1-64.";
		}

		int cooldownTicks = cooldown.getAsInt();
		int transferAmountValue = transferAmount.getAsInt();
		return "Rate: "
			+ transferAmountValue
			+ " item"
			+ (transferAmountValue == 1 ? "" : "s")
			+ " / "
			+ cooldownTicks
			+ " tick"
			+ (cooldownTicks == 1 ? "" : "s")
			+ ".";
	}

	private String trimToWidth(String text, int maxWidth) {
		// Text that already fits is returned unchanged, without an ellipsis.
		if (this.font.width(text) <= maxWidth) {
			return text;
		}

		String suffix = "...";
		int suffixWidth = this.font.width(suffix);
		int end = text.length();
		// Drops one character at a time from the end until the prefix plus "..." fits; if no
		// prefix fits, end reaches 0 and only "..." remains.
		while (end > 0 && this.font.width(text.substring(0, end)) + suffixWidth > maxWidth) {
			end--;
		}

		// Trailing spaces are removed so the ellipsis follows the last visible character.
		return text.substring(0, Math.max(0, end)).stripTrailing() + suffix;
	}
}
