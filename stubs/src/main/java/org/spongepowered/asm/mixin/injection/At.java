// Stand-in for Mixin's @At annotation: where in a target method an injector applies.
package org.spongepowered.asm.mixin.injection;

public @interface At {
	String value();

	String target() default "";
}
