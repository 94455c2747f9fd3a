package dev.galmenex.world.structure.pieces.boss;

import dev.galmenex.content.boss.BossContent;
import dev.galmenex.content.boss.LitBlock;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.world.structure.GalmenexPiece;
import dev.galmenex.world.structure.Canvas;
import dev.galmenex.world.structure.Fill;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/** The gate at the court's centre: a plinth, a ring of buttress pillars and a lintelled gate. */
public final class GalmenexGatePiece extends GalmenexPiece {

    private final int mx;
    private final int mz;
    private final int surfaceY;
    /** Horizontal unit vector pointing toward the gate's mouth. */
    private final int dx;
    private final int dz;

    /**
     * The box reaches 14 blocks out from the centre, enough for the radius-9 plinth and the
     * tablet. The gate, tablet and mouth gap all scale dx and dz directly, so these are expected
     * to be a unit step along x or z.
     */
    public GalmenexGatePiece(int mx, int mz, int surfaceY, int dx, int dz, long seed) {
        super(BossContent.GATE_PIECE.get(), new BoundingBox(
            mx - 14, surfaceY - 14, mz - 14, mx + 14, surfaceY + 22, mz + 14), seed);
        this.mx = mx;
        this.mz = mz;
        this.surfaceY = surfaceY;
        this.dx = dx;
        this.dz = dz;
    }

    /**
     * The keys read here must match the ones written in save.
     */
    public GalmenexGatePiece(CompoundTag tag) {
        super(BossContent.GATE_PIECE.get(), tag);
        this.mx = tag.m_128451_("MX");
        this.mz = tag.m_128451_("MZ");
        this.surfaceY = tag.m_128451_("SY");
        this.dx = tag.m_128451_("DX");
        this.dz = tag.m_128451_("DZ");
    }

    /** The centre of the court at surface level. */
    public BlockPos courtCenter() {
        return new BlockPos(mx, surfaceY, mz);
    }

    @Override
    protected void save(CompoundTag tag) {
        tag.m_128405_("MX", mx);
        tag.m_128405_("MZ", mz);
        tag.m_128405_("SY", surfaceY);
        tag.m_128405_("DX", dx);
        tag.m_128405_("DZ", dz);
    }

    /** Whether (x, z) is over the descent's 3-wide stair, which runs from the centre back toward the arena. */
    private boolean overStair(int x, int z) {
        return (x - mx) * dx + (z - mz) * dz <= 0 && Math.abs((z - mz) * dx - (x - mx) * dz) <= 1;
    }

    @Override
    protected void build(Canvas c) {
        BlockState mat = ModBlocks.VESPER_BRICKS.block().get().m_49966_();
        BlockState cracked = ModBlocks.CRACKED_VESPER_BRICKS.get().m_49966_();
        BlockState mossy = ModBlocks.WEATHERED_VESPER_BRICKS.get().m_49966_();
        BlockState polished = ModBlocks.POLISHED_VESPER.block().get().m_49966_();
        BlockState pillar = BossContent.HOUR_PILLAR.get().m_49966_();
        BlockState lamp = ModBlocks.STAR_LAMP.get().m_49966_();
        Fill masonry = Fill.mix(mat, 6, mossy, 3, cracked, 2);

        // ---- masonry plinth: a round platform over the court's centre,
        //      with foundation piers below it, open over the stair that leads down from the centre
        int plinth = 9;
        c.foundation(mx - plinth, mz - plinth, mx + plinth, mz + plinth, surfaceY - 1, 20,
            (cv, x, y, z) -> overStair(x, z) ? null : polished);
        for (int z = mz - plinth; z <= mz + plinth; z++) {
            for (int x = mx - plinth; x <= mx + plinth; x++) {
                double r = Math.hypot(x - mx, z - mz);
                // Cells beyond radius 9.5, columns this canvas does not hold, and the stair's are skipped.
                if (r > plinth + 0.5 || !c.inColumn(x, z) || overStair(x, z)) {
                    continue;
                }
                int top = c.surface(x, z);
                // A column whose surface is Integer.MIN_VALUE gets no plinth.
                if (top > Integer.MIN_VALUE) {
                    // Fills polished stone from just above the ground up to surfaceY. Where the
                    // ground already stands above surfaceY, this fills nothing.
                    for (int y = top + 1; y <= surfaceY + 1; y++) {
                        if (y > top && y <= surfaceY) {
                            c.set(x, y, z, Fill.of(polished));
                        }
                    }
                    // The outer band between radius 9.4 and 9.5 keeps a plain polished top. For
                    // example, offset (9, 3) lies at 9.49.
                    if (r < plinth + 0.4) {
                        c.set(x, surfaceY, z, Fill.mix(polished, 5, mat, 2, cracked, 1));
                    }
                }
            }
        }

        // ---- ring of short buttress pillars framing the plinth
        Direction mouth = GalmenexGeometry.directionOf(dx, dz);
        for (int k = 0; k < 8; k++) {
            // Eight pillars sit 45 degrees apart at radius 8. The diagonal ones round to offset
            // (6, 6), since 8 × cos 45° ≈ 5.66.
            double a = Math.PI * k / 4.0;
            int px = mx + (int) Math.round(Math.cos(a) * 8);
            int pz = mz + (int) Math.round(Math.sin(a) * 8);
            // leave a gap on the mouth side
            if (Math.abs(px - mx - dx * 8) <= 2 && Math.abs(pz - mz - dz * 8) <= 2) {
                continue;
            }
            int h = 7 + c.randInt(px, 0, pz, 6) - (c.chance(px, 1, pz, 0.35f) ? 3 : 0);
            c.box(px - 1, surfaceY + 1, pz - 1, px + 1, surfaceY + h, pz + 1, masonry);
            c.box(px, surfaceY + 1, pz, px, surfaceY + h, pz, pillar); // the hour motif, small
            // Only the taller pillars get a lamp, placed one block above their top.
            if (h >= 9) {
                c.set(px, surfaceY + h + 1, pz, lamp);
            }
        }

        // ---- the gate: two tall pillars on either side of the centre,
        //      across the mouth direction
        for (int side : new int[]{-3, 3}) {
            // (-dz, dx) is the mouth vector turned 90 degrees, so the two pillars stand 3 blocks
            // either side, across the mouth.
            int px = mx + (-dz) * side;
            int pz = mz + dx * side;
            c.box(px, surfaceY + 1, pz, px, surfaceY + 11, pz, pillar);
            c.box(px - 1, surfaceY + 1, pz - 1, px + 1, surfaceY + 2, pz + 1, polished);
        }
        // the lintel on top of the pillars, with the lit hour stone above its middle
        for (int p = -3; p <= 3; p++) {
            // The lintel spans the same ±3 as the pillars, one layer above their tops at surfaceY
            // + 11.
            c.set(mx + (-dz) * p, surfaceY + 12, mz + dx * p, polished);
        }
        c.set(mx, surfaceY + 13, mz, BossContent.HOUR_STONE.get().m_49966_()
            .m_61124_(LitBlock.LIT, true));
        // the gate's lore tablet beside the gate
        c.tablet(mx + (-dz) * 5 - dx * 2, surfaceY + 1, mz + dx * 5 - dz * 2,
            mouth.m_122424_(), "lore.gate_of_hours");

        // clear the block above the centre of the court
        if (c.canWrite(mx, surfaceY + 2, mz)) {
            c.set(mx, surfaceY + 2, mz, Blocks.f_50016_.m_49966_());
        }
    }
}
