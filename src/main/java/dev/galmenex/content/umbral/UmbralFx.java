package dev.galmenex.content.umbral;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Helpers shared by the Umbral entities: finding safe ground to stand on when
 * blinking/teleporting, facing a point, and spawning dust particles.
 */
public final class UmbralFx {

    /* Shadow motes — dark violet dust for smoke/dissolve/teleport puffs. */
    public static final DustParticleOptions SHADOW =
            new DustParticleOptions(new Vector3f(0.20f, 0.09f, 0.34f), 1.5f);
    public static final DustParticleOptions VIOLET =
            new DustParticleOptions(new Vector3f(0.66f, 0.44f, 1.0f), 1.1f);
    public static final DustParticleOptions SILVER =
            new DustParticleOptions(new Vector3f(0.86f, 0.90f, 1.0f), 0.9f);

    /**
     * Heights are tried in this order and the first fit wins, so nearer heights come first and the
     * search reaches three blocks down but only two up. For example, a yHint of 64.7 tries 64, 65,
     * 63, 66, 62, 61.
     */
    private static final int[] STAND_OFFSETS = {0, 1, -1, 2, -2, -3};

    private UmbralFx() {
    }

    /**
     * Finds a safe standing position near (x, yHint, z): a block with a sturdy top face
     * below, and a body box without collisions or liquid. Tries the hint height first,
     * then steps a few blocks up/down. Returns the feet position, or null if nothing
     * safe is found nearby.
     */
    public static Vec3 findStand(Level level, double x, double yHint, double z, float bodyWidth, float bodyHeight) {
        int baseY = Mth.m_14107_(yHint);
        double hw = bodyWidth / 2.0;
        for (int dy : STAND_OFFSETS) {
            int y = baseY + dy;
            // The block under the feet must have a sturdy top face.
            BlockPos support = BlockPos.m_274561_(x, y - 1, z);
            BlockState ground = level.m_8055_(support);
            if (!ground.m_60783_(level, support, Direction.UP)) {
                continue;
            }
            // The body box is centred on x/z. A width of 0.6 gives 0.3 on each side.
            AABB box = new AABB(x - hw, y, z - hw, x + hw, y + bodyHeight, z + hw);
            if (level.m_45772_(box) && !level.m_46855_(box)) {
                return new Vec3(x, y, z);
            }
        }
        // Callers must handle null when none of the six heights fits.
        return null;
    }

    /** Yaw (degrees) to face a target point. */
    public static float yawTo(Vec3 from, Vec3 to) {
        double dz = to.f_82481_ - from.f_82481_;
        double dx = to.f_82479_ - from.f_82479_;
        // atan2 gives the angle from +X. Subtracting 90 gives the yaw where 0 faces +Z. A target
        // due +Z gives 90 - 90 = 0, and due -X gives 90. The result is not wrapped.
        return (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0f;
    }

    /** Dissolve / blink-out puff of shadow motes around a feet position. */
    public static void smokePuff(ServerLevel level, Vec3 feet, float width, float height, int count) {
        // The puff is centred at mid-body. It spreads 0.45 of the width sideways and 0.4 of the
        // height vertically.
        level.m_8767_(SHADOW, feet.f_82479_, feet.f_82480_ + height * 0.5, feet.f_82481_,
                count, width * 0.45, height * 0.4, width * 0.45, 0.02);
    }
}
