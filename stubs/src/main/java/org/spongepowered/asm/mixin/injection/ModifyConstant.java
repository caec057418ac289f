// Stand-in for Mixin's @ModifyConstant annotation: changes a constant in target methods.
package org.spongepowered.asm.mixin.injection;

public @interface ModifyConstant {
	String[] method();

	Constant[] constant();
}
