// Stand-in for Mixin's @ModifyArg annotation: changes one argument of a call in target methods.
package org.spongepowered.asm.mixin.injection;

public @interface ModifyArg {
	String[] method();

	At at();

	int index();
}
