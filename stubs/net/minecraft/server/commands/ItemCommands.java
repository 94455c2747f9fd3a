// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.commands;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ItemArgument;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * item replace entity &lt;targets&gt; &lt;slot&gt; with &lt;item&gt; [count]. Slots: weapon(.mainhand),
 * weapon.offhand, armor.head|chest|legs|feet, hotbar.0-8, inventory.0-26 (players), container.0-35.
 */
public final class ItemCommands {
    private ItemCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only item replace entity ... with is registered. Vanilla also has block targets, a from
        // source and item modify.
        dispatcher.register(Commands.literal("item").requires(s -> s.hasPermission(2))
                .then(Commands.literal("replace").then(Commands.literal("entity")
                        .then(Commands.argument("targets", EntityArgument.entities())
                                .then(Commands.argument("slot", ItemCommands::readSlot)
                                        .then(Commands.literal("with")
                                                .then(Commands.argument("item", ItemArgument.item())
                                                        .executes(c -> replace(c, 1))
                                                        .then(Commands.argument("count", IntegerArgumentType.integer(1, 64))
                                                                .executes(c -> replace(c,
                                                                        IntegerArgumentType.getInteger(c, "count")))))))))));
    }

    /** A slot name: equipment slots by name; hotbar.N, inventory.N and container.N as inventory indexes (+1000). */
    private static Integer readSlot(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String name = reader.readUnquotedString();
        int slot = switch (name) {
            case "weapon", "weapon.mainhand" -> EquipmentSlot.MAINHAND.ordinal();
            case "weapon.offhand" -> EquipmentSlot.OFFHAND.ordinal();
            case "armor.head" -> EquipmentSlot.HEAD.ordinal();
            case "armor.chest" -> EquipmentSlot.CHEST.ordinal();
            case "armor.legs" -> EquipmentSlot.LEGS.ordinal();
            case "armor.feet" -> EquipmentSlot.FEET.ordinal();
            // Vanilla also accepts enderchest, horse and villager slots, which fall through here
            // as unknown.
            default -> -1;
        };
        if (slot >= 0) return slot;
        int dot = name.indexOf('.');
        if (dot > 0) {
            String kind = name.substring(0, dot);
            try {
                int n = Integer.parseInt(name.substring(dot + 1));
                if (kind.equals("hotbar") && n >= 0 && n < 9) return 1000 + n;
                if (kind.equals("inventory") && n >= 0 && n < 27) return 1009 + n;
                // Container slots stop at 35 and reach only players. In vanilla they go up to 53
                // and also reach other entities that hold containers.
                if (kind.equals("container") && n >= 0 && n < 36) return 1000 + n;
            } catch (NumberFormatException ignored) {
                // not a slot
            }
        }
        reader.setCursor(start);
        throw reader.error("Unknown slot '" + name + "'");
    }

    private static int replace(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        int slot = c.getArgument("slot", Integer.class);
        ItemStack template = ItemArgument.getItem(c, "item").createItemStack(count);
        List<Entity> done = new ArrayList<>();
        for (Entity e : EntityArgument.getEntities(c, "targets")) {
            ItemStack stack = template.m_41777_();
            if (slot >= 1000 && e instanceof Player p) {
                p.m_150109_().items.set(slot - 1000, stack);
            } else if (slot < 1000 && e instanceof LivingEntity living) {
                living.m_8061_(EquipmentSlot.values()[slot], stack);
            } else {
                continue;
            }
            done.add(e);
        }
        if (done.isEmpty()) throw new CommandSyntaxException("The target does not have the requested slot");
        if (done.size() == 1) {
            c.getSource().sendSuccess(() -> CommandText.t("commands.item.entity.set.success.single",
                    "Replaced a slot on %s with %s", CommandText.name(done.get(0)), CommandText.item(template)), true);
        } else {
            c.getSource().sendSuccess(() -> CommandText.t("commands.item.entity.set.success.multiple",
                    "Replaced a slot on %s entities with %s", done.size(), CommandText.item(template)), true);
        }
        return done.size();
    }
}
