// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A block that carries a block entity. */
public abstract class BaseEntityBlock extends Block {
    protected BaseEntityBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** newBlockEntity(pos, state): the block entity for a newly placed block */
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return newBlockEntity(pos, state); }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

    /** getTicker(level, state, type): what ticks the block entity each game tick, or null */
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return null;
    }

    /** Entity blocks draw nothing of their own unless they say so. */
    @Override
    public RenderShape getRenderShape(BlockState state) { return RenderShape.INVISIBLE; }

    /** createTickerHelper(actual, expected, ticker): the ticker when the types match, else null */
    @SuppressWarnings("unchecked")
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> m_152132_(
            BlockEntityType<A> actual, BlockEntityType<E> expected, BlockEntityTicker<? super E> ticker) {
        return expected == actual ? (BlockEntityTicker<A>) ticker : null;
    }
}
