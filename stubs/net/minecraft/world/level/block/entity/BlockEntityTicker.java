// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Ticks a block entity once a game tick. */
@FunctionalInterface
public interface BlockEntityTicker<T extends BlockEntity> {
    /** tick(level, pos, state, blockEntity) */
    void m_155252_(Level level, BlockPos pos, BlockState state, T blockEntity);
}
