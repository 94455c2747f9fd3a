package dev.galmenex.content.boss.archon;

import dev.galmenex.content.boss.BossContent;
import dev.galmenex.content.boss.LitBlock;
import dev.galmenex.world.structure.pieces.boss.GalmenexGeometry;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The arena's floor geometry around its core: clock angles, sectors, floor
 * points, cover checks, the hour-stone numerals and the dome stars.
 */
public final class ArchonArena {

    /** The floor's radius. */
    public static final int RADIUS = 28;

    /** Stars toggled per tick while the queue drains. */
    private static final int TOGGLES_PER_TICK = 6;

    private final ServerLevel level;
    private final BlockPos core;
    /**
     * The cache starts all false, so darkening a numeral writes nothing until it was lit through
     * setNumeral. This holds even if the block in the world is lit.
     */
    private final boolean[] numeralLit = new boolean[12];
    private final Deque<BlockPos> pending = new ArrayDeque<>();
    private boolean pendingLit;
    /**
     * Scanned once on the first loaded setStars and then reused. Stars placed after that are never
     * picked up.
     */
    private List<BlockPos> stars;

    public ArchonArena(ServerLevel level, BlockPos core) {
        this.level = level;
        this.core = core;
    }

    // --- the lattice ---

    public int floorY() {
        // The floor block layer sits two below the core; floorTop is its upper face.
        return core.m_123342_() - 2;
    }

    public double floorTop() {
        return floorY() + 1;
    }

    public double cx() {
        return core.m_123341_() + 0.5;
    }

    public double cz() {
        return core.m_123343_() + 0.5;
    }

    /** The floor's centre at floor height. */
    public Vec3 floorCenter() {
        return new Vec3(cx(), floorTop(), cz());
    }

    public boolean contains(Vec3 pos) {
        double dx = pos.f_82479_ - cx();
        double dz = pos.f_82481_ - cz();
        // The edge counts as inside: 28 * 28 = 784 is compared with <=.
        return dx * dx + dz * dz <= (double) RADIUS * RADIUS;
    }

    /** Clock angle of a point about the core. */
    public double angle(Vec3 pos) {
        return GalmenexGeometry.clockAngle(pos.f_82479_ - cx(), pos.f_82481_ - cz());
    }

    /** The clock sector a point stands in. */
    public int sector(Vec3 pos) {
        return GalmenexGeometry.sector(angle(pos));
    }

    /** The point at clock angle + radius on the floor plane. */
    public Vec3 onFloor(double azimuth, double radius) {
        double a = Math.toRadians(azimuth);
        // Azimuth 0 gives (cx, cz - radius) and 90 gives (cx + radius, cz), so angles grow from -z
        // toward +x.
        return new Vec3(cx() + Math.sin(a) * radius, floorTop(), cz() - Math.cos(a) * radius);
    }

    /** A random point on the floor ring {@code [minR, maxR]}. */
    public Vec3 randomFloorPoint(RandomSource random, double minR, double maxR) {
        return onFloor(random.m_188500_() * 360.0, minR + random.m_188500_() * (maxR - minR));
    }

    /** Pulls a point onto the floor disc, at floor height, if it strayed past {@code maxRadius}. */
    public Vec3 clampToFloor(Vec3 pos, double maxRadius) {
        double dx = pos.f_82479_ - cx();
        double dz = pos.f_82481_ - cz();
        double d = Math.sqrt(dx * dx + dz * dz);
        // At the exact centre there is no direction to scale by, so the point keeps its x and z.
        // Only y is always reset.
        if (d <= maxRadius || d < 0.0001) {
            return new Vec3(pos.f_82479_, floorTop(), pos.f_82481_);
        }
        return new Vec3(cx() + dx / d * maxRadius, floorTop(), cz() + dz / d * maxRadius);
    }

    public boolean nearFloor(LivingEntity entity) {
        return entity.m_20186_() <= floorTop() + 0.9;
    }

    /**
     * True when every ray from {@code from} to the target's eyes, middle and
     * feet is stopped by something other than the armillary blocks.
     */
    public boolean covered(Vec3 from, LivingEntity target) {
        // Cover needs all three rays blocked; one clear ray means the target is exposed.
        Vec3[] aims = {
                target.m_146892_(),
                target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0),
                target.m_20182_().m_82520_(0, 0.2, 0)
        };
        for (Vec3 aim : aims) {
            if (!blocked(from, aim, target)) return false;
        }
        return true;
    }

    private boolean blocked(Vec3 from, Vec3 to, LivingEntity target) {
        Vec3 start = from;
        Vec3 step = to.m_82546_(from).m_82541_();
        // After 8 armillary hits in a row the ray counts as clear, not blocked.
        for (int hops = 0; hops < 8; hops++) {
            BlockHitResult hit = level.m_45547_(new ClipContext(
                    start, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, target));
            if (hit.m_6662_() == HitResult.Type.MISS) return false;
            BlockState blocking = level.m_8055_(hit.m_82425_());
            if (!blocking.m_60713_(BossContent.ARMILLARY_BRASS.get())
                    && !blocking.m_60713_(BossContent.ARMILLARY_VERDIGRIS.get())
                    && !blocking.m_60713_(BossContent.ARMILLARY_BEAD.get())) {
                return true;
            }
            // An armillary block in the way: step past it and keep tracing.
            start = hit.m_82450_().m_82549_(step.m_82490_(0.6));
        }
        return false;
    }

    // --- the hour stones ---

    /** The floor cell of numeral {@code k}. */
    public BlockPos numeralPos(int k) {
        // Twelve numerals, 30 degrees apart, on radius 24; k = 3 lies at 90 degrees.
        int[] o = GalmenexGeometry.polar(k * 30.0, 24.0);
        return new BlockPos(core.m_123341_() + o[0], floorY(), core.m_123343_() + o[1]);
    }

    public void setNumeral(int k, boolean lit) {
        // Any k wraps onto 0..11: -1 becomes 11 and 12 becomes 0.
        k = Math.floorMod(k, 12);
        if (numeralLit[k] == lit) return;
        BlockPos pos = numeralPos(k);
        if (!level.m_46805_(pos)) return;
        numeralLit[k] = lit;
        BlockState state = level.m_8055_(pos);
        if (state.m_60713_(BossContent.HOUR_STONE.get()) && state.m_61143_(LitBlock.LIT) != lit) {
            level.m_7731_(pos, state.m_61124_(LitBlock.LIT, lit), 2);
        }
    }

    public void setNumerals(boolean lit) {
        for (int k = 0; k < 12; k++) {
            setNumeral(k, lit);
        }
    }

    // --- the skybox ---

    /** Every chunk of the room must be loaded before the scan may trust it. */
    private boolean allLoaded() {
        int r = 30;
        for (int x = (core.m_123341_() - r) >> 4; x <= (core.m_123341_() + r) >> 4; x++) {
            for (int z = (core.m_123343_() - r) >> 4; z <= (core.m_123343_() + r) >> 4; z++) {
                // This samples one block in each chunk along x and z, at core height only.
                if (!level.m_46805_(new BlockPos(x << 4, core.m_123342_(), z << 4))) return false;
            }
        }
        return true;
    }

    private List<BlockPos> findStars() {
        List<BlockPos> found = new ArrayList<>();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int r = 30;
        for (int x = core.m_123341_() - r; x <= core.m_123341_() + r; x++) {
            for (int z = core.m_123343_() - r; z <= core.m_123343_() + r; z++) {
                double dx = x - core.m_123341_();
                double dz = z - core.m_123343_();
                // The scan disc has radius 30, two wider than the floor, so stars past RADIUS are
                // found.
                if (dx * dx + dz * dz > (double) r * r) continue;
                // This covers y from core height up to 29 above it.
                for (int y = floorY() + 2; y <= floorY() + RADIUS + 3; y++) {
                    pos.m_122178_(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60713_(BossContent.DOME_STAR.get())
                            || state.m_60713_(BossContent.ARMILLARY_BEAD.get())) {
                        // pos is reused for every cell, so each hit needs its own stored position.
                        found.add(pos.m_7949_());
                    }
                }
            }
        }
        // A stable, seeded scramble: the same core always gives the same order.
        Collections.shuffle(found, new Random(core.m_121878_()));
        return found;
    }

    /**
     * Queue every star to be lit or darkened. Does nothing until the room's
     * chunks are loaded.
     */
    public void setStars(boolean lit) {
        // Until the room is loaded nothing is queued and stars stays null, so callers must call
        // again.
        if (!allLoaded()) return;
        if (stars == null) {
            stars = findStars();
        }
        // A new call drops any toggles left from the previous one, and pendingLit applies to the
        // whole queue.
        pending.clear();
        pending.addAll(stars);
        pendingLit = lit;
    }

    /** Drain the star queue a few stars a tick. */
    public void tick() {
        // At 6 per tick, 120 stars take 20 ticks.
        for (int i = 0; i < TOGGLES_PER_TICK && !pending.isEmpty(); i++) {
            BlockPos pos = pending.poll();
            // A star in an unloaded chunk is dropped from the queue, not retried.
            if (!level.m_46805_(pos)) continue;
            BlockState state = level.m_8055_(pos);
            if (state.m_61138_(LitBlock.LIT) && state.m_61143_(LitBlock.LIT) != pendingLit) {
                level.m_7731_(pos, state.m_61124_(LitBlock.LIT, pendingLit), 2);
            }
        }
    }

    /** Relight the stars and darken the numerals. */
    public void restore() {
        // The stars change over later ticks, but the numerals change at once.
        setStars(true);
        setNumerals(false);
    }
}
