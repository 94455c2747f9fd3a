// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

/** A block position "x y z" (with ~ and ^): the block containing the point. */
public class BlockPosArgument implements ArgumentType<Coordinates> {
    public static BlockPosArgument blockPos() {
        return new BlockPosArgument();
    }

    /** The position, which must be inside the level's build height. */
    public static BlockPos getLoadedBlockPos(CommandContext<CommandSourceStack> ctx, String name)
            throws CommandSyntaxException {
        BlockPos pos = ctx.getArgument(name, Coordinates.class).getBlockPos(ctx.getSource());
        if (ctx.getSource().getLevel() != null && !ctx.getSource().getLevel().m_46805_(pos)) {
            throw new CommandSyntaxException("Out of world");
        }
        return pos;
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        return Coordinates.parse(reader);
    }
}
