package dev.galmenex.world.structure;

import dev.galmenex.content.nav.LoreTabletBlock;
import dev.galmenex.content.nav.LoreTabletBlockEntity;
import dev.galmenex.content.nav.NavContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A bounds-checked block target for one chunk's slice of a piece.
 *
 * <p>Every write is clipped to the given {@link BoundingBox} and the level's height range. There is no shared
 * {@code RandomSource}: each random choice is derived from {@link #seed} by hashing the block's world
 * coordinates, so a block comes out the same in whichever chunk draws it.
 */
public final class Canvas {

    public final WorldGenLevel level;
    public final BoundingBox box;
    /** One stable seed for the whole structure. */
    public final long seed;

    /**
     * One mutable position is reused by every read and write, so a Canvas must stay on one thread.
     */
    private final BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos();
    private final int minY;
    private final int maxY;

    public Canvas(WorldGenLevel level, BoundingBox box, long seed) {
        this.level = level;
        this.box = box;
        this.seed = seed;
        // The writable Y range is where the box and the level's height range overlap. The level's
        // upper bound is treated as exclusive, hence the -1.
        this.minY = Math.max(level.m_141937_(), box.m_162396_());
        this.maxY = Math.min(level.m_151558_() - 1, box.m_162400_());
    }

    // --- Deterministic noise -------------------------------------------------------------------

    /**
     * A stable 32-bit hash of a world coordinate under this structure's seed. SplitMix64-style mixing, so
     * neighbouring coordinates decorrelate.
     */
    public int hash(int x, int y, int z) {
        long h = seed;
        // Each coordinate is widened to long before its multiply, so large coordinates don't
        // overflow int. Each axis gets its own constant.
        h ^= x * 0x9E3779B97F4A7C15L;
        h ^= y * 0xC2B2AE3D27D4EB4FL;
        h ^= z * 0x165667B19E3779F9L;
        h ^= (h >>> 29);
        h *= 0xBF58476D1CE4E5B9L;
        h ^= (h >>> 32);
        // Only the low 32 bits of the mixed value are kept.
        return (int) h;
    }

    /** Uniform float in [0,1) at a coordinate. */
    public float rand(int x, int y, int z) {
        // Takes the top 24 bits as an unsigned value and divides by 2^24. A hash of 0xFFFFFFFF
        // gives 16777215/16777216, so the result never reaches 1.0. 24 bits fit a float's
        // significand exactly.
        return (hash(x, y, z) >>> 8) / (float) (1 << 24);
    }

    /** True with probability {@code chance} at a coordinate. */
    public boolean chance(int x, int y, int z, float chance) {
        return rand(x, y, z) < chance;
    }

    /** Integer in [0, bound) at a coordinate. */
    public int randInt(int x, int y, int z, int bound) {
        // floorMod keeps the result non-negative for negative hashes. A bound of 0 throws
        // ArithmeticException.
        return Math.floorMod(hash(x, y, z), bound);
    }

    // --- Queries -------------------------------------------------------------------------------

    /** Whether a write at world X/Y/Z falls inside this canvas's box and height range. */
    public boolean canWrite(int x, int y, int z) {
        return y >= minY && y <= maxY && box.m_260866_(x, y, z);
    }

    /** Whether {@code (x,z)} lies over this box; terrain queries are only answered here. */
    public boolean inColumn(int x, int z) {
        // Only X and Z are tested, so height queries still work for columns whose Y is outside the
        // writable range.
        return x >= box.m_162395_() && x <= box.m_162399_() && z >= box.m_162398_() && z <= box.m_162401_();
    }

    public BlockState get(int x, int y, int z) {
        // Reads outside the writable area report air rather than reading past the box.
        return canWrite(x, y, z) ? level.m_8055_(mut.m_122178_(x, y, z)) : Blocks.f_50016_.m_49966_();
    }

    /** Top block of the column from the worldgen surface heightmap, or {@code Integer.MIN_VALUE} outside. */
    public int surface(int x, int z) {
        // The -1 turns the heightmap's first free Y into the top block. Callers must check for
        // MIN_VALUE before doing arithmetic on the result.
        return inColumn(x, z) ? level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1 : Integer.MIN_VALUE;
    }

    public int floor(int x, int z) {
        // Like surface, but from the ocean-floor heightmap. Returns MIN_VALUE outside the column.
        return inColumn(x, z) ? level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z) - 1 : Integer.MIN_VALUE;
    }

    // --- Primitives. Every one clips to canWrite, so callers never bound-check. -----------------

    public boolean set(int x, int y, int z, BlockState state) {
        // A null state is the Fill convention for leaving a block as it is, so nothing is written.
        if (state == null || !canWrite(x, y, z)) return false;
        // Flag 2 without flag 1, so neighbouring blocks get no update notification during
        // generation.
        level.m_7731_(mut.m_122178_(x, y, z), state, 2);
        return true;
    }

    public boolean set(int x, int y, int z, Fill fill) {
        // Bounds are checked before the Fill runs, so fills that read the world are never
        // evaluated outside the canvas.
        return canWrite(x, y, z) && set(x, y, z, fill.at(this, x, y, z));
    }

    /** Fill an axis-aligned box with a {@link Fill}, evaluated per block. */
    public void box(int x0, int y0, int z0, int x1, int y1, int z1, Fill fill) {
        // The corners are sorted and clamped once up front. A shape lying fully outside the box
        // gives an empty range, and the loops don't run.
        int ax = Math.max(Math.min(x0, x1), box.m_162395_());
        int bx = Math.min(Math.max(x0, x1), box.m_162399_());
        int ay = Math.max(Math.min(y0, y1), minY);
        int by = Math.min(Math.max(y0, y1), maxY);
        int az = Math.max(Math.min(z0, z1), box.m_162398_());
        int bz = Math.min(Math.max(z0, z1), box.m_162401_());
        for (int y = ay; y <= by; y++) {
            for (int z = az; z <= bz; z++) {
                for (int x = ax; x <= bx; x++) {
                    set(x, y, z, fill.at(this, x, y, z));
                }
            }
        }
    }

    public void box(int x0, int y0, int z0, int x1, int y1, int z1, BlockState state) {
        box(x0, y0, z0, x1, y1, z1, Fill.of(state));
    }

    /** Shell of a box: walls + floor + roof, optional interior. */
    public void hollowBox(int x0, int y0, int z0, int x1, int y1, int z1, Fill shell, Fill inside) {
        int minX = Math.min(x0, x1), maxX = Math.max(x0, x1);
        int minYb = Math.min(y0, y1), maxYb = Math.max(y0, y1);
        int minZ = Math.min(z0, z1), maxZ = Math.max(z0, z1);
        if (inside != null) {
            box(minX + 1, minYb + 1, minZ + 1, maxX - 1, maxYb - 1, maxZ - 1, inside);
        }
        box(minX, minYb, minZ, maxX, minYb, maxZ, shell);
        box(minX, maxYb, minZ, maxX, maxYb, maxZ, shell);
        // The side walls skip the floor and roof rows, and the X walls also skip the Z rows. This
        // way every block of the shell is written once.
        box(minX, minYb + 1, minZ, maxX, maxYb - 1, minZ, shell);
        box(minX, minYb + 1, maxZ, maxX, maxYb - 1, maxZ, shell);
        box(minX, minYb + 1, minZ + 1, minX, maxYb - 1, maxZ - 1, shell);
        box(maxX, minYb + 1, minZ + 1, maxX, maxYb - 1, maxZ - 1, shell);
    }

    /** Walls only (perimeter, no floor/roof). */
    public void walls(int x0, int y0, int z0, int x1, int y1, int z1, Fill fill) {
        int minX = Math.min(x0, x1), maxX = Math.max(x0, x1);
        int minZ = Math.min(z0, z1), maxZ = Math.max(z0, z1);
        // Y is passed unsorted; box sorts it.
        box(minX, y0, minZ, maxX, y1, minZ, fill);
        box(minX, y0, maxZ, maxX, y1, maxZ, fill);
        // These X walls leave out the two corner columns that the Z walls already drew.
        box(minX, y0, minZ + 1, minX, y1, maxZ - 1, fill);
        box(maxX, y0, minZ + 1, maxX, y1, maxZ - 1, fill);
    }

    public void column(int x, int z, int y0, int y1, Fill fill) {
        if (!inColumn(x, z)) return;
        for (int y = Math.max(Math.min(y0, y1), minY); y <= Math.min(Math.max(y0, y1), maxY); y++) {
            set(x, y, z, fill.at(this, x, y, z));
        }
    }

    public void cylinder(int cx, int cz, int r, int y0, int y1, Fill fill) {
        // An inner radius of -1 makes inner2 equal -1, so every d2 passes, including the centre.
        ring(cx, cz, r, -1, y0, y1, fill);
    }

    /** Hollow cylinder: every block with {@code rInner < d <= rOuter}. {@code rInner<0} gives a solid column. */
    public void ring(int cx, int cz, int rOuter, int rInner, int y0, int y1, Fill fill) {
        int ax = Math.max(cx - rOuter, box.m_162395_()), bx = Math.min(cx + rOuter, box.m_162399_());
        int az = Math.max(cz - rOuter, box.m_162398_()), bz = Math.min(cz + rOuter, box.m_162401_());
        int ay = Math.max(Math.min(y0, y1), minY), by = Math.min(Math.max(y0, y1), maxY);
        // r² + r is roughly d < r + 0.5, because (r + 0.5)² = r² + r + 0.25. For r = 3 the limit
        // is 12, which includes offset (3,1) at 10 but not (3,2) at 13.
        int outer2 = rOuter * rOuter + rOuter;
        int inner2 = rInner < 0 ? -1 : rInner * rInner + rInner;
        for (int z = az; z <= bz; z++) {
            for (int x = ax; x <= bx; x++) {
                int d2 = (x - cx) * (x - cx) + (z - cz) * (z - cz);
                if (d2 <= outer2 && d2 > inner2) {
                    for (int y = ay; y <= by; y++) set(x, y, z, fill.at(this, x, y, z));
                }
            }
        }
    }

    public void sphere(int cx, int cy, int cz, int r, Fill fill) {
        ellipsoid(cx, cy, cz, r, r, r, fill);
    }

    /** Solid ellipsoid. */
    public void ellipsoid(int cx, int cy, int cz, int rx, int ry, int rz, Fill fill) {
        ellipsoidShell(cx, cy, cz, rx, ry, rz, 0, false, fill);
    }

    /**
     * Ellipsoid shell of the given wall thickness (0 = solid), optionally only the upper half.
     */
    public void ellipsoidShell(int cx, int cy, int cz, int rx, int ry, int rz, int thickness, boolean upperHalf, Fill fill) {
        int ax = Math.max(cx - rx, box.m_162395_()), bx = Math.min(cx + rx, box.m_162399_());
        int az = Math.max(cz - rz, box.m_162398_()), bz = Math.min(cz + rz, box.m_162401_());
        // The upper half starts at cy, so the centre layer is included.
        int ay = Math.max(upperHalf ? cy : cy - ry, minY), by = Math.min(cy + ry, maxY);
        double irx = rx - thickness, iry = ry - thickness, irz = rz - thickness;
        for (int y = ay; y <= by; y++) {
            double ny = (double) (y - cy) / ry;
            for (int z = az; z <= bz; z++) {
                double nz = (double) (z - cz) / rz;
                for (int x = ax; x <= bx; x++) {
                    double nx = (double) (x - cx) / rx;
                    if (nx * nx + ny * ny + nz * nz > 1.0) continue;
                    // The hollow test only runs while every inner radius is positive. A thickness
                    // at or above any radius gives a solid ellipsoid.
                    if (thickness > 0 && irx > 0 && iry > 0 && irz > 0) {
                        double ix = (x - cx) / irx, iy = (y - cy) / iry, iz = (z - cz) / irz;
                        // Only blocks strictly inside the inner ellipsoid are skipped, so blocks
                        // on its boundary stay part of the wall.
                        if (ix * ix + iy * iy + iz * iz < 1.0) continue;
                    }
                    set(x, y, z, fill.at(this, x, y, z));
                }
            }
        }
    }

    /** Voxelised line. */
    public void line(int x0, int y0, int z0, int x1, int y1, int z1, Fill fill) {
        int dx = Math.abs(x1 - x0), dy = Math.abs(y1 - y0), dz = Math.abs(z1 - z0);
        // Stepping along the longest axis keeps consecutive points at most one block apart. From
        // (0,0,0) to (4,2,0) there are 5 points, with y rounding to 0, 1, 1, 2, 2.
        int n = Math.max(dx, Math.max(dy, dz));
        // A zero-length line is a single block, and this also avoids dividing by zero for t.
        if (n == 0) {
            set(x0, y0, z0, fill);
            return;
        }
        for (int i = 0; i <= n; i++) {
            float t = (float) i / n;
            set(Math.round(x0 + (x1 - x0) * t), Math.round(y0 + (y1 - y0) * t), Math.round(z0 + (z1 - z0) * t), fill);
        }
    }

    /**
     * Solid foundation from {@code yTop} down to the terrain it lands on, within this column. {@code maxDepth}
     * caps how far into a ravine it digs.
     */
    public void foundation(int x0, int z0, int x1, int z1, int yTop, int maxDepth, Fill fill) {
        int ax = Math.max(Math.min(x0, x1), box.m_162395_()), bx = Math.min(Math.max(x0, x1), box.m_162399_());
        int az = Math.max(Math.min(z0, z1), box.m_162398_()), bz = Math.min(Math.max(z0, z1), box.m_162401_());
        for (int z = az; z <= bz; z++) {
            for (int x = ax; x <= bx; x++) {
                int y = yTop;
                // Writes at most maxDepth blocks counting yTop, and never below minY, so a
                // maxDepth of 0 places nothing. Above maxY, get reports air and set writes
                // nothing, so those steps count toward maxDepth without placing.
                for (; y > yTop - maxDepth && y >= minY; y--) {
                    BlockState s = get(x, y, z);
                    // Stop at the first solid, non-replaceable block without fluid.
                    if (!s.m_60795_() && !s.m_247087_() && s.m_60819_().m_76178_()) break;
                    set(x, y, z, fill.at(this, x, y, z));
                }
            }
        }
    }

    // --- Compound structural features ----------------------------------------------------------

    public boolean chest(int x, int y, int z, Direction facing, ResourceLocation lootTable) {
        // Checked first so the block entity is only looked up at a position this canvas just
        // wrote.
        if (!canWrite(x, y, z)) return false;
        set(x, y, z, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, facing));
        BlockEntity be = level.m_7702_(mut.m_122178_(x, y, z));
        if (be instanceof RandomizableContainerBlockEntity container) {
            // The value passed with the loot table is the coordinate hash. It depends only on the
            // structure seed and position, so the same chest gets the same value every time.
            container.m_59626_(lootTable, hash(x, y, z));
            return true;
        }
        return false;
    }

    /** Places a lore tablet and seeds it with {@code entryId}. */
    public boolean tablet(int x, int y, int z, Direction facing, String entryId) {
        if (!canWrite(x, y, z)) return false;
        set(x, y, z, NavContent.LORE_TABLET.get().m_49966_().m_61124_(LoreTabletBlock.FACING, facing));
        if (level.m_7702_(mut.m_122178_(x, y, z)) instanceof LoreTabletBlockEntity be) {
            be.setEntry(entryId);
            return true;
        }
        return false;
    }

    /** Places a vanilla mob spawner for {@code type} with default range, cap and delays. */
    public boolean spawner(int x, int y, int z, EntityType<?> type) {
        // Spawn range 6, at most 3 nearby, and a delay of 20 to 80 ticks.
        return spawner(x, y, z, type, 6, 3, 20, 80);
    }

    public boolean spawner(int x, int y, int z, EntityType<?> type, int spawnRange, int maxNearby, int minDelay, int maxDelay) {
        if (!canWrite(x, y, z)) return false;
        set(x, y, z, Blocks.f_50085_.m_49966_());
        BlockEntity be = level.m_7702_(mut.m_122178_(x, y, z));
        if (be instanceof SpawnerBlockEntity spawner) {
            spawner.m_252803_(type, level.m_213780_());
            // The limits are set as NBT shorts, so values above 32767 wrap. For example, 40000
            // becomes -25536. RequiredPlayerRange is always 16.
            CompoundTag tag = spawner.m_187482_();
            tag.m_128376_("SpawnRange", (short) spawnRange);
            tag.m_128376_("MaxNearbyEntities", (short) maxNearby);
            tag.m_128376_("MinSpawnDelay", (short) minDelay);
            tag.m_128376_("MaxSpawnDelay", (short) maxDelay);
            tag.m_128376_("RequiredPlayerRange", (short) 16);
            spawner.m_142466_(tag);
            return true;
        }
        return false;
    }

    // --- Vanilla spawning ----------------------------------------------------------------------

    /** Spawn a mob by registry id, or {@code null} if the id is unknown/absent or the spot is outside. */
    public Mob spawnById(String entityId, double x, double y, double z, float yaw) {
        ResourceLocation id = ResourceLocation.m_135820_(entityId);
        // A null id is rejected along with ids that have no registered type.
        if (id == null || !ForgeRegistries.ENTITY_TYPES.containsKey(id)) return null;
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        if (type == null) return null;
        // Non-mob entity types are rejected.
        if (!(type.m_20615_(level.m_6018_()) instanceof Mob mob)) return null;
        if (!canWrite(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z))) return null;
        return spawn(mob, x, y, z, yaw);
    }

    public <T extends Mob> T spawn(EntityType<T> type, double x, double y, double z, float yaw) {
        // The check uses the floored block position, so x = 15.9 counts as block 15.
        int bx = Mth.m_14107_(x), by = Mth.m_14107_(y), bz = Mth.m_14107_(z);
        if (!canWrite(bx, by, bz)) return null;
        T mob = type.m_20615_(level.m_6018_());
        return mob == null ? null : spawn(mob, x, y, z, yaw);
    }

    private <T extends Mob> T spawn(T mob, double x, double y, double z, float yaw) {
        mob.m_7678_(x, y, z, yaw, 0f);
        // The position is set first. The difficulty passed is looked up at that same spot, and the
        // spawn type is STRUCTURE.
        mob.m_6518_(level, level.m_6436_(BlockPos.m_274561_(x, y, z)), MobSpawnType.STRUCTURE, null, null);
        mob.m_21530_();
        level.m_47205_(mob);
        return mob;
    }
}
