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

    // Each word names a child that the source may use; the last one must execute
    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> node = this;
        for (String word : input.trim().split(" +")) {
            node = node.children.get(word);
            if (node == null || !node.requirement.test(source)) {
                throw new IllegalArgumentException("Unknown command: " + input);
            }
        }
        if (node.command == null) {
            throw new IllegalArgumentException("Incomplete command: " + input);
        }
        return node.command.applyAsInt(new CommandContext<>(source));
    }
}
