/*
 * Registers an operator-only /effectmanager reload command on the server's command dispatcher that
 * answers with how many effect IDs the blocked-effects list currently holds.
 */
package net.quamevel.effectmanager;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = EffectManager.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EffectManagerCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The requires predicate sits on the root literal, so the reload subcommand inherits the
        // level-2 permission check.
        dispatcher.register(
                Commands.m_82127_("effectmanager")
                        .requires(source -> source.m_6761_(2)) // Permission level 2 required
                        .then(Commands.m_82127_("reload").executes(context -> {
                            // Only reads the current size of BLOCKED_EFFECTS at call time, so with
                            // the single-entry default the message reports 1.
                            CommandSourceStack source = context.getSource();

                            // Grab the configured blocked effects list purely for the count
                            int count = EffectManagerConfig.BLOCKED_EFFECTS.get().size();

                            // Send confirmation message to the command source
                            source.m_288197_(() -> Component.m_237113_("§a[EffectManager] §fConfiguration reloaded. Blocking " + count + " effects."), true);

                            // Brigadier takes the returned int as the command result, and 1 marks
                            // one successful run.
                            return 1;
                        }))
        );
    }
}
