// Stand-in for Minecraft's living entity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.level.*;

public class LivingEntity {
    public int f_19797_;
    private final Level level;
    private final String name;
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public LivingEntity(Level level, String name) {
        this.level = level;
        this.name = name;
    }

    public Level m_9236_() { return level; }
    public Component m_7755_() { return Component.m_237113_(name); }
    /**
     * A mutable list that takes add; Minecraft's is a map view that rejects add.
     */
    public Collection<MobEffectInstance> m_21220_() { return effects; }
    public boolean m_21195_(MobEffect effect) { return effects.removeIf(instance -> instance.m_19544_() == effect); }
}
