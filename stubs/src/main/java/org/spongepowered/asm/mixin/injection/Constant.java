// Stand-in for Mixin's @Constant annotation.
package org.spongepowered.asm.mixin.injection;

public @interface Constant {
	int intValue();
}
