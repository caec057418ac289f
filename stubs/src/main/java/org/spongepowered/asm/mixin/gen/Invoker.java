// Stand-in for Mixin's @Invoker annotation.
package org.spongepowered.asm.mixin.gen;

public @interface Invoker {
	String value();
}
