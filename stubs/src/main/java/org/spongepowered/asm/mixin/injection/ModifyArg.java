// Stand-in for Mixin's @ModifyArg annotation.
package org.spongepowered.asm.mixin.injection;

public @interface ModifyArg {
	String[] method();

	At at();

	int index();
}
