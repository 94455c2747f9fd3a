// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Stairs made from a base block. */
public class StairBlock extends Block {
    /** FACING */
    public static final DirectionProperty f_56841_ = BlockStateProperties.f_61374_;

    private final Supplier<BlockState> base;

    public StairBlock(Supplier<BlockState> base, BlockBehaviour.Properties properties) {
        super(properties);
        this.base = base;
        m_49959_(f_49792_.m_61090_().m_61124_(f_56841_, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_56841_);
    }

    /** getShape: a bottom half slab plus the upper half on the facing side (where the next step is). */
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction f = state.m_61143_(f_56841_);
        double x0 = f.m_122429_() > 0 ? 0.5 : 0, x1 = f.m_122429_() < 0 ? 0.5 : 1;
        double z0 = f.m_122431_() > 0 ? 0.5 : 0, z1 = f.m_122431_() < 0 ? 0.5 : 1;
        return new VoxelShape(java.util.List.of(new AABB(0, 0, 0, 1, 0.5, 1), new AABB(x0, 0.5, z0, x1, 1, z1)));
    }

    /** The state of the block the stairs are made from. */
    public BlockState baseState() { return base.get(); }
}
