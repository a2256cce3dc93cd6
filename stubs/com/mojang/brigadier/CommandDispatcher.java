// Stand-in for Brigadier's dispatcher: the root of the command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;

public class CommandDispatcher<S> extends LiteralArgumentBuilder<S> {
    public CommandDispatcher() { super(""); }

    public void register(LiteralArgumentBuilder<S> command) { then(command); }
}
