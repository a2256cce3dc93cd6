/*
 * Drives the mod through the stub game end to end, checking config defaults and correction, denial
 * of a blocked effect, stripping on the twentieth tick, the dimension and entity filters, debug
 * logging and the reload command's permission. startGame registers poison and builds the mod and
 * its commands once. The tests share MOB, DISPATCHER and the config file, so each test writes or
 * rebuilds the config it needs before checking anything.
 */
package net.quamevel.effectmanager;

import static org.junit.Assert.*;

import com.mojang.brigadier.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.commands.*;
import net.minecraft.resources.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.registries.*;

import org.junit.*;

public class EffectManagerTest {
    static final Path FILE = Path.of("config", "effectmanager-common.toml");
    static final String BLOCK_POISON = "['Effect Configuration']\nblocked_effects = ['minecraft:poison']\n";
    static final MobEffect POISON = new MobEffect();
    static final LivingEntity MOB = new LivingEntity(level("minecraft:overworld"), "Zombie");
    static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();

    @BeforeClass
    public static void startGame() throws Exception {
        ForgeRegistries.MOB_EFFECTS.put(new ResourceLocation("minecraft:poison"), POISON);
        new EffectManager();
        MinecraftForge.EVENT_BUS.register(EffectEventHandler.class);
        MinecraftForge.EVENT_BUS.register(EffectManagerCommand.class);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    static Level level(String dimension) {
        return new Level(new ResourceKey(new ResourceLocation(dimension)), false);
    }

    // Replaces the file whole, as an editor's save does, and starts the mod again to read it
    static void config(String toml) throws Exception {
        Files.writeString(Path.of("config", "next"), toml).toFile().renameTo(FILE.toFile());
        // The load happens inside the constructor, so the new values are in force as soon as this
        // returns.
        new EffectManager();
    }

    /**
     * Posts a fresh Applicable and reports only whether a handler set DENY; the effect is never
     * added to the entity.
     */
    static boolean denied(LivingEntity entity, MobEffect effect) throws Exception {
        var event = new MobEffectEvent.Applicable(entity, new MobEffectInstance(effect));
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult() == Event.Result.DENY;
    }

    @Test
    public void configIsWrittenWithDefaultsAndWrongValuesReadAsDefaults() throws Exception {
        // startGame already created the file, so deleting it shows that the next build writes it
        // anew with defaults.
        Files.delete(FILE);
        new EffectManager();
        assertTrue(Files.readString(FILE).contains("target_entity_type = \"ALL\""));

        // Both values are wrong: the list holds a number, and NOBODY names no target type.
        config("['Effect Configuration']\nblocked_effects = [3]\n['Entity Filter']\ntarget_entity_type = 'NOBODY'");
        // One bad element replaces the whole list with its default: [3] reads back as just
        // minecraft:example_to_delete, not as an empty list.
        assertEquals(List.of("minecraft:example_to_delete"), EffectManagerConfig.BLOCKED_EFFECTS.get());
        assertEquals(EffectManagerConfig.TargetType.ALL, EffectManagerConfig.TARGET_ENTITY_TYPE.get());
    }

    @Test
    public void blockedEffectIsDeniedWhenChecked() throws Exception {
        config(BLOCK_POISON);
        assertTrue(denied(MOB, POISON));
    }

    @Test
    public void scanStripsBlockedEffectsEveryTwentiethTick() throws Exception {
        config(BLOCK_POISON);
        // The second effect is never registered, so it has no id, and the test expects it to
        // survive the scan.
        var effects = List.of(new MobEffectInstance(POISON), new MobEffectInstance(new MobEffect()));
        MOB.m_21220_().addAll(effects);
        // Posts at counter 19 and then at 20, checking before each post: the list is still whole
        // after the tick-19 post, and poison is gone only after the tick-20 post.
        for (MOB.f_19797_ = 19; MOB.f_19797_ <= 20; MOB.f_19797_++) {
            assertEquals(effects, MOB.m_21220_());
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(MOB));
        }
        // subList(1, 2) is the list holding only the unregistered effect.
        assertEquals(effects.subList(1, 2), MOB.m_21220_());
    }

    @Test
    public void dimensionFilterBlocksOnlyInListedDimensions() throws Exception {
        // Only the switch is set, so the default dimension list applies; the test expects it to
        // hold the nether but not the overworld.
        config(BLOCK_POISON + "['Dimension Filter']\nenable_dimension_filter = true");
        assertTrue(denied(new LivingEntity(level("minecraft:the_nether"), "Blaze"), POISON));
        assertFalse(denied(MOB, POISON));
    }

    @Test
    public void entityFilterLeavesTheOtherKindAlone() throws Exception {
        LivingEntity player = new Player(MOB.m_9236_(), "Steve");
        config(BLOCK_POISON + "['Entity Filter']\ntarget_entity_type = 'PLAYERS'");
        assertFalse(denied(MOB, POISON));
        assertTrue(denied(player, POISON));

        config(BLOCK_POISON + "['Entity Filter']\ntarget_entity_type = 'MOBS'");
        assertFalse(denied(player, POISON));
    }

    @Test
    public void debugModeLogsWhatIsStopped() throws Exception {
        var log = new ByteArrayOutputStream();
        var console = System.err;
        System.setErr(new PrintStream(log, true));
        config(BLOCK_POISON + "['Debug Options']\nenable_debug_mode = true");
        denied(MOB, POISON);
        // Added is posted directly, so its debug line is logged even though the earlier Applicable
        // was denied.
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(MOB, new MobEffectInstance(POISON)));
        // Restored before the asserts, so a failing assert leaves standard error back in place.
        System.setErr(console);
        assertTrue(log.toString().contains("Denied application of effect 'minecraft:poison' on entity 'Zombie'"));
        assertTrue(log.toString().contains("Detected addition of effect 'minecraft:poison' on entity 'Zombie'"));
    }

    @Test
    public void reloadReportsTheBlockedCountToOperatorsOnly() throws Exception {
        config(BLOCK_POISON);
        StringBuilder feedback = new StringBuilder();
        // Level 2 is enough for reload; the count 1 is the single id in BLOCK_POISON.
        DISPATCHER.execute("effectmanager reload", new CommandSourceStack(2, message -> feedback.append(message.getString())));
        assertEquals("§a[EffectManager] §fConfiguration reloaded. Blocking 1 effects.", feedback.toString());
        // Level 0 fails the command's requirement, so the dispatcher throws before the null output
        // is ever used.
        assertThrows(IllegalArgumentException.class, () -> DISPATCHER.execute("effectmanager reload", new CommandSourceStack(0, null)));
    }
}
