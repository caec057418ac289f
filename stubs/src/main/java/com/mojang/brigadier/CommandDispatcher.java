// Stand-in for Brigadier's CommandDispatcher: runs a literal command its requirement allows.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

	public void register(LiteralArgumentBuilder<S> command) {
		this.commands.put(command.literal(), command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		// Only whole trimmed input matching a literal runs; Brigadier parses arguments and child
		// nodes.
		LiteralArgumentBuilder<S> command = this.commands.get(input.trim());
		if (command == null || !command.requirement().test(source)) throw new CommandSyntaxException("Unknown command: " + input);

		return command.command().run(new CommandContext<>(source));
	}
}
