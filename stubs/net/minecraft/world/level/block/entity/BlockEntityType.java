// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** A kind of block entity: how to make one, and which blocks carry it. */
public class BlockEntityType<T extends BlockEntity> {
    /** CHEST */
    public static final BlockEntityType<ChestBlockEntity> f_58918_ =
            new BlockEntityType<>(ChestBlockEntity::new, Set.of(Blocks.f_50087_), null);
    /** MOB_SPAWNER */
    public static final BlockEntityType<SpawnerBlockEntity> f_58920_ =
            new BlockEntityType<>(SpawnerBlockEntity::new, Set.of(Blocks.f_50085_), null);

    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    /** (factory, validBlocks, dataFixerType): the data-fixer type is unused here (null) */
    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks, Object dataFixerType) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    /** Makes a block entity at a position. */
    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    /** Builds a type for some blocks. */
    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        /** of(factory, blocks...) */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>(factory, Set.of(blocks));
        }

        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return m_155273_(factory, blocks);
        }

        /** build(dataFixerType): the data-fixer type is unused here (null) */
        public BlockEntityType<T> m_58966_(Object dataFixerType) { return new BlockEntityType<>(factory, validBlocks, dataFixerType); }

        public BlockEntityType<T> build(Object dataFixerType) { return m_58966_(dataFixerType); }
    }
}
