// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.CompoundTagArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.Vec3;

/** summon &lt;entity&gt; [pos] [nbt]: makes the entity at the position (the source's by default), loading the tag. */
public final class SummonCommand {
    private SummonCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("summon").requires(s -> s.hasPermission(2))
                .then(Commands.argument("entity", ResourceLocationArgument.id())
                        .executes(c -> spawn(c, c.getSource().getPosition(), null))
                        .then(Commands.argument("pos", Vec3Argument.vec3())
                                .executes(c -> spawn(c, Vec3Argument.getVec3(c, "pos"), null))
                                .then(Commands.argument("nbt", CompoundTagArgument.compoundTag())
                                        .executes(c -> spawn(c, Vec3Argument.getVec3(c, "pos"),
                                                CompoundTagArgument.getCompoundTag(c, "nbt")))))));
    }

    private static int spawn(CommandContext<CommandSourceStack> c, Vec3 pos, CompoundTag nbt)
            throws CommandSyntaxException {
        ResourceLocation id = ResourceLocationArgument.getId(c, "entity");
        EntityType<?> type = EntityType.m_20632_(id.toString()).orElse(null);
        if (type == null) throw new CommandSyntaxException("Can't find element '" + id + "' of type 'minecraft:entity_type'");
        ServerLevel level = c.getSource().getLevel();
        if (!net.minecraft.world.level.Level.inSpawnableBounds(BlockPos.m_274446_(pos))) throw new CommandSyntaxException("Invalid position for summon");
        Entity entity = type.m_20615_(level);
        if (entity == null) throw new CommandSyntaxException("Unable to summon entity");
        if (nbt != null && !nbt.m_128456_()) {
            CompoundTag merged = entity.m_20240_(new CompoundTag());
            merge(merged, nbt);
            entity.m_20258_(merged);
        }
        entity.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, entity.m_146908_(), entity.m_146909_());
        if ((nbt == null || nbt.m_128456_()) && entity instanceof Mob mob) {
            mob.m_6518_(level, level.m_6436_(entity.m_20183_()), MobSpawnType.COMMAND, null, null);
        }
        // A refused add fails here with the plain "Unable to summon entity" text, whereas vanilla
        // adds the entity together with its passengers and reports a refusal as duplicate UUIDs.
        if (!level.m_7967_(entity)) throw new CommandSyntaxException("Unable to summon entity");
        c.getSource().sendSuccess(() -> CommandText.t("commands.summon.success", "Summoned new %s",
                CommandText.name(entity)), true);
        return 1;
    }

    /** Copies the tag's entries over the target's, merging nested compounds. */
    static void merge(CompoundTag target, CompoundTag from) {
        for (String key : from.m_128431_()) {
            Tag value = from.m_128423_(key);
            if (value instanceof CompoundTag sub && target.m_128423_(key) instanceof CompoundTag existing) {
                merge(existing, sub);
            } else {
                target.m_128365_(key, value.m_6426_());
            }
        }
    }
}
