// Example start: does Forge's and the server's part for one player and one mob.
import com.mojang.brigadier.*;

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
import net.quamevel.effectmanager.*;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        // Both entities are put in this one level, so the dimension id from the first argument, or
        // the overworld when none is given, applies to each of them.
        Level level = new Level(new ResourceKey(new ResourceLocation(args.length > 0 ? args[0] : "minecraft:overworld")), false);
        Map<String, LivingEntity> entities = Map.of("player", new Player(level, "Steve"), "mob", new LivingEntity(level, "Zombie"));
        // Building the mod registers and loads its config at once, writing defaults if the file is
        // missing, before any event is posted.
        new EffectManager();
        MinecraftForge.EVENT_BUS.register(EffectEventHandler.class);
        MinecraftForge.EVENT_BUS.register(EffectManagerCommand.class);
        var dispatcher = new CommandDispatcher<CommandSourceStack>();
        // Must follow the registration above: the command class's handler adds its commands to
        // this dispatcher only when this event reaches it.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String line = input.nextLine().trim();
            String[] words = line.split(" +");
            // Any line that is not three words starting with effect, or that names an entity other
            // than player or mob, looks up the empty name, gets null and falls through.
            LivingEntity entity = entities.get(words.length == 3 && words[0].equals("effect") ? words[1] : "");
            if (entity != null) {
                // Given unless Applicable is denied
                var instance = new MobEffectInstance(ForgeRegistries.MOB_EFFECTS.computeIfAbsent(new ResourceLocation(words[2]), id -> new MobEffect()));
                var applicable = new MobEffectEvent.Applicable(entity, instance);
                MinecraftForge.EVENT_BUS.post(applicable);
                boolean applied = applicable.getResult() != Event.Result.DENY;
                if (applied) {
                    MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(entity, instance));
                    entity.m_21220_().add(instance);
                }
                System.out.println(words[2] + (applied ? " applied to " : " blocked on ") + words[1]);
            } else if (line.equals("tick")) {
                // Map.of fixes no iteration order, so the two entities may print in either order.
                for (String name : entities.keySet()) {
                    entity = entities.get(name);
                    // Each tick command adds exactly 20 to the counter, so it passes one multiple
                    // of 20, the tick at which the test shows blocked effects being stripped.
                    for (int i = 0; i < 20; i++) {
                        entity.f_19797_++;
                        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(entity));
                    }
                    System.out.println(name + ": " + entity.m_21220_().stream().map(effect -> ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_())).toList());
                }
            } else {
                try {
                    dispatcher.execute(line, new CommandSourceStack(4, message -> System.out.println(message.getString())));
                } catch (IllegalArgumentException e) {
                    System.out.println(e.getMessage());
                }
            }
        }
    }
}
