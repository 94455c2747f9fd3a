// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.BlockStateArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** setblock &lt;pos&gt; &lt;block&gt;[state]{nbt} [replace|keep|destroy]: the block entity, if any, loads the tag. */
public final class SetBlockCommand {
    private SetBlockCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("setblock").requires(s -> s.hasPermission(2))
                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                        .then(Commands.argument("block", BlockStateArgument.block())
                                .executes(c -> set(c, "replace"))
                                .then(Commands.literal("replace").executes(c -> set(c, "replace")))
                                .then(Commands.literal("keep").executes(c -> set(c, "keep")))
                                .then(Commands.literal("destroy").executes(c -> set(c, "destroy"))))));
    }

    private static int set(CommandContext<CommandSourceStack> c, String mode) throws CommandSyntaxException {
        BlockPos pos = BlockPosArgument.getLoadedBlockPos(c, "pos");
        BlockStateArgument.BlockInput input = BlockStateArgument.getBlock(c, "block");
        ServerLevel level = c.getSource().getLevel();
        BlockState old = level.m_8055_(pos);
        if (mode.equals("keep") && !old.m_60795_()) throw new CommandSyntaxException("Could not set the block");
        if (old == input.state() && input.tag() == null) throw new CommandSyntaxException("Could not set the block");
        // Destroy places the block the same way replace does. Vanilla breaks the old block with
        // drops first, clears a replaced container's contents and updates neighbours afterwards.
        if (!level.m_7731_(pos, input.state(), 2)) throw new CommandSyntaxException("Could not set the block");
        if (input.tag() != null) {
            BlockEntity be = level.m_7702_(pos);
            if (be != null) {
                CompoundTag tag = be.m_187482_();
                SummonCommand.merge(tag, input.tag());
                be.m_142466_(tag);
                be.m_6596_();
            }
        }
        c.getSource().sendSuccess(() -> CommandText.t("commands.setblock.success", "Changed the block at %s, %s, %s",
                pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), true);
        return 1;
    }
}
