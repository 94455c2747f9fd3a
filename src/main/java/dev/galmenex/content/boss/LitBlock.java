/*
 * Declares a block with one LIT boolean state, whose starting value each instance takes from its
 * constructor, and whose m_7947_ shape is Shapes.m_83040_() in every state.
 */
package dev.galmenex.content.boss;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A block with a {@link #LIT} state, used for the hour stones and stars.
 */
public class LitBlock extends Block {

    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

    public LitBlock(BlockBehaviour.Properties properties, boolean defaultLit) {
        super(properties);
        // Taking defaultLit lets one class serve blocks that start lit and blocks that start dark;
        // ArchonArena later flips LIT with setBlock.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LIT, defaultLit));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // LIT must be registered here for the constructor's default state to set it.
        builder.m_61104_(LIT);
    }

    @Override
    public VoxelShape m_7947_(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.m_83040_();
    }
}
