/*
 * Builds a standing monolith at a fixed centre: foundation piers, then a radius-8 polished plinth
 * one block thick at baseY, a radius-3 brick shaft rising 28 blocks, a radius-2 lamp crown two
 * blocks high and a one-block-wide spire. The centre and base height are the only saved state,
 * stored under the keys CX, CZ and BY.
 */
package dev.galmenex.world.structure.pieces.boss;

import dev.galmenex.content.boss.BossContent;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.world.structure.GalmenexPiece;
import dev.galmenex.world.structure.Canvas;
import dev.galmenex.world.structure.Fill;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/** A tall shaft on a round plinth, crowned with lamps and a spire. */
public final class MonolithPiece extends GalmenexPiece {

    private final int cx;
    private final int cz;
    private final int baseY;

    public MonolithPiece(int cx, int cz, int baseY, long seed) {
        // The box reaches 10 blocks out from the centre and 40 above baseY, enough for the spire's
        // top at baseY + 36.
        super(BossContent.MONOLITH_PIECE.get(), new BoundingBox(
            cx - 10, baseY - 10, cz - 10, cx + 10, baseY + 40, cz + 10), seed);
        this.cx = cx;
        this.cz = cz;
        this.baseY = baseY;
    }

    public MonolithPiece(CompoundTag tag) {
        super(BossContent.MONOLITH_PIECE.get(), tag);
        // These keys must match those written in save, or a reloaded piece builds at another spot.
        this.cx = tag.m_128451_("CX");
        this.cz = tag.m_128451_("CZ");
        this.baseY = tag.m_128451_("BY");
    }

    @Override
    protected void save(CompoundTag tag) {
        tag.m_128405_("CX", cx);
        tag.m_128405_("CZ", cz);
        tag.m_128405_("BY", baseY);
    }

    @Override
    protected void build(Canvas c) {
        BlockState mat = ModBlocks.VESPER_BRICKS.block().get().m_49966_();
        BlockState polished = ModBlocks.POLISHED_VESPER.block().get().m_49966_();

        // foundation piers under the plinth
        c.foundation(cx - 8, cz - 8, cx + 8, cz + 8, baseY - 1, 30, Fill.of(polished));
        // wide plinth
        c.cylinder(cx, cz, 8, baseY, baseY, Fill.of(polished));
        // shaft
        c.cylinder(cx, cz, 3, baseY + 1, baseY + 28, Fill.of(mat));
        // The lamp crown is one block narrower than the shaft, leaving a ledge around it at baseY
        // + 29.
        c.cylinder(cx, cz, 2, baseY + 29, baseY + 30, Fill.of(ModBlocks.STAR_LAMP.get().m_49966_()));
        // thin spire on top
        c.box(cx, baseY + 31, cz, cx, baseY + 36, cz, Blocks.f_152587_.m_49966_());
    }
}
