// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Something blocks can be read from. */
public interface BlockGetter {
    /** getBlockState(pos) */
    BlockState m_8055_(BlockPos pos);

    /** getBlockEntity(pos), or null */
    BlockEntity m_7702_(BlockPos pos);

    /**
     * clip(context): the first block (or fluid, if asked) the segment from..to meets, walking the
     * cells it crosses in order; a miss when none.
     */
    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45702_(), to = ctx.m_45693_();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int ex = (int) Math.floor(to.f_82479_), ey = (int) Math.floor(to.f_82480_), ez = (int) Math.floor(to.f_82481_);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dx);
        double tdy = sy == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dy);
        double tdz = sz == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dz);
        double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? (x + 1 - from.f_82479_) : (from.f_82479_ - x));
        double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? (y + 1 - from.f_82480_) : (from.f_82480_ - y));
        double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? (z + 1 - from.f_82481_) : (from.f_82481_ - z));
        int guard = Math.abs(ex - x) + Math.abs(ey - y) + Math.abs(ez - z) + 2;
        for (int i = 0; i < guard; i++) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockHitResult hit = clipCell(ctx, pos, from, to);
            if (hit != null) return hit;
            if (x == ex && y == ey && z == ez) break;
            if (tx <= ty && tx <= tz) { x += sx; tx += tdx; }
            else if (ty <= tz) { y += sy; ty += tdy; }
            else { z += sz; tz += tdz; }
        }
        Direction face = Direction.m_122372_((float) -dx, (float) -dy, (float) -dz);
        return BlockHitResult.m_82426_(to, face, BlockPos.m_274446_(to));
    }

    private BlockHitResult clipCell(ClipContext ctx, BlockPos pos, Vec3 from, Vec3 to) {
        BlockState state = m_8055_(pos);
        VoxelShape shape = ctx.m_45694_(state, this, pos);
        BlockHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (AABB box : shape.m_83299_()) {
            AABB b = box.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            var hit = b.m_82371_(from, to);
            if (hit.isPresent() && hit.get().m_82557_(from) < bestDist) {
                bestDist = hit.get().m_82557_(from);
                best = new BlockHitResult(hit.get(), faceOf(b, hit.get()), pos, false);
            }
        }
        // Fluids are tested only when no block shape was hit in this cell, as a full cube, and
        // SOURCE_ONLY acts like ANY; vanilla uses the fluid's own shape, picks only sources for
        // SOURCE_ONLY, and keeps whichever of the block and fluid hits is nearer.
        if (best == null && ctx.fluidMode() != ClipContext.Fluid.NONE && !state.m_60819_().m_76178_()) {
            var hit = new AABB(pos).m_82371_(from, to);
            if (hit.isPresent()) best = new BlockHitResult(hit.get(), faceOf(new AABB(pos), hit.get()), pos, false);
        }
        return best;
    }

    /**
     * The face is the box plane nearest the hit point, with ties going to the earlier entry in the
     * list; vanilla reports the face the ray crossed.
     */
    private static Direction faceOf(AABB b, Vec3 p) {
        double[] d = {
                Math.abs(p.f_82480_ - b.f_82289_), Math.abs(p.f_82480_ - b.f_82292_),
                Math.abs(p.f_82481_ - b.f_82290_), Math.abs(p.f_82481_ - b.f_82293_),
                Math.abs(p.f_82479_ - b.f_82288_), Math.abs(p.f_82479_ - b.f_82291_)};
        Direction[] faces = {Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
        int best = 0;
        for (int i = 1; i < 6; i++) if (d[i] < d[best]) best = i;
        return faces[best];
    }
}
