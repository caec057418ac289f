// Stand-in for Brigadier's LiteralArgumentBuilder: a command's name, requirement and action.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.function.Predicate;

public record LiteralArgumentBuilder<S>(String literal, Predicate<S> requirement, Command<S> command) {
	public static <S> LiteralArgumentBuilder<S> literal(String name) {
		return new LiteralArgumentBuilder<>(name, source -> true, null);
	}

	/**
	 * This returns a new builder and leaves this one unchanged, while Brigadier's builder sets the
	 * requirement on itself and returns itself.
	 */
	public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
		return new LiteralArgumentBuilder<>(this.literal, requirement, this.command);
	}

	public LiteralArgumentBuilder<S> executes(Command<S> command) {
		return new LiteralArgumentBuilder<>(this.literal, this.requirement, command);
	}
}
