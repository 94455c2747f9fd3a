/*
 * Registers an operator command that finds the living Matron nearest the command's position and
 * hands it an attack id to run next. The tree is registered on the Forge event bus; running it
 * searches the source's level, picks by squared distance, calls forceNext and reports back to the
 * caller.
 */
package dev.galmenex.content.clockwork;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import dev.galmenex.content.clockwork.boss.GearMatron;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Operator handles: {@code /galmenex clockwork attack <id>} tells the nearest
 * Matron which attack to run next. */
@Mod.EventBusSubscriber(modid = "galmenex")
public final class ClockworkCommands {

    private ClockworkCommands() {}

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        // Only sources with permission level 2 or higher can see or run any branch of this tree.
        event.getDispatcher().register(Commands.m_82127_("galmenex")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("clockwork")
                        .then(Commands.m_82127_("attack")
                                .then(Commands.m_82129_("id", StringArgumentType.word())
                                        .suggests((ctx, builder) -> {
                                            // These ids are suggestions only: word() accepts any
                                            // single unquoted word, so an unlisted id still
                                            // reaches forceNext unchanged.
                                            for (String id : new String[]{"summon_mites", "steam_burst",
                                                    "saw_charge", "leg_sweep", "none", "auto"}) {
                                                builder.suggest(id);
                                            }
                                            return builder.buildFuture();
                                        })
                                        .executes(ClockworkCommands::force)))));
    }

    private static int force(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        String id = StringArgumentType.getString(ctx, "id");
        // The search box is the source position grown by 80 on every axis, so it is a cube, not a
        // sphere; dead Matrons are filtered out.
        List<GearMatron> matrons = source.m_81372_().m_6443_(GearMatron.class,
                new AABB(source.m_81371_(), source.m_81371_()).m_82400_(80.0), LivingEntity::m_6084_);
        if (matrons.isEmpty()) {
            source.m_81352_(Component.m_237113_("No Matron of Gears within 80 blocks"));
            return 0;
        }
        // Squared distance orders the same as true distance, so the minimum is the nearest Matron;
        // orElseThrow cannot fire because the list is non-empty here.
        GearMatron matron = matrons.stream()
                .min(Comparator.comparingDouble(m -> m.m_20238_(source.m_81371_()))).orElseThrow();
        matron.forceNext(id);
        // The true flag lets the message also go to other operators; this path returns 1, the
        // empty case above returns 0.
        source.m_288197_(() -> Component.m_237113_("Matron: next attack is " + id), true);
        return 1;
    }
}
