// Stand-in for Forge's registries.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.effect.*;

public class ForgeRegistries {
    public static final Registry<MobEffect> MOB_EFFECTS = new Registry<>();

    // Values by id; the id of an unregistered value is null
    public static class Registry<V> extends HashMap<ResourceLocation, V> {
        public ResourceLocation getKey(V value) { return entrySet().stream().filter(entry -> entry.getValue() == value).map(Entry::getKey).findFirst().orElse(null); }
    }
}
