// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.commands;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.world.entity.Entity;

/** kill [targets]: kills the targets (the source by default). */
public final class KillCommand {
    private KillCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("kill").requires(s -> s.hasPermission(2))
                .executes(c -> kill(c, List.of(c.getSource().getEntityOrException())))
                .then(Commands.argument("targets", EntityArgument.entities())
                        .executes(c -> kill(c, EntityArgument.getEntities(c, "targets")))));
    }

    private static int kill(CommandContext<CommandSourceStack> c, Collection<? extends Entity> targets) {
        for (Entity e : targets) e.m_6074_();
        if (targets.size() == 1) {
            // For a player, the name is plain profile text; vanilla's kill message uses the
            // display name.
            c.getSource().sendSuccess(() -> CommandText.t("commands.kill.success.single", "Killed %s",
                    CommandText.name(targets.iterator().next())), true);
        } else {
            c.getSource().sendSuccess(() -> CommandText.t("commands.kill.success.multiple", "Killed %s entities",
                    targets.size()), true);
        }
        return targets.size();
    }
}
