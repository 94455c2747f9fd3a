// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.core;

/** The six block faces. The 2D index runs south, west, north, east (clockwise seen from above). */
public enum Direction {
    DOWN(1, -1, Axis.Y, 0, -1, 0),
    UP(0, -1, Axis.Y, 0, 1, 0),
    NORTH(3, 2, Axis.Z, 0, 0, -1),
    SOUTH(2, 0, Axis.Z, 0, 0, 1),
    WEST(5, 1, Axis.X, -1, 0, 0),
    EAST(4, 3, Axis.X, 1, 0, 0);

    private static final Direction[] HORIZONTAL = {SOUTH, WEST, NORTH, EAST};

    private final int opposite;
    private final int data2d;
    private final Axis axis;
    private final int sx;
    private final int sy;
    private final int sz;

    Direction(int opposite, int data2d, Axis axis, int sx, int sy, int sz) {
        this.opposite = opposite;
        this.data2d = data2d;
        this.axis = axis;
        this.sx = sx;
        this.sy = sy;
        this.sz = sz;
    }

    /** getOpposite */
    public Direction m_122424_() { return values()[opposite]; }

    public Direction getOpposite() { return m_122424_(); }

    /** getStepX */
    public int m_122429_() { return sx; }

    /** getStepY */
    public int m_122430_() { return sy; }

    /** getStepZ */
    public int m_122431_() { return sz; }

    /** getAxis */
    public Axis m_122434_() { return axis; }

    public Axis getAxis() { return m_122434_(); }

    /** getNormal: the unit step as a vector */
    public Vec3i m_122436_() { return new Vec3i(sx, sy, sz); }

    /** toYRot: south 0, west 90, north 180, east 270 */
    public float m_122435_() { return (data2d & 3) * 90; }

    public float toYRot() { return m_122435_(); }

    /** getName */
    public String m_122433_() { return name().toLowerCase(java.util.Locale.ROOT); }

    /** getSerializedName */
    public String m_7912_() { return m_122433_(); }

    /** from3DDataValue */
    public static Direction m_122376_(int i) { return values()[Math.abs(i % 6)]; }

    /** from2DDataValue */
    public static Direction m_122407_(int i) { return HORIZONTAL[Math.abs(i % 4)]; }

    /** fromYRot: the horizontal direction a yaw faces */
    public static Direction m_122364_(double yRot) { return m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3); }

    /** getNearest(x, y, z): the direction closest to the vector */
    public static Direction m_122372_(float x, float y, float z) {
        Direction best = NORTH;
        float bestDot = Float.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            float dot = x * d.sx + y * d.sy + z * d.sz;
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    @Override
    public String toString() { return m_122433_(); }

    /** The three axes. */
    public enum Axis {
        X, Y, Z;

    }
}
