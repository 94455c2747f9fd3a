// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A ray for clip(): its ends, which block shapes stop it, and whether fluids do. */
public class ClipContext {
    /** Which block shape a ray meets. */
    public enum Block {
        /** The collision shape. */
        COLLIDER,
        /** The outline shape. */
        OUTLINE
    }

    /** Which fluids a ray meets. */
    public enum Fluid {
        NONE, SOURCE_ONLY, ANY
    }

    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.collisionContext = entity == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(entity);
    }

    /** getFrom() */
    public Vec3 m_45702_() { return from; }

    /** getTo() */
    public Vec3 m_45693_() { return to; }

    /** The fluid mode. */
    public Fluid fluidMode() { return fluid; }

    /** getBlockShape(state, getter, pos): the shape of a block the ray may meet */
    public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) {
        if (state.m_60795_()) return Shapes.m_83040_();
        return block == Block.COLLIDER
                ? state.m_60734_().m_5939_(state, level, pos, collisionContext)
                : state.m_60734_().m_5940_(state, level, pos, collisionContext);
    }
}
