// Stand-in for Mixin's @Invoker annotation: calls a private method of the target class.
package org.spongepowered.asm.mixin.gen;

public @interface Invoker {
	String value();
}
