package net.quamevel.effectmanager;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = EffectManager.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EffectEventHandler {
    // Initialize a logger for our mod to output messages to the console
    private static final Logger LOGGER = LogUtils.getLogger();

    // Event 1: Denies blocked effects at the applicability check
    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        // Both filters must pass before any blocking, so a blocked effect outside the allowed
        // dimensions or on a non-target entity is let through untouched.
        if (!isDimensionValid(event.getEntity())) return;
        if (!isEntityValid(event.getEntity())) return;

        // If this is a blocked effect, output a debug log (if enabled) and deny application
        if (isEffectBlocked(event.getEffectInstance().m_19544_())) {
            logDebugAction(event.getEntity(), event.getEffectInstance().m_19544_(), "Denied application of");
            // Denying here stops the effect at the applicability check; the Added hook reports and the
            // periodic scan strips whatever still gets past.
            event.setResult(Event.Result.DENY);
        }
    }

    // Event 2: Reports blocked effects when they are added; Added can't be canceled, so the scan strips them
    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        if (!isDimensionValid(event.getEntity())) return;
        if (!isEntityValid(event.getEntity())) return;

        // If this is a blocked effect, output a debug log (if enabled)
        if (isEffectBlocked(event.getEffectInstance().m_19544_())) {
            logDebugAction(event.getEntity(), event.getEffectInstance().m_19544_(), "Detected addition of");
        }
    }

    // Event 3: Scans all active effects every 20 ticks to forcefully strip blocked ones
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (!isDimensionValid(entity)) return;
        if (!isEntityValid(entity)) return;

        // Scan only on the server side, and only once every 20 ticks
        if (!entity.m_9236_().m_5776_() && entity.f_19797_ % 20 == 0) {
            // Removal waits for a second loop so the collection being iterated is never changed
            // mid-iteration.
            List<MobEffect> toRemove = new ArrayList<>();

            // Collect all effects on the entity that are currently blocked
            for (MobEffectInstance instance : entity.m_21220_()) {
                if (isEffectBlocked(instance.m_19544_())) {
                    toRemove.add(instance.m_19544_());
                }
            }

            // Forcefully remove any intercepted effects and output debug logs (if enabled)
            for (MobEffect effect : toRemove) {
                logDebugAction(entity, effect, "Forcefully removed");
                entity.m_21195_(effect);
            }
        }
    }

    // Helper method to output debug logs. Printed to the console via info() so it's always visible
    private static void logDebugAction(LivingEntity entity, MobEffect effect, String action) {
        // The flag is read on every call, and nothing is looked up or formatted while debug mode
        // is off.
        if (EffectManagerConfig.ENABLE_DEBUG_MODE.get()) {
            // An unregistered effect has no key, so effectId can be null and is then logged as
            // "null".
            ResourceLocation effectId = ForgeRegistries.MOB_EFFECTS.getKey(effect);
            String entityName = entity.m_7755_().getString();

            LOGGER.info("[EffectManager] {} effect '{}' on entity '{}'", action, effectId, entityName);
        }
    }

    // Checks if the entity matches the target type set in the configuration
    private static boolean isEntityValid(LivingEntity entity) {
        // Only PLAYERS and MOBS narrow the target; ALL falls through to true.
        EffectManagerConfig.TargetType targetType = EffectManagerConfig.TARGET_ENTITY_TYPE.get();

        if (targetType == EffectManagerConfig.TargetType.PLAYERS) {
            return entity instanceof Player;
        } else if (targetType == EffectManagerConfig.TargetType.MOBS) {
            return !(entity instanceof Player);
        }

        return true;
    }

    // Checks if the entity is currently in a permitted dimension based on user settings
    private static boolean isDimensionValid(LivingEntity entity) {
        // With the filter off every dimension passes. With it on and an empty allowed list, no
        // dimension passes and nothing is blocked.
        if (!EffectManagerConfig.ENABLE_DIMENSION_FILTER.get()) {
            return true;
        }

        // Strictly retrieve the Dimension Registry Name (not the display name)
        String currentDimension = entity.m_9236_().m_46472_().m_135782_().toString();
        List<? extends String> allowedList = EffectManagerConfig.ALLOWED_DIMENSIONS.get();

        // The match is exact, so an entry like "minecraft:the_nether" must have the same namespace
        // and spelling as the registry key.
        return allowedList.contains(currentDimension);
    }

    // Helper method that checks if a specific effect matches our blacklist
    private static boolean isEffectBlocked(MobEffect effect) {
        // An effect with no registry key is never treated as blocked.
        ResourceLocation effectId = ForgeRegistries.MOB_EFFECTS.getKey(effect);

        if (effectId != null) {
            List<? extends String> blockedList = EffectManagerConfig.BLOCKED_EFFECTS.get();
            // Entries must equal the full ID string, such as "minecraft:poison".
            return blockedList.contains(effectId.toString());
        }

        return false;
    }
}
