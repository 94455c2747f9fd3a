// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.commands.arguments;

import java.util.Optional;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

/** A block state: {@code id[name=value,...]{snbt}}; unset properties keep the block's defaults. */
public class BlockStateArgument implements ArgumentType<BlockStateArgument.BlockInput> {
    /** A parsed state with the block entity tag it carries (or null). */
    public record BlockInput(BlockState state, CompoundTag tag) { }

    /**
     * Takes no build context, unlike Minecraft's block(CommandBuildContext).
     */
    public static BlockStateArgument block() {
        return new BlockStateArgument();
    }

    public static BlockInput getBlock(CommandContext<?> ctx, String name) {
        return ctx.getArgument(name, BlockInput.class);
    }

    @Override
    public BlockInput parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        ResourceLocation id = ResourceLocationArgument.read(reader);
        Block block = ForgeRegistries.BLOCKS.containsKey(id) ? ForgeRegistries.BLOCKS.getValue(id) : null;
        if (block == null) {
            reader.setCursor(start);
            throw reader.error("Unknown block type '" + id + "'");
        }
        BlockState state = block.m_49966_();
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            // Unlike Minecraft's parser, this loop skips no whitespace around names, '=' or
            // values, and it does not reject a property given twice, so the later value wins.
            while (reader.canRead() && reader.peek() != ']') {
                int at = reader.getCursor();
                String name = reader.readUnquotedString();
                Property<?> property = block.m_49965_().m_61081_(name);
                if (property == null) {
                    reader.setCursor(at);
                    throw reader.error("Block " + id + " does not have property '" + name + "'");
                }
                if (!reader.canRead() || reader.read() != '=') throw reader.error("Expected value for property '"
                        + name + "' on block " + id);
                int valueAt = reader.getCursor();
                String value = reader.readUnquotedString();
                BlockState next = with(state, property, value);
                if (next == null) {
                    reader.setCursor(valueAt);
                    throw reader.error("Block " + id + " does not accept '" + value + "' for " + name + " property");
                }
                state = next;
                if (reader.canRead() && reader.peek() == ',') reader.skip();
                else if (!reader.canRead() || reader.peek() != ']') throw reader.error("Expected closing ] for block state properties");
            }
            if (!reader.canRead()) throw reader.error("Expected closing ] for block state properties");
            reader.skip();
        }
        CompoundTag tag = reader.canRead() && reader.peek() == '{' ? CompoundTagArgument.readCompound(reader) : null;
        return new BlockInput(state, tag);
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String text) {
        Optional<T> value = property.m_6215_(text);
        return value.map(v -> state.m_61124_(property, v)).orElse(null);
    }
}
