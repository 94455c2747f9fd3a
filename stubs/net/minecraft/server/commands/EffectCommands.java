// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * effect give &lt;targets&gt; &lt;effect&gt; [seconds] [amplifier] (30 s by default) and effect clear
 * &lt;targets&gt; [effect]; only living targets count.
 */
public final class EffectCommands {
    private EffectCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Effect give registers no hideParticles argument, which vanilla's effect give takes after
        // the amplifier.
        dispatcher.register(Commands.literal("effect").requires(s -> s.hasPermission(2))
                .then(Commands.literal("give")
                        .then(Commands.argument("targets", EntityArgument.entities())
                                .then(Commands.argument("effect", ResourceLocationArgument.id())
                                        .executes(c -> give(c, 30, 0))
                                        .then(Commands.argument("seconds", IntegerArgumentType.integer(1, 1000000))
                                                .executes(c -> give(c, IntegerArgumentType.getInteger(c, "seconds"), 0))
                                                .then(Commands.argument("amplifier", IntegerArgumentType.integer(0, 255))
                                                        .executes(c -> give(c, IntegerArgumentType.getInteger(c, "seconds"),
                                                                IntegerArgumentType.getInteger(c, "amplifier"))))))))
                .then(Commands.literal("clear")
                        .executes(c -> clear(c, List.of(c.getSource().getEntityOrException()), null))
                        .then(Commands.argument("targets", EntityArgument.entities())
                                .executes(c -> clear(c, EntityArgument.getEntities(c, "targets"), null))
                                .then(Commands.argument("effect", ResourceLocationArgument.id())
                                        .executes(c -> clear(c, EntityArgument.getEntities(c, "targets"),
                                                ResourceLocationArgument.getId(c, "effect")))))));
    }

    private static MobEffect effect(ResourceLocation id) throws CommandSyntaxException {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.containsKey(id) ? ForgeRegistries.MOB_EFFECTS.getValue(id) : null;
        if (effect == null) throw new CommandSyntaxException("Can't find element '" + id + "' of type 'minecraft:mob_effect'");
        return effect;
    }

    private static int give(CommandContext<CommandSourceStack> c, int seconds, int amplifier)
            throws CommandSyntaxException {
        ResourceLocation id = ResourceLocationArgument.getId(c, "effect");
        MobEffect effect = effect(id);
        Collection<? extends Entity> targets = EntityArgument.getEntities(c, "targets");
        List<Entity> done = new ArrayList<>();
        for (Entity e : targets) {
            if (e instanceof LivingEntity living
                    && living.m_147207_(new MobEffectInstance(effect, seconds * 20, amplifier), c.getSource().getEntity())) {
                done.add(e);
            }
        }
        if (done.isEmpty()) {
            throw new CommandSyntaxException("Unable to apply this effect (target is either immune to effects, or has something stronger)");
        }
        Component name = CommandText.entry("effect", id);
        if (done.size() == 1) {
            c.getSource().sendSuccess(() -> CommandText.t("commands.effect.give.success.single", "Applied effect %s to %s",
                    name, CommandText.name(done.get(0))), true);
        } else {
            c.getSource().sendSuccess(() -> CommandText.t("commands.effect.give.success.multiple",
                    "Applied effect %s to %s targets", name, done.size()), true);
        }
        return done.size();
    }

    private static int clear(CommandContext<CommandSourceStack> c, Collection<? extends Entity> targets, ResourceLocation id)
            throws CommandSyntaxException {
        MobEffect effect = id == null ? null : effect(id);
        List<Entity> done = new ArrayList<>();
        for (Entity e : targets) {
            if (e instanceof LivingEntity living && (effect == null ? living.m_21219_() : living.m_21195_(effect))) {
                done.add(e);
            }
        }
        if (done.isEmpty()) {
            throw new CommandSyntaxException(effect == null ? "Target has no effects to remove"
                    : "Target doesn't have the requested effect");
        }
        Component who = done.size() == 1 ? CommandText.name(done.get(0)) : Component.m_237113_(done.size() + " targets");
        if (effect == null) {
            c.getSource().sendSuccess(() -> CommandText.t("commands.effect.clear.everything.success",
                    "Removed every effect from %s", who), true);
        } else {
            Component name = CommandText.entry("effect", id);
            c.getSource().sendSuccess(() -> CommandText.t("commands.effect.clear.specific.success",
                    "Removed effect %s from %s", name, who), true);
        }
        return done.size();
    }
}
