// Stand-in for Forge's status effect events.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;

public class MobEffectEvent extends LivingEvent {
    private final MobEffectInstance effectInstance;

    public MobEffectEvent(LivingEntity entity, MobEffectInstance effectInstance) {
        super(entity);
        this.effectInstance = effectInstance;
    }

    public MobEffectInstance getEffectInstance() { return effectInstance; }

    /**
     * Unlike Forge, this Applicable has no result to allow or deny the effect.
     */
    public static class Applicable extends MobEffectEvent {
        public Applicable(LivingEntity entity, MobEffectInstance effectInstance) { super(entity, effectInstance); }
    }

    public static class Added extends MobEffectEvent {
        public Added(LivingEntity entity, MobEffectInstance effectInstance) { super(entity, effectInstance); }
    }
}
