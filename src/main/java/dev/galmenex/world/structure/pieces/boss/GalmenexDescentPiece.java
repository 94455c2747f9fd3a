/*
 * Builds a straight stairway piece: rows n=0..steps+1 start at axis distance STAIR_S0, each one
 * block further along (dx, dz) and one block higher, with vesper walls, a brick ceiling, and the
 * top rows cleared to the sky. The Hour-Gate frame, with one lock stone, is then drawn across row
 * steps - GATE_BELOW_EXIT. stairPoint and gateStep use the same row arithmetic as build, so the
 * positions they hand out match the placed blocks.
 */
package dev.galmenex.world.structure.pieces.boss;

import dev.galmenex.content.boss.BossContent;
import dev.galmenex.content.boss.GateBlock;
import dev.galmenex.content.boss.LitBlock;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.world.structure.GalmenexPiece;
import dev.galmenex.world.structure.Canvas;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/**
 * A 5-wide Vesper stairway along the piece's axis, one block higher per step,
 * open to the sky over its upper stretch and crossed by the Hour-Gate.
 */
public final class GalmenexDescentPiece extends GalmenexPiece {

    private final int cx, cz, floorY, dx, dz, steps;

    public GalmenexDescentPiece(int cx, int cz, int floorY, int dx, int dz, int steps,
                                 long seed) {
        super(BossContent.DESCENT_PIECE.get(), box(cx, cz, floorY, dx, dz, steps), seed);
        this.cx = cx; this.cz = cz; this.floorY = floorY; this.dx = dx; this.dz = dz; this.steps = steps;
    }

    public GalmenexDescentPiece(CompoundTag tag) {
        super(BossContent.DESCENT_PIECE.get(), tag);
        this.cx = tag.m_128451_("CX"); this.cz = tag.m_128451_("CZ"); this.floorY = tag.m_128451_("FY");
        this.dx = tag.m_128451_("DX"); this.dz = tag.m_128451_("DZ"); this.steps = tag.m_128451_("N");
    }

    /**
     * Covers rows STAIR_S0 to STAIR_S0+steps+2 padded by 4. The top, floorY+steps+72, is the
     * highest cleared block: row steps+1 sits at floorY+steps+2 and the clearing reaches 70 above
     * it.
     */
    private static BoundingBox box(int cx, int cz, int floorY, int dx, int dz, int steps) {
        int s0 = GalmenexGeometry.STAIR_S0, s1 = GalmenexGeometry.STAIR_S0 + steps + 2;
        int xa = cx + dx * s0, xb = cx + dx * s1, za = cz + dz * s0, zb = cz + dz * s1;
        return new BoundingBox(Math.min(xa, xb) - 4, floorY - 3, Math.min(za, zb) - 4,
                Math.max(xa, xb) + 4, floorY + steps + 72, Math.max(za, zb) + 4);
    }

    @Override protected void save(CompoundTag tag) {
        tag.m_128405_("CX", cx); tag.m_128405_("CZ", cz); tag.m_128405_("FY", floorY);
        tag.m_128405_("DX", dx); tag.m_128405_("DZ", dz); tag.m_128405_("N", steps);
    }

    /** Centre position of stair step {@code n}. */
    public BlockPos stairPoint(int n) {
        // This is the stair block itself, not the air above it.
        int s = GalmenexGeometry.STAIR_S0 + n;
        return new BlockPos(px(s, 0), floorY + 1 + n, pz(s, 0));
    }

    public int steps() { return steps; }
    /** Index of the Hour-Gate step. */
    public int gateStep() { return steps - GalmenexGeometry.GATE_BELOW_EXIT; }

    private int px(int s, int p) { return cx + dx * s + (-dz) * p; }
    private int pz(int s, int p) { return cz + dz * s + dx * p; }

    @Override
    protected void build(Canvas c) {
        BlockState vesper = ModBlocks.POLISHED_VESPER.block().get().m_49966_();
        BlockState brick = ModBlocks.VESPER_BRICKS.block().get().m_49966_();
        BlockState carved = ModBlocks.CHISELED_VESPER.get().m_49966_();
        BlockState lamp = ModBlocks.STAR_LAMP.get().m_49966_();
        BlockState air = Blocks.f_50016_.m_49966_();
        BlockState hourPillar = BossContent.HOUR_PILLAR.get().m_49966_();
        Direction facing = GalmenexGeometry.directionOf(dx, dz);
        BlockState stairBlock = ModBlocks.POLISHED_VESPER.stairs().get().m_49966_()
                .m_61124_(StairBlock.f_56841_, facing);
        BlockState brass = ModBlocks.BRASS_PLATING.get().m_49966_();

        // Must match gateStep(), since both use steps - GATE_BELOW_EXIT.
        int gateStep = steps - GalmenexGeometry.GATE_BELOW_EXIT;
        for (int n = 0; n <= steps + 1; n++) {
            int s = GalmenexGeometry.STAIR_S0 + n, y = floorY + 1 + n;
            // That makes the last 18 rows, n=steps-16 to steps+1, the open stretch.
            boolean gateHall = n >= steps - 16;   // upper stretch is open to the sky
            for (int p = -2; p <= 2; p++) {
                int x = px(s, p), z = pz(s, p);
                boolean wall = Math.abs(p) == 2;
                // Wall columns run from two below the step to five above; in the open stretch they
                // stop two above it and the rest up to 70 is air.
                if (wall) {
                    for (int h = -2; h <= 5; h++)
                        c.set(x, y + h, z, h >= 3 && gateHall ? air : vesper);
                    if (gateHall) for (int h = 6; h <= 70; h++) c.set(x, y + h, z, air);
                } else {
                    for (int h = 1; h <= 4; h++) c.set(x, y + h, z, air);   // headroom
                    if (gateHall) for (int h = 5; h <= 70; h++) c.set(x, y + h, z, air);
                    c.set(x, y, z, stairBlock);
                    c.set(x, y - 1, z, vesper);
                    c.set(x, y - 2, z, vesper);
                }
            }
            if (!gateHall) {
                // The ceiling replaces the top wall blocks placed above.
                for (int p = -2; p <= 2; p++) c.set(px(s, p), y + 5, pz(s, p), brick);
            }
            // Wall lamps go at step+3 on rows 2, 7, 12 and so on; in the open stretch they stand
            // in the cleared space atop the lowered wall.
            if (n % 5 == 2) {
                c.set(px(s, -2), y + 3, pz(s, -2), lamp);
                c.set(px(s, 2), y + 3, pz(s, 2), lamp);
            }
            // On rows 5, 11, 17 and so on, both wall columns become hour pillars with a carved
            // cap, and brass replaces the middle three ceiling blocks.
            if (n % 6 == 5 && !gateHall) {   // a clock pillar pair now and then
                for (int h = 0; h <= 4; h++) {
                    c.set(px(s, -2), y + h, pz(s, -2), h == 4 ? carved : hourPillar);
                    c.set(px(s, 2), y + h, pz(s, 2), h == 4 ? carved : hourPillar);
                }
                for (int p = -1; p <= 1; p++) c.set(px(s, p), y + 5, pz(s, p), brass);
            }
        }

        // --- the Hour-Gate ---
        int gs = GalmenexGeometry.STAIR_S0 + gateStep, gy = floorY + 1 + gateStep;
        // The gate spans p=-3..3, one column past each stair wall, and ten layers up from the
        // step: a 3x4 door of gate blocks with LOCK true only at p=0, h=2, hour-pillar sides,
        // carved rows 8 and 9, and starglass in rows 5 to 7 above the door. Row 0 inside p=-2..2
        // matches no case and keeps the stairs.
        for (int p = -3; p <= 3; p++) for (int h = 0; h <= 9; h++) {
            boolean frame = Math.abs(p) == 3 || h == 9 || (h == 8 && Math.abs(p) <= 2);
            if (Math.abs(p) <= 1 && h >= 1 && h <= 4) {
                boolean lockStone = p == 0 && h == 2;
                c.set(px(gs, p), gy + h, pz(gs, p),
                        BossContent.HOUR_GATE.get().m_49966_()
                                .m_61124_(GateBlock.LOCK, lockStone));
            } else if (frame || (Math.abs(p) == 2 && h >= 1 && h <= 7)) {
                c.set(px(gs, p), gy + h, pz(gs, p),
                        Math.abs(p) >= 2 && h < 8 ? hourPillar : carved);
            } else if (h >= 5 && h <= 7 && Math.abs(p) <= 1) {
                c.set(px(gs, p), gy + h, pz(gs, p), ModBlocks.STARGLASS.get().m_49966_());
            }
        }
        // lit Hour Stone on top of the gate.
        c.set(px(gs, 0), gy + 9, pz(gs, 0),
                BossContent.HOUR_STONE.get().m_49966_().m_61124_(LitBlock.LIT, true));
    }
}
