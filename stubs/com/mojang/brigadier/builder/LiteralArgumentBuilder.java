// Stand-in for Brigadier's literal builder, which is also the node it builds.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.*;

import java.util.*;
import java.util.function.*;

public class LiteralArgumentBuilder<S> {
    private final String literal;
    private final Map<String, LiteralArgumentBuilder<S>> children = new HashMap<>();
    private Predicate<S> requirement = source -> true;
    private ToIntFunction<CommandContext<S>> command;

    public LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) { children.put(child.literal, child); return this; }
    public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) { this.command = command; return this; }

    // The first word names a child that the source may use; it runs the rest or executes
    public int execute(String input, S source) {
        String[] words = input.trim().split(" +", 2);
        LiteralArgumentBuilder<S> child = children.get(words[0]);
        if (child == null || !child.requirement.test(source) || words.length == 1 && child.command == null) {
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return words.length > 1 ? child.execute(words[1], source) : child.command.applyAsInt(new CommandContext<>(source));
    }
}
