/*
 * Declares the mod's settings as a Forge config spec built once in a static initializer: a blocked
 * effect ID list, an optional dimension allow-list, an entity target filter and a debug switch.
 * Each push and pop pair groups the entries defined between them under a named section. SPEC is
 * built only after every value has been defined, and callers read settings through the static
 * handles' get() methods.
 */
package net.quamevel.effectmanager;

import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class EffectManagerConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLOCKED_EFFECTS;

    // Dimension filter variables
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLE_DIMENSION_FILTER;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ALLOWED_DIMENSIONS;

    public static final ForgeConfigSpec.EnumValue<TargetType> TARGET_ENTITY_TYPE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLE_DEBUG_MODE;

    public enum TargetType {
        ALL, PLAYERS, MOBS
    }

    static {
        // Main list of effects to block
        BUILDER.push("Effect Configuration");

        // defineListAllowEmpty keeps an empty list valid, so the blacklist can be cleared
        // entirely, and the validator rejects any element that is not a String. The default holds
        // a single placeholder ID.
        BLOCKED_EFFECTS = BUILDER.comment("List of effect IDs that will be blocked.", "Example: [\"minecraft:poison\", \"minecraft:wither\"]")
                .defineListAllowEmpty(Collections.singletonList("blocked_effects"), () -> Collections.singletonList("minecraft:example_to_delete"), obj -> obj instanceof String);

        BUILDER.pop();

        // Dimension Filter configuration
        BUILDER.push("Dimension Filter");

        // Defaults to false, so the allowed dimensions list is ignored until this is switched on.
        ENABLE_DIMENSION_FILTER = BUILDER.comment("If true, the mod will ONLY block effects in the dimensions listed below.", "If false, it will block effects in all dimensions globally.")
                .define("enable_dimension_filter", false);

        // Entries must be full registry names such as minecraft:the_nether, matched exactly. If
        // the filter is on and the list is empty, no dimension qualifies.
        ALLOWED_DIMENSIONS = BUILDER.comment("List of dimensions where the mod is active (Requires enable_dimension_filter to be true).", "Example: [\"minecraft:the_nether\", \"minecraft:the_end\"]")
                .defineListAllowEmpty(Collections.singletonList("allowed_dimensions"), () -> Collections.singletonList("minecraft:the_nether"), obj -> obj instanceof String);

        BUILDER.pop();

        // Entity target configuration
        BUILDER.push("Entity Filter");

        TARGET_ENTITY_TYPE = BUILDER.comment("Defines which entities will have their effects blocked.", "Valid values: ALL (Everyone), PLAYERS (Only Players), MOBS (Only non-player entities).")
                .defineEnum("target_entity_type", TargetType.ALL);

        BUILDER.pop();

        // Debug mode configuration
        BUILDER.push("Debug Options");

        ENABLE_DEBUG_MODE = BUILDER.comment("If true, the mod will print messages to the console when an effect is blocked or removed.",
                "Extremely useful for modpack developers testing their configurations.")
                .define("enable_debug_mode", false);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
