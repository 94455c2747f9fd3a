/*
 * Builds the boss arena piece: a stone dome that is filled, then hollowed and speckled with stars,
 * a clock-face floor, pillars and hour stones at 30-degree steps, the Core on a raised dais, a
 * hanging armillary sphere, and a gated corridor running along (dx, dz) to a round antechamber. px
 * and pz turn an along-axis distance s and a sideways offset p into world x and z. build relies on
 * later placements replacing earlier ones, so the order of its passes matters. The five ints
 * written by save are all the state a reloaded piece needs.
 */
package dev.galmenex.world.structure.pieces.boss;

import dev.galmenex.Galmenex;
import dev.galmenex.content.boss.GalmenexCoreBlockEntity;
import dev.galmenex.content.boss.BossContent;
import dev.galmenex.content.boss.GateBlock;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.world.structure.GalmenexPiece;
import dev.galmenex.world.structure.Canvas;
import dev.galmenex.world.structure.Fill;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/**
 * The domed arena hall with its clock-face floor, the Core dais and the
 * antechamber behind the gate along the piece's axis.
 */
public final class GalmenexArenaPiece extends GalmenexPiece {

    /** Loot table of the antechamber chest. */
    public static final ResourceLocation ANTE_LOOT =
            Galmenex.id("chests/galmenex_antechamber");

    /**
     * dx and dz scale every along-axis distance; the antechamber centre, for one, lies at cx + dx
     * * ANTE_S, cz + dz * ANTE_S.
     */
    private final int cx, cz, floorY, dx, dz;

    public GalmenexArenaPiece(int cx, int cz, int floorY, int dx, int dz, long seed) {
        super(BossContent.ARENA_PIECE.get(), box(cx, cz, floorY, dx, dz), seed);
        this.cx = cx; this.cz = cz; this.floorY = floorY; this.dx = dx; this.dz = dz;
    }

    /**
     * Reads the keys written by save; renaming a key on only one side would make a reloaded piece
     * read zero for it.
     */
    public GalmenexArenaPiece(CompoundTag tag) {
        super(BossContent.ARENA_PIECE.get(), tag);
        this.cx = tag.m_128451_("CX"); this.cz = tag.m_128451_("CZ"); this.floorY = tag.m_128451_("FY");
        this.dx = tag.m_128451_("DX"); this.dz = tag.m_128451_("DZ");
    }

    /**
     * Joins a dome box of radius 32, from 6 below the floor to 2 above the shell top, with the
     * strip from the hall centre to 44 blocks along the axis, padded by 8, from 3 below to 12
     * above the floor. With dx=1, dz=0 the strip spans x from cx-8 to cx+52; min and max keep the
     * corners ordered when the axis points toward negative x or z.
     */
    private static BoundingBox box(int cx, int cz, int floor, int dx, int dz) {
        int r = 32;
        BoundingBox dome = new BoundingBox(cx - r, floor - 6, cz - r, cx + r,
                floor + GalmenexGeometry.DOME_R + GalmenexGeometry.SHELL + 2, cz + r);
        int s = 44;
        BoundingBox ante = new BoundingBox(Math.min(cx, cx + dx * s) - 8, floor - 3,
                Math.min(cz, cz + dz * s) - 8,
                Math.max(cx, cx + dx * s) + 8, floor + 12, Math.max(cz, cz + dz * s) + 8);
        return dome.m_162386_(ante);
    }

    @Override protected void save(CompoundTag tag) {
        tag.m_128405_("CX", cx); tag.m_128405_("CZ", cz); tag.m_128405_("FY", floorY);
        tag.m_128405_("DX", dx); tag.m_128405_("DZ", dz);
    }

    public BlockPos hallCenter() { return new BlockPos(cx, floorY, cz); }
    /** Centre of the round antechamber. */
    public BlockPos anteCenter() { return new BlockPos(cx + dx * GalmenexGeometry.ANTE_S, floorY, cz + dz * GalmenexGeometry.ANTE_S); }
    public Direction axis() { return GalmenexGeometry.directionOf(dx, dz); }

    /**
     * p turns the axis a quarter: for dx=1, dz=0, (s=29, p=-2) maps to (cx+29, cz-2); for dx=0,
     * dz=1 it maps to (cx+2, cz+29).
     */
    private int px(int s, int p) { return cx + dx * s + (-dz) * p; }
    private int pz(int s, int p) { return cz + dz * s + dx * p; }

    @Override
    protected void build(Canvas c) {
        BlockState stone = BossContent.SEALED_VESPER.get().m_49966_();
        BlockState tiles = BossContent.SEALED_TILES.get().m_49966_();
        BlockState polished = BossContent.SEALED_POLISHED.get().m_49966_();
        BlockState brass = ModBlocks.BRASS_PLATING.get().m_49966_();
        BlockState lamp = ModBlocks.STAR_LAMP.get().m_49966_();
        BlockState star = BossContent.DOME_STAR.get().m_49966_();
        int r = GalmenexGeometry.DOME_R + GalmenexGeometry.SHELL;

        // solid dome and base below the floor.
        c.ellipsoidShell(cx, floorY, cz, r, r, r, 0, true, Fill.of(stone));
        c.cylinder(cx, cz, r, floorY - 5, floorY, Fill.of(stone));
        // hollow the interior, then re-skin it with a speckle of dome stars.
        c.ellipsoidShell(cx, floorY + 1, cz, GalmenexGeometry.DOME_R, GalmenexGeometry.DOME_R,
                GalmenexGeometry.DOME_R, 0, true, Fill.AIR);
        // About one block in 38, chosen by the position hash, becomes a dome star.
        Fill speckle = (cc, x, y, z) -> Math.floorMod(cc.hash(x, y, z), 38) == 0
                ? star : stone;
        c.ellipsoidShell(cx, floorY + 1, cz, 29, 29, 29, 2, true, speckle);

        // Drawn after the hollowing so the air pass cannot clear the floor layer.
        floor(c, tiles, polished, brass);

        // twelve pillars with lamps
        for (int k = 0; k < 12; k++) {
            // Pillars take the half-hour angles 15, 45 ... 345, between the hour stones at
            // multiples of 30.
            int[] p = GalmenexGeometry.polar(k * 30 + 15, GalmenexGeometry.PILLAR_R);
            pillar(c, cx + p[0], cz + p[1], stone, brass, lamp);
        }

        // twelve Hour Stones set into the floor on brass plinths.
        BlockState hourStone = BossContent.HOUR_STONE.get().m_49966_();
        BlockState hourPillar = BossContent.HOUR_PILLAR.get().m_49966_();
        for (int k = 0; k < 12; k++) {
            int[] p = GalmenexGeometry.polar(k * 30, GalmenexGeometry.NUMERAL_R);
            int x = cx + p[0], z = cz + p[1];
            // The hour stone then replaces the plinth's centre block.
            c.box(x - 1, floorY, z - 1, x + 1, floorY, z + 1, brass);
            c.set(x, floorY, z, hourStone);
            // lamp-topped posts between the stones
            int[] w = GalmenexGeometry.polar(k * 30 + 15, 27);
            c.box(cx + w[0], floorY + 1, cz + w[1], cx + w[0], floorY + 3, cz + w[1],
                    hourPillar);
            c.set(cx + w[0], floorY + 4, cz + w[1], lamp);
        }

        // the central dais.
        c.cylinder(cx, cz, 6, floorY, floorY, Fill.checker(polished, tiles, 1));
        c.ring(cx, cz, 6, 4, floorY, floorY, Fill.of(brass));
        c.cylinder(cx, cz, 3, floorY + 1, floorY + 1, Fill.of(polished));
        // the Core on the dais; its block entity learns the gate bounds.
        c.set(cx, floorY + 2, cz, BossContent.GALMENEX_CORE.get().m_49966_());
        // Configuring happens only if this pass may write the Core's position and the block entity
        // there is a GalmenexCoreBlockEntity.
        if (c.canWrite(cx, floorY + 2, cz)
                && c.level.m_7702_(new BlockPos(cx, floorY + 2, cz))
                        instanceof GalmenexCoreBlockEntity core) {
            // The gate region runs from the lower jamb at p=-2, floorY+1 to the upper jamb at p=2,
            // floorY+4, so it covers the gate blocks and both jambs.
            BlockPos g0 = new BlockPos(px(29, -2), floorY + 1, pz(29, -2));
            BlockPos g1 = new BlockPos(px(29, 2), floorY + 4, pz(29, 2));
            // Which jamb has the smaller x or z depends on the axis: with dx=0, dz=1, g0 has
            // x=cx+2 and g1 has x=cx-2, hence the min and max.
            core.configure(new BlockPos(Math.min(g0.m_123341_(), g1.m_123341_()), g0.m_123342_(),
                    Math.min(g0.m_123343_(), g1.m_123343_())),
                    new BlockPos(Math.max(g0.m_123341_(), g1.m_123341_()), g1.m_123342_(),
                            Math.max(g0.m_123343_(), g1.m_123343_())), 26, 36);
        }

        // armillary sphere hanging in the dome.
        armillary(c, cx, floorY + 15, cz);

        antechamber(c, stone, polished, brass, lamp);
    }

    /** Clock-face floor: alternating sectors, brass hour lines and two brass rings. */
    private void floor(Canvas c, BlockState tiles, BlockState polished, BlockState brass) {
        int r = GalmenexGeometry.DOME_R;
        // only the part of the floor inside the box.
        int x0 = Math.max(cx - r, c.box.m_162395_()), x1 = Math.min(cx + r, c.box.m_162399_());
        int z0 = Math.max(cz - r, c.box.m_162398_()), z1 = Math.min(cz + r, c.box.m_162401_());
        for (int z = z0; z <= z1; z++)
            for (int x = x0; x <= x1; x++) {
                // These local dx and dz are offsets from the hall centre and hide the axis fields
                // for the rest of the loop.
                double dx = x - cx, dz = z - cz;
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (dist > r) continue;
                double a = GalmenexGeometry.clockAngle(dx, dz);
                // off is the arc length, in blocks, from the nearest 30-degree hour line. At dist
                // 10 and angle 33 the gap is 3 degrees, about 0.52 blocks, so the block is brass;
                // at 34 degrees it is about 0.59 and a sector tile is used instead.
                double off = Math.min(a % 30, 30 - a % 30) * Math.PI / 180 * dist;
                BlockState b;
                // Order decides overlaps: the dais gap beats the hour lines, which beat the rings
                // at radius 13 and 21; all other blocks alternate by sector parity.
                if (dist < 6.5) b = null;                          // dais
                else if (off < 0.55 && dist > 6.0) b = brass;      // hour line
                else if (Math.abs(dist - 13) < 0.6 || Math.abs(dist - 21) < 0.6) b = brass;
                else b = (GalmenexGeometry.sector(a) & 1) == 0 ? tiles : polished;
                if (b != null) c.set(x, floorY, z, b);
            }
    }

    /**
     * A pillar reaches floorY+20: a 5x5 stone base two high, a 3x3 hour-pillar core with brass
     * bands at floorY+3, +9 and +17, a 5x5 stone cap, and a 3x3 lamp.
     */
    private void pillar(Canvas c, int x, int z, BlockState stone, BlockState brass,
                        BlockState lamp) {
        BlockState clock = BossContent.HOUR_PILLAR.get().m_49966_();
        c.box(x - 2, floorY + 1, z - 2, x + 2, floorY + 2, z + 2, stone);
        c.box(x - 1, floorY + 3, z - 1, x + 1, floorY + 17, z + 1, clock);
        for (int ring : new int[]{floorY + 3, floorY + 9, floorY + 17})
            c.box(x - 1, ring, z - 1, x + 1, ring, z + 1, brass);
        c.box(x - 2, floorY + 18, z - 2, x + 2, floorY + 19, z + 2, stone);
        c.box(x - 1, floorY + 20, z - 1, x + 1, floorY + 20, z + 1, lamp);
    }

    private void armillary(Canvas c, int ox, int oy, int oz) {
        BlockState brass = BossContent.ARMILLARY_BRASS.get().m_49966_();
        BlockState green = BossContent.ARMILLARY_VERDIGRIS.get().m_49966_();
        BlockState glass = BossContent.ARMILLARY_BEAD.get().m_49966_();
        // glass sun high up in the dome.
        int sunY = floorY + GalmenexGeometry.DOME_R - 2;
        c.set(ox, sunY, oz, glass);
        // one bead on each side of the sun.
        for (Direction d : Direction.values())
            c.set(ox + d.m_122429_(), sunY + d.m_122430_(), oz + d.m_122431_(), glass);
        int radius = 9;
        double[][] rings = {{0, 0}, {60, 0}, {0, 60}, {40, 40}};
        for (int ri = 0; ri < rings.length; ri++) {
            double ax = Math.toRadians(rings[ri][0]), az = Math.toRadians(rings[ri][1]);
            // Samples grow with circumference at about 2.2 per block: ceil(2*pi*9*2.2) = 125 for
            // the radius-9 rings and 83 for the radius-6 ring, so neighbouring points fall under
            // half a block apart.
            for (int i = 0, n = (int) Math.ceil(2 * Math.PI * (ri == 3 ? radius - 3 : radius) * 2.2); i < n; i++) {
                double th = i * 2 * Math.PI / n;
                double r = (ri == 3 ? radius - 3 : radius);
                // ring in XZ plane, rotated by ax about X, then az about Z.
                double y = 0, x = r * Math.cos(th), zz = r * Math.sin(th);
                double y1 = y * Math.cos(ax) - zz * Math.sin(ax),
                       z1 = y * Math.sin(ax) + zz * Math.cos(ax);
                double x2 = x * Math.cos(az) - y1 * Math.sin(az),
                       y2 = x * Math.sin(az) + y1 * Math.cos(az);
                int bx = ox + (int) Math.round(x2), by = oy + (int) Math.round(y2),
                    bz = oz + (int) Math.round(z1);
                // Every ninth sample is a glass bead; otherwise rings 0 and 2 are brass and rings
                // 1 and 3 verdigris.
                BlockState b = (i % 9 == 0) ? glass : (ri % 2 == 0 ? brass : green);
                c.set(bx, by, bz, b);
            }
        }
    }

    private void antechamber(Canvas c, BlockState stone, BlockState polished, BlockState brass,
                             BlockState lamp) {
        BlockState carved = ModBlocks.CHISELED_VESPER.get().m_49966_();
        BlockState air = Blocks.f_50016_.m_49966_();
        // corridor s 27..32, 5 wide, 4 tall inside.
        for (int s = 27; s <= 32; s++) for (int p = -2; p <= 2; p++)
            for (int y = floorY; y <= floorY + 5; y++) {
                // The sideways edges, floor row and ceiling row are solid, leaving a 3-wide
                // channel of air from floorY+1 to floorY+4.
                boolean wall = Math.abs(p) == 2 || y == floorY || y == floorY + 5;
                c.set(px(s, p), y, pz(s, p),
                        wall ? (y == floorY ? polished : stone) : air);
            }
        // gate at s=29, placed open.
        for (int p = -1; p <= 1; p++) for (int y = floorY + 1; y <= floorY + 4; y++)
            c.set(px(29, p), y, pz(29, p),
                    BossContent.SEAL_GATE.get().m_49966_()
                            .m_61124_(GateBlock.OPEN, true));
        // jamb pillars either side of the gate.
        for (int y = floorY + 1; y <= floorY + 4; y++) {
            // These jambs are the corners of the gate region handed to the Core in build.
            c.set(px(29, -2), y, pz(29, -2), BossContent.HOUR_PILLAR.get().m_49966_());
            c.set(px(29, 2), y, pz(29, 2), BossContent.HOUR_PILLAR.get().m_49966_());
        }

        // round antechamber centred at s=37.
        int ax = cx + dx * GalmenexGeometry.ANTE_S, az = cz + dz * GalmenexGeometry.ANTE_S;
        // This solid cylinder also fills the corridor slices that lie inside it, which is why
        // those slices are cleared again below.
        c.cylinder(ax, az, 6, floorY - 1, floorY + 9, Fill.of(stone));
        c.cylinder(ax, az, 5, floorY + 1, floorY + 8, Fill.AIR);
        c.cylinder(ax, az, 5, floorY, floorY,
                Fill.checker(polished, BossContent.SEALED_TILES.get().m_49966_(), 1));
        // brass ring around a mosaic centre tile.
        c.ring(ax, az, 2, 1, floorY, floorY, Fill.of(brass));
        c.set(ax, floorY, az, ModBlocks.VESPER_MOSAIC.get().m_49966_());
        c.ring(ax, az, 5, 4, floorY + 4, floorY + 4, Fill.of(brass));
        c.cylinder(ax, az, 1, floorY + 8, floorY + 8, Fill.of(lamp));

        // open the passages at s=31 (the stone ring's near wall, which the hollow leaves), 32, 42 and 43.
        for (int p = -1; p <= 1; p++) for (int y = floorY + 1; y <= floorY + 4; y++) {
            c.set(px(31, p), y, pz(31, p), air);
            c.set(px(32, p), y, pz(32, p), air);
        }
        // s=42 and 43 cut through the far side of the chamber wall.
        for (int p = -1; p <= 1; p++) for (int y = floorY + 1; y <= floorY + 4; y++)
            c.set(px(42, p), y, pz(42, p), air);
        for (int p = -1; p <= 1; p++) for (int y = floorY + 1; y <= floorY + 4; y++)
            c.set(px(43, p), y, pz(43, p), air);

        // three lore tablets and a loot chest in the wall niches.
        String[] tablets = {"lore.the_archon", "lore.twelve_hours", "lore.the_last_astronomer"};
        // Niches sit at 45, 135, 225 and 315 degrees, 4.5 blocks out and rounded; with dx=1, dz=0
        // the first lands at ax+3, az+3. The first three take tablets and the fourth, past the end
        // of tablets, takes the loot chest.
        for (int i = 0; i < 4; i++) {
            double a = Math.toRadians(45 + i * 90);
            // niche position rotated into the piece's axis.
            int wx = ax + (int) Math.round((Math.cos(a) * dx - Math.sin(a) * dz) * 4.5);
            int wz = az + (int) Math.round((Math.cos(a) * dz + Math.sin(a) * dx) * 4.5);
            c.set(wx, floorY + 3, wz, carved);
            c.set(wx, floorY + 4, wz, lamp);
            // f points from the niche toward the chamber centre, so the tablet or chest stands one
            // block inward and is given f as its facing.
            Direction f = Direction.m_122372_(ax - wx, 0, az - wz);
            int tx = wx + f.m_122429_(), tz = wz + f.m_122431_();
            if (i < tablets.length)
                c.tablet(tx, floorY + 1, tz, f, tablets[i]);
            else
                c.chest(tx, floorY + 1, tz, f, ANTE_LOOT);
        }
    }
}
