package dev.galmenex.world.structure.pieces;

import dev.galmenex.Galmenex;
import dev.galmenex.content.starborn.StarbornContent;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.world.structure.GalmenexPiece;
import dev.galmenex.world.structure.Canvas;
import dev.galmenex.world.structure.Fill;
import dev.galmenex.world.structure.Noise;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/** A meteoric strike: a noisy, slightly elliptical bowl with a lined floor and starfall ore,
 *  a scorched rim strewn with ejecta, an occasional loot cache, and Cinder Wisps. */
public final class CraterPiece extends GalmenexPiece {
    /** Loot table for the crater's cache. */
    public static final ResourceLocation CACHE_LOOT = Galmenex.id("chests/crater_cache");

    /**
     * At 0.5, the rim extends to 1.5 times the shaped radius.
     */
    private static final float RIM = 0.5f;     // rim band, as a multiple of radius

    private final int cx, cz, surfaceY, radius, depth;

    public CraterPiece(int cx, int cz, int surfaceY, int radius, int depth, long seed) {
        // The box is computed statically from the arguments, because the superclass needs it
        // before the fields are set.
        super(StarbornContent.CRATER_PIECE.get(), box(cx, cz, surfaceY, radius, depth), seed);
        this.cx = cx;
        this.cz = cz;
        this.surfaceY = surfaceY;
        this.radius = radius;
        this.depth = depth;
    }

    /**
     * These keys must match those written in save.
     */
    public CraterPiece(CompoundTag tag) {
        super(StarbornContent.CRATER_PIECE.get(), tag);
        cx = tag.m_128451_("CX");
        cz = tag.m_128451_("CZ");
        surfaceY = tag.m_128451_("SY");
        radius = tag.m_128451_("R");
        depth = tag.m_128451_("D");
    }

    private static BoundingBox box(int cx, int cz, int sy, int radius, int depth) {
        // For radius 10: ceil(10 × 1.5 × 1.3) = 20, plus 3 gives 23.
        int reach = (int) Math.ceil(radius * (1 + RIM) * 1.3) + 3;     // noise + ejecta headroom
        // Below the surface the box allows depth + 6 for the bowl and its lining. Above it allows
        // 14 for the ejecta, boulders and wisps.
        return new BoundingBox(cx - reach, sy - depth - 6, cz - reach,
                cx + reach, sy + 14, cz + reach);
    }

    @Override
    protected void save(CompoundTag tag) {
        tag.m_128405_("CX", cx);
        tag.m_128405_("CZ", cz);
        tag.m_128405_("SY", surfaceY);
        tag.m_128405_("R", radius);
        tag.m_128405_("D", depth);
    }

    /** Distance from the centre where 1.0 = rim, after shape distortion: noise roughens
     *  the outline and a seed-oriented elliptical stretch elongates it. Values up to
     *  1 + RIM fall in the rim band. */
    private double shapedDistance(int x, int z) {
        double dx = x - cx, dz = z - cz;
        float n = Noise.fbm(seed, x * 0.16, z * 0.16, 2);
        // Eight seed bits pick an orientation in 0..π. Since cos(2·angle) has period π, that range
        // covers every ellipse orientation.
        double angle = Math.atan2(dz, dx) - ((seed >>> 20) & 0xFF) / 255.0 * Math.PI;
        double stretch = 1 + 0.16 * Math.cos(2 * angle);               // ellipse axis
        // With noise at 0.5 the factor is 1.0. The stretch ranges from 0.84 to 1.16.
        return Math.sqrt(dx * dx + dz * dz) * (0.84 + 0.32 * n) / (radius * stretch);
    }

    @Override
    protected void build(Canvas c) {
        BlockState air = Blocks.f_50016_.m_49966_();
        BlockState rock = ModBlocks.METEORIC_ROCK.get().m_49966_();
        BlockState ore = ModBlocks.STARFALL_ORE.get().m_49966_();
        Fill lining = Fill.mix(
                rock, 42,
                Blocks.f_152597_.m_49966_(), 24,
                Blocks.f_50546_.m_49966_(), 20,
                Blocks.f_152550_.m_49966_(), 14);
        Fill scorch = Fill.mix(
                Blocks.f_50546_.m_49966_(), 6,
                rock, 3,
                Blocks.f_49994_.m_49966_(), 1);

        // The cache sits 60% of the radius out from the centre along a seed angle.
        double angle = ((seed >>> 8) & 1023) / 1023.0 * Math.PI * 2;
        int chestX = cx + (int) Math.round(Math.cos(angle) * radius * 0.6);
        int chestZ = cz + (int) Math.round(Math.sin(angle) * radius * 0.6);
        boolean hasCache = ((seed >>> 3) & 3) == 0;                    // 1 in 4 craters

        // The range is clamped to the canvas box, so each call visits only the columns inside it.
        int reach = (int) Math.ceil(radius * (1 + RIM) * 1.3) + 2;
        int x0 = Math.max(cx - reach, c.box.m_162395_()), x1 = Math.min(cx + reach, c.box.m_162399_());
        int z0 = Math.max(cz - reach, c.box.m_162398_()), z1 = Math.min(cz + reach, c.box.m_162401_());

        for (int z = z0; z <= z1; z++) {
            for (int x = x0; x <= x1; x++) {
                double t = shapedDistance(x, z);
                if (t > 1 + RIM) continue;
                int top = c.surface(x, z);
                // Columns are skipped when they have no surface, lie within 2 of the box bottom,
                // or have fluid on top.
                if (top == Integer.MIN_VALUE || top < c.box.m_162396_() + 2
                        || !c.get(x, top, z).m_60819_().m_76178_()) continue;

                if (t <= 1.0) {
                    // The bowl: parabolic basin with a lined floor, ore near the
                    // centre and a small starfall spire at the heart.
                    int bowl = (int) Math.round(depth * (1 - t * t));
                    int floor = top - bowl;
                    // Clearing 4 blocks above the old top removes anything left overhanging the
                    // bowl.
                    for (int y = floor + 1; y <= top + 4; y++) c.set(x, y, z, air);
                    c.set(x, floor, z, lining);
                    c.set(x, floor - 1, z, Fill.mix(rock, 3, Blocks.f_152550_.m_49966_(), 1));
                    // Ore replaces the lining just set, and only inside t < 0.36.
                    if (t < 0.36 && c.chance(x, floor, z, 0.5f))
                        c.set(x, floor, z, ore);
                    if (t < 0.2 && c.chance(x, floor + 1, z, 0.55f)) {
                        int spire = 1 + c.randInt(x, 0, z, 4);
                        for (int i = 1; i <= spire; i++) c.set(x, floor + i, z, ore);
                    }
                    // The cache column is placed only if it passes the column checks and lies in
                    // this canvas; otherwise the crater has no chest.
                    if (hasCache && x == chestX && z == chestZ)
                        c.chest(x, floor + 1, z,
                                Direction.m_122407_(c.randInt(x, 1, z, 4)), CACHE_LOOT);
                } else {
                    // Rim: scorched ground plus ragged ejecta.
                    double rimT = (t - 1.0) / RIM;     // 0 at lip → 1 at shaped outside
                    // The offset seed keeps the ejecta pattern independent of the outline noise.
                    float n = Noise.fbm(seed + 77, x * 0.3, z * 0.3, 2);
                    // Near the lip, where the noise is high, ejecta stands 2 blocks tall;
                    // otherwise 1 block by chance, thinning outward.
                    int h = rimT < 0.35 && n > 0.55f ? 2 :
                            (c.chance(x, top, z, 0.85f - (float) rimT * 0.5f) ? 1 : 0);
                    for (int i = 1; i <= h; i++) c.set(x, top + i, z, scorch);
                    // The surface itself scorched, fading with distance.
                    if (c.chance(x, top, z, 0.62f - (float) rimT * 0.45f))
                        c.set(x, top, z, scorch);
                }
            }
        }

        // Five ejecta boulders just beyond the rim, set on the surface where it is dry.
        for (int i = 0; i < 5; i++) {
            // Seed shifts of 0, 5, ..., 20 bits give each boulder its own angle. The unsigned
            // shift keeps the value non-negative, so the angle is 0..6.27 radians.
            double a = ((seed >>> (i * 5)) % 628) / 100.0;
            // The boulder distance is 1.15 to 1.5 times the radius (a 3-bit value over 20).
            double r = radius * (1.15 + ((seed >>> (i * 7 + 3)) & 7) / 20.0);
            int bx = cx + (int) Math.round(Math.cos(a) * r), bz = cz + (int) Math.round(Math.sin(a) * r);
            int top = c.surface(bx, bz);
            if (top == Integer.MIN_VALUE || !c.get(bx, top, bz).m_60819_().m_76178_()) continue;
            // Even boulders are 1 wide in x and 2 in z; odd boulders are the reverse.
            c.ellipsoid(bx, top + 1, bz, 1 + (i & 1), 1, 1 + ((i + 1) & 1),
                    Fill.onlyAir(Fill.mix(rock, 5, Blocks.f_152597_.m_49966_(), 2)));
        }

        // 1–2 wisps above the impact, spread around the centre column.
        int wisps = 1 + (int) ((seed >>> 16) & 1);
        for (int i = 0; i < wisps; i++) {
            // Wisp 0 sits at (-1.5, +1.5) from the centre column and wisp 1 at (+1.5, -1.5), with
            // yaws 0 and 90. A lone wisp is therefore off centre.
            c.spawn(StarbornContent.CINDER_WISP.get(),
                    cx + 0.5 + (i - 0.5) * 3, surfaceY + 2.5, cz + 0.5 + (0.5 - i) * 3, i * 90f);
        }
    }
}
