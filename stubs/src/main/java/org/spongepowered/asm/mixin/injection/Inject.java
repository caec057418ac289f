// Stand-in for Mixin's @Inject annotation: a callback injected into target methods.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
	String[] method();

	At[] at();
}
