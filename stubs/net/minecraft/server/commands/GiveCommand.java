// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.commands;

import java.util.Collection;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ItemArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** give &lt;targets&gt; &lt;item&gt; [count]: into each player's inventory; what does not fit is dropped at their feet. */
public final class GiveCommand {
    private GiveCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("give").requires(s -> s.hasPermission(2))
                .then(Commands.argument("targets", EntityArgument.players())
                        .then(Commands.argument("item", ItemArgument.item())
                                .executes(c -> give(c, 1))
                                .then(Commands.argument("count", IntegerArgumentType.integer(1))
                                        .executes(c -> give(c, IntegerArgumentType.getInteger(c, "count")))))));
    }

    private static int give(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        ItemArgument.ItemInput input = ItemArgument.getItem(c, "item");
        int max = input.createItemStack(1).m_41741_();
        if (count > max * 100) throw new CommandSyntaxException("Can't give more than " + max * 100 + " of " + input.id());
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(c, "targets");
        for (ServerPlayer player : targets) {
            int left = count;
            while (left > 0) {
                int n = Math.min(max, left);
                left -= n;
                ItemStack stack = input.createItemStack(n);
                // A leftover stack is dropped without vanilla's cleared pickup delay and owner. A
                // stack that fits gets none of vanilla's pickup sound or animation.
                if (!player.m_150109_().m_36054_(stack) || !stack.m_41619_()) player.m_36176_(stack, false);
            }
        }
        ItemStack shown = input.createItemStack(count);
        if (targets.size() == 1) {
            c.getSource().sendSuccess(() -> CommandText.t("commands.give.success.single", "Gave %s %s to %s", count,
                    CommandText.item(shown), CommandText.name(targets.iterator().next())), true);
        } else {
            c.getSource().sendSuccess(() -> CommandText.t("commands.give.success.multiple", "Gave %s %s to %s players",
                    count, CommandText.item(shown), targets.size()), true);
        }
        return targets.size();
    }
}
