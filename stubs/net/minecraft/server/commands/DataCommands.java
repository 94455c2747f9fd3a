// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.NbtPathArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * data get entity &lt;target&gt; [path] and data get block &lt;pos&gt; [path]: prints the saved NBT (or the part
 * at the path) as "&lt;name&gt; has the following entity data: &lt;snbt&gt;".
 */
public final class DataCommands {
    private DataCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("data").requires(s -> s.hasPermission(2))
                .then(Commands.literal("get")
                        .then(Commands.literal("entity")
                                .then(Commands.argument("target", EntityArgument.entity())
                                        .executes(c -> entity(c, null))
                                        .then(Commands.argument("path", NbtPathArgument.nbtPath())
                                                .executes(c -> entity(c, c.getArgument("path",
                                                        NbtPathArgument.NbtPath.class))))))
                        .then(Commands.literal("block")
                                .then(Commands.argument("targetPos", BlockPosArgument.blockPos())
                                        .executes(c -> block(c, null))
                                        .then(Commands.argument("path", NbtPathArgument.nbtPath())
                                                .executes(c -> block(c, c.getArgument("path",
                                                        NbtPathArgument.NbtPath.class))))))));
    }

    private static int entity(CommandContext<CommandSourceStack> c, NbtPathArgument.NbtPath path)
            throws CommandSyntaxException {
        Entity e = EntityArgument.getEntity(c, "target");
        CompoundTag data = e.m_20240_(new CompoundTag());
        // A player's held stack is shown as SelectedItem beside the saved data.
        if (e instanceof net.minecraft.world.entity.player.Player p && !p.m_21205_().m_41619_())
            data.m_128365_("SelectedItem", p.m_21205_().m_41739_(new CompoundTag()));
        Tag shown = path == null ? data : path.get(data);
        c.getSource().sendSuccess(() -> CommandText.t("commands.data.entity.query",
                "%s has the following entity data: %s", CommandText.name(e), pretty(shown)), false);
        // Without a path, this returns the saved compound's key count; vanilla's data get returns
        // 1 in that case.
        return result(shown);
    }

    private static int block(CommandContext<CommandSourceStack> c, NbtPathArgument.NbtPath path)
            throws CommandSyntaxException {
        BlockPos pos = BlockPosArgument.getLoadedBlockPos(c, "targetPos");
        BlockEntity be = c.getSource().getLevel().m_7702_(pos);
        if (be == null) throw new CommandSyntaxException("The target block is not a block entity");
        CompoundTag data = be.m_187480_();
        ResourceLocation id = ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(be.m_58903_());
        if (id != null) data.m_128359_("id", id.toString());
        Tag shown = path == null ? data : path.get(data);
        c.getSource().sendSuccess(() -> CommandText.t("commands.data.block.query",
                "%s, %s, %s has the following block data: %s", pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                pretty(shown)), false);
        return result(shown);
    }

    /** The command result: a number's value, a text's or collection's length. */
    private static int result(Tag tag) {
        if (tag instanceof net.minecraft.nbt.NumericTag n) return (int) Math.floor(n.m_7061_());
        if (tag instanceof CompoundTag c) return c.m_128431_().size();
        if (tag instanceof ListTag l) return l.size();
        if (tag instanceof StringTag s) return s.m_7916_().length();
        // An int, byte or long array reaches this line and gives 1; vanilla counts an array's
        // elements, as it does for a list.
        return 1;
    }

    /** SNBT with a space after each colon and comma, as the chat shows it. */
    static Component pretty(Tag tag) {
        // The text is plain and uncoloured; vanilla prints data get output with coloured keys and
        // values.
        return Component.m_237113_(prettyText(tag));
    }

    static String prettyText(Tag tag) {
        if (tag instanceof CompoundTag c) {
            StringBuilder b = new StringBuilder("{");
            for (String key : c.m_128431_()) {
                if (b.length() > 1) b.append(", ");
                b.append(key.matches("[A-Za-z0-9._+-]+") ? key : StringTag.quote(key)).append(": ")
                        .append(prettyText(c.m_128423_(key)));
            }
            return b.append('}').toString();
        }
        if (tag instanceof ListTag l) {
            StringBuilder b = new StringBuilder("[");
            for (int i = 0; i < l.size(); i++) b.append(i == 0 ? "" : ", ").append(prettyText(l.get(i)));
            return b.append(']').toString();
        }
        if (tag instanceof IntArrayTag a) {
            StringBuilder b = new StringBuilder("[I; ");
            int[] v = a.m_128648_();
            for (int i = 0; i < v.length; i++) b.append(i == 0 ? "" : ", ").append(v[i]);
            return b.append(']').toString();
        }
        return tag.toString();
    }
}
