/*
 * Changes hopper timing and throughput per world by hooking HopperBlockEntity's item-moving
 * methods. HEAD injections put the Level or the destination Container into thread-locals, because
 * the @ModifyArg handlers only receive the cooldown int. Those handlers then swap in the cooldown
 * stored in HopperSpeedState, and the RETURN handlers clear the thread-locals again. After vanilla
 * reports a successful move, extra push and pull rounds run up to the stored transfer amount. The
 * literal 8 in isOnCustomCooldown is also replaced by the stored cooldown.
 */
package hk27472.hastyhoppers.mixin;

import hk27472.hastyhoppers.state.HopperSpeedState;

import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.Hopper;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(HopperBlockEntity.class)
public abstract class HopperBlockEntityMixin {
	// Carry the method arguments over to the @ModifyArg handlers, which only see the cooldown value
	private static final ThreadLocal<Level> hastyhoppers$currentMoveLevel = new ThreadLocal<>();
	private static final ThreadLocal<Container> hastyhoppers$currentDestination = new ThreadLocal<>();

	@Inject(method = "tryMoveItems", at = @At("HEAD"))
	private static void hastyhoppers$captureMoveLevel(
		Level level,
		BlockPos pos,
		BlockState state,
		HopperBlockEntity hopper,
		BooleanSupplier pullItems,
		CallbackInfoReturnable<Boolean> cir
	) {
		// Captured before vanilla calls setCooldown, and removed in the finally block of the
		// RETURN handler below.
		hastyhoppers$currentMoveLevel.set(level);
	}

	@ModifyArg(
		method = "tryMoveItems",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/entity/HopperBlockEntity;setCooldown(I)V"),
		index = 0
	)
	private static int hastyhoppers$useWorldCooldown(int original) {
		Level level = hastyhoppers$currentMoveLevel.get();
		// Without a captured level the vanilla value is kept; otherwise the stored cooldown
		// replaces it.
		return level == null ? original : HopperSpeedState.getCooldownTicks(level);
	}

	@Inject(method = "tryMoveItems", at = @At("RETURN"))
	private static void hastyhoppers$moveAdditionalItems(
		Level level,
		BlockPos pos,
		BlockState state,
		HopperBlockEntity hopper,
		BooleanSupplier pullItems,
		CallbackInfoReturnable<Boolean> cir
	) {
		try {
			// Extra rounds follow only a move that vanilla reported; this early return still
			// reaches the finally block.
			if (!cir.getReturnValueZ()) return;

			// The first transfer was already done by the vanilla method; repeat for the remaining ones
			int transferAmount = HopperSpeedState.getTransferAmount(level);
			// Starting at 1 means a transfer amount of 1 adds no rounds and a transfer amount of 3
			// adds two. The first round in which neither the push nor the pull moves an item stops
			// the loop.
			for (int transfer = 1; transfer < transferAmount; transfer++) {
				boolean movedItem = false;

				if (!hopper.isEmpty()) movedItem = hastyhoppers$ejectItems(level, pos, hopper);
				if (!hopperFull(hopper)) movedItem |= pullItems.getAsBoolean();

				if (!movedItem) return;
			}
		} finally {
			hastyhoppers$currentMoveLevel.remove();
		}
	}

	@Inject(method = "tryMoveInItem", at = @At("HEAD"))
	private static void hastyhoppers$captureDestination(
		Container source,
		Container destination,
		ItemStack stack,
		int slot,
		Direction direction,
		CallbackInfoReturnable<ItemStack> cir
	) {
		hastyhoppers$currentDestination.set(destination);
	}

	@ModifyArg(
		method = "tryMoveInItem",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/entity/HopperBlockEntity;setCooldown(I)V"),
		index = 0
	)
	private static int hastyhoppers$useDestinationWorldCooldown(int original) {
		Container destination = hastyhoppers$currentDestination.get();
		if (destination instanceof HopperBlockEntity hopper) {
			// Keep the reduction vanilla applies below the default cooldown of 8
			int sameTickOffset = Math.max(0, HopperSpeedState.DEFAULT_COOLDOWN_TICKS - original);
			// Example: vanilla passes 7, giving an offset of 1; a stored cooldown of 4 then yields
			// 3, and a stored cooldown of 1 is clamped to 0. A destination that is not a hopper
			// keeps the vanilla value.
			return Math.max(0, HopperSpeedState.getCooldownTicks(hopper.getLevel()) - sameTickOffset);
		}

		return original;
	}

	@Inject(method = "tryMoveInItem", at = @At("RETURN"))
	private static void hastyhoppers$clearDestination(
		Container source,
		Container destination,
		ItemStack stack,
		int slot,
		Direction direction,
		CallbackInfoReturnable<ItemStack> cir
	) {
		hastyhoppers$currentDestination.remove();
	}

	/**
	 * The hopper's own level picks the value that replaces the literal 8 here.
	 */
	@ModifyConstant(method = "isOnCustomCooldown", constant = @Constant(intValue = 8))
	private int hastyhoppers$useWorldCooldownAsCustomCooldownThreshold(int original) {
		HopperBlockEntity hopper = (HopperBlockEntity)(Object)this;
		return HopperSpeedState.getCooldownTicks(hopper.getLevel());
	}

	/**
	 * A hopper counts as full only when every slot holds a stack at its per-item maximum; any
	 * empty or partial slot returns false.
	 */
	private static boolean hopperFull(Hopper hopper) {
		for (int slot = 0; slot < hopper.getContainerSize(); slot++) {
			ItemStack stack = hopper.getItem(slot);
			if (stack.isEmpty() || stack.getCount() < hopper.getMaxStackSize(stack)) return false;
		}

		return true;
	}

	/**
	 * Mixin strips the prefix and binds this to HopperBlockEntity's ejectItems, so calls run the
	 * target method rather than this body.
	 */
	@Shadow(prefix = "hastyhoppers$")
	private static boolean hastyhoppers$ejectItems(Level level, BlockPos pos, HopperBlockEntity hopper) {
		throw new AssertionError();
	}
}
