// Stand-in for Minecraft's level.
package net.minecraft.world.level;

import net.minecraft.resources.*;

public record Level(ResourceKey m_46472_, boolean m_5776_) {
}
