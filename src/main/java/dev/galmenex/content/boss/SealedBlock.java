/*
 * Defines a block with no state properties; it differs from a plain Block only in returning
 * Shapes.m_83040_() from m_7947_, the same shape LitBlock returns there.
 */
package dev.galmenex.content.boss;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A plain block whose {@code m_7947_} shape is empty.
 */
public class SealedBlock extends Block {
    public SealedBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_7947_(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.m_83040_();
    }
}
