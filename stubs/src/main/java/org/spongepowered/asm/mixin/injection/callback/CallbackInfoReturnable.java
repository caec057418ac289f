// Stand-in for Mixin's CallbackInfoReturnable: the target method's return value.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> {
	private final R returnValue;

	public CallbackInfoReturnable(R returnValue) {
		this.returnValue = returnValue;
	}

	public boolean getReturnValueZ() {
		return (Boolean) this.returnValue;
	}
}
