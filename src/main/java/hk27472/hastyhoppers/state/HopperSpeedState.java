/*
 * Persists a per-server hopper cooldown and transfer amount as saved data, keeping both within 1
 * to 64. The codec reads and writes the two values and falls back to the defaults for missing
 * fields, and the constructor clamps whatever it receives. The static getters resolve the level's
 * server and fetch or create the stored instance. They return the defaults when there is no level
 * or no server.
 */
package hk27472.hastyhoppers.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class HopperSpeedState extends SavedData {
	public static final int DEFAULT_COOLDOWN_TICKS = 8;
	public static final int MIN_COOLDOWN_TICKS = 1;
	public static final int MAX_COOLDOWN_TICKS = 64;
	public static final int DEFAULT_TRANSFER_AMOUNT = 1;
	public static final int MIN_TRANSFER_AMOUNT = 1;
	public static final int MAX_TRANSFER_AMOUNT = 64;

	public static final Codec<HopperSpeedState> CODEC = RecordCodecBuilder.create(instance ->
		instance.group(
			Codec.INT.optionalFieldOf("cooldown_ticks", DEFAULT_COOLDOWN_TICKS).forGetter(HopperSpeedState::cooldownTicks),
			Codec.INT.optionalFieldOf("transfer_amount", DEFAULT_TRANSFER_AMOUNT).forGetter(HopperSpeedState::transferAmount)
		).apply(instance, HopperSpeedState::new)
	);

	public static final SavedDataType<HopperSpeedState> TYPE = new SavedDataType<>(
		Identifier.fromNamespaceAndPath("hastyhoppers", "hopper_speed"),
		HopperSpeedState::new,
		CODEC,
		DataFixTypes.SAVED_DATA_COMMAND_STORAGE
	);

	private int cooldownTicks;
	private int transferAmount;

	public HopperSpeedState() {
		this(DEFAULT_COOLDOWN_TICKS, DEFAULT_TRANSFER_AMOUNT);
	}

	/**
	 * Both the decoding path and the default path go through here, so a saved cooldown_ticks of 0
	 * loads as 1 and a transfer_amount of 100 loads as 64.
	 */
	public HopperSpeedState(int cooldownTicks, int transferAmount) {
		this.cooldownTicks = clampCooldown(cooldownTicks);
		this.transferAmount = clampTransferAmount(transferAmount);
	}

	public int cooldownTicks() {
		return cooldownTicks;
	}

	public int transferAmount() {
		return transferAmount;
	}

	public void setHopperSettings(int cooldownTicks, int transferAmount) {
		int clampedCooldown = clampCooldown(cooldownTicks);
		int clampedTransferAmount = clampTransferAmount(transferAmount);
		// Only a real change after clamping marks the data dirty, so repeating identical settings
		// causes no save.
		if (this.cooldownTicks == clampedCooldown && this.transferAmount == clampedTransferAmount) return;

		this.cooldownTicks = clampedCooldown;
		this.transferAmount = clampedTransferAmount;
		setDirty();
	}

	public static HopperSpeedState get(MinecraftServer server) {
		// computeIfAbsent creates a default instance through the no-argument constructor when none
		// is stored yet.
		return server.getDataStorage().computeIfAbsent(TYPE);
	}

	public static int getCooldownTicks(Level level) {
		return level == null || level.getServer() == null ? DEFAULT_COOLDOWN_TICKS : get(level.getServer()).cooldownTicks();
	}

	public static int getTransferAmount(Level level) {
		return level == null || level.getServer() == null ? DEFAULT_TRANSFER_AMOUNT : get(level.getServer()).transferAmount();
	}

	public static int clampCooldown(int cooldownTicks) {
		// Example: 0 becomes 1, 100 becomes 64, and 20 stays 20.
		return Math.max(MIN_COOLDOWN_TICKS, Math.min(MAX_COOLDOWN_TICKS, cooldownTicks));
	}

	public static int clampTransferAmount(int transferAmount) {
		return Math.max(MIN_TRANSFER_AMOUNT, Math.min(MAX_TRANSFER_AMOUNT, transferAmount));
	}
}
