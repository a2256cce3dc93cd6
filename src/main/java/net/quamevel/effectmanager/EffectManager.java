/*
 * Mod entry point, whose constructor registers the COMMON config spec so the settings read by the
 * event handlers and command get loaded.
 */
package net.quamevel.effectmanager;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(EffectManager.MOD_ID)
public class EffectManager {
    public static final String MOD_ID = "effectmanager";

    public EffectManager() {
        // Register the configuration
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, EffectManagerConfig.SPEC);
    }
}
