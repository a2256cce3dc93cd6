// Stand-in for Minecraft's command source.
package net.minecraft.commands;

import java.util.function.*;

import net.minecraft.network.chat.*;

public record CommandSourceStack(int permissionLevel, Consumer<Component> output) {
    public boolean m_6761_(int level) { return permissionLevel >= level; }
    /**
     * Ignores broadcast, unlike Minecraft, which relays it to operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { output.accept(message.get()); }
}
