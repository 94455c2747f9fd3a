package dev.galmenex.world.structure.pieces.boss;

import net.minecraft.core.Direction;

/**
 * The arena's coordinate system: clock angles, 12 o'clock = north,
 * each number a 30-degree sector.
 */
public final class GalmenexGeometry {

    /** Inner dome radius. */
    public static final int DOME_R = 28;
    /** Shell thickness beyond the dome surface. */
    public static final int SHELL = 3;
    /** Mini-pillar ring radius. */
    public static final int PILLAR_R = 15;
    /** Numeral ring radius. */
    public static final int NUMERAL_R = 24;
    /** Antechamber center offset. */
    public static final int ANTE_S = DOME_R + SHELL + 6;
    /**
     * With DOME_R 28 and SHELL 3, ANTE_S comes to 37 and STAIR_S0 to 43.
     */
    public static final int ANTE_R = 5;
    /** Entry stair offset, just beyond the antechamber. */
    public static final int STAIR_S0 = ANTE_S + ANTE_R + 1;
    /** Downward trench depth from court level. */
    public static final int TRENCH = 16;
    /** How far the gate sits below the exit. */
    public static final int GATE_BELOW_EXIT = 14;

    private GalmenexGeometry() {
    }

    /** Clock angle in degrees: 0..360, 0 = north (-z), increasing toward east (+x). */
    public static double clockAngle(double dx, double dz) {
        // atan2(dx, -dz) puts north at 0. East (1, 0) gives 90, and west (-1, 0) gives -90, which
        // the next line shifts to 270.
        double a = Math.toDegrees(Math.atan2(dx, -dz));
        return a < 0 ? a + 360 : a;
    }

    /** The clock sector 0..11 for an angle. */
    public static int sector(double angleDeg) {
        // floorMod wraps 360 to sector 0 and brings negatives back into range. For example, -15
        // floors to -1, which maps to 11.
        return Math.floorMod((int) Math.floor(angleDeg / 30.0), 12);
    }

    /** Horizontal offset at a clock angle and radius: {dx, dz}. */
    public static int[] polar(double angleDeg, double r) {
        double rad = Math.toRadians(angleDeg);
        // This is the inverse of clockAngle. 90 degrees at radius 10 gives {10, 0}, and 0 degrees
        // gives {0, -10}.
        return new int[]{(int) Math.round(Math.sin(rad) * r), (int) Math.round(-Math.cos(rad) * r)};
    }

    /** A compass direction from a horizontal unit vector. */
    public static Direction directionOf(int dx, int dz) {
        // x is checked before z, so a diagonal reads as east or west, and (0, 0) gives NORTH.
        if (dx > 0) {
            return Direction.EAST;
        }
        if (dx < 0) {
            return Direction.WEST;
        }
        return dz > 0 ? Direction.SOUTH : Direction.NORTH;
    }
}
