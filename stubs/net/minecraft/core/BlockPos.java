// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

import net.minecraft.world.phys.Vec3;

/** A block position. */
public class BlockPos extends Vec3i {
    /** ZERO */
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
    public static final BlockPos ZERO = f_121853_;

    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(Vec3i v) {
        this(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    /** containing(x, y, z): the block holding that point */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** containing(Position) */
    public static BlockPos m_274446_(Vec3 v) { return m_274561_(v.f_82479_, v.f_82480_, v.f_82481_); }

    /** asLong: x (26 bits), z (26 bits), y (12 bits) packed */
    public long m_121878_() { return asLong(getX(), getY(), getZ()); }

    public long asLong() { return m_121878_(); }

    public static long asLong(int x, int y, int z) {
        long m = (1L << XZ_BITS) - 1;
        return ((x & m) << (XZ_BITS + Y_BITS)) | ((z & m) << Y_BITS) | (y & ((1L << Y_BITS) - 1));
    }

    /** of(long): unpacks {@link #asLong} */
    public static BlockPos m_122022_(long packed) {
        int x = (int) (packed << (64 - XZ_BITS - XZ_BITS - Y_BITS) >> (64 - XZ_BITS));
        int z = (int) (packed << (64 - XZ_BITS - Y_BITS) >> (64 - XZ_BITS));
        int y = (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS));
        return new BlockPos(x, y, z);
    }

    public static BlockPos of(long packed) { return m_122022_(packed); }

    /** offset(dx, dy, dz) */
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
    }

    public BlockPos offset(int dx, int dy, int dz) { return m_7918_(dx, dy, dz); }

    /** above() */
    public BlockPos m_7494_() { return m_6630_(1); }

    public BlockPos above() { return m_7494_(); }

    /** above(n) */
    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }

    public BlockPos above(int n) { return m_6630_(n); }

    /** below() */
    public BlockPos m_7495_() { return m_6625_(1); }

    public BlockPos below() { return m_7495_(); }

    /** below(n) */
    public BlockPos m_6625_(int n) { return m_7918_(0, -n, 0); }

    public BlockPos below(int n) { return m_6625_(n); }

    /** relative(Direction) */
    public BlockPos m_121945_(Direction d) { return m_5484_(d, 1); }

    public BlockPos relative(Direction d) { return m_121945_(d); }

    /** relative(Direction, n) */
    public BlockPos m_5484_(Direction d, int n) {
        return m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n);
    }

    public BlockPos relative(Direction d, int n) { return m_5484_(d, n); }

    /** immutable(): an unchanging copy (MutableBlockPos copies) */
    public BlockPos m_7949_() { return this; }

    public BlockPos immutable() { return m_7949_(); }

    /** betweenClosed(a, b): every position of the box spanned by a and b; one mutable position is reused */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.getX(), b.getX()), y0 = Math.min(a.getY(), b.getY()), z0 = Math.min(a.getZ(), b.getZ());
        int x1 = Math.max(a.getX(), b.getX()), y1 = Math.max(a.getY(), b.getY()), z1 = Math.max(a.getZ(), b.getZ());
        return () -> new Iterator<>() {
            final MutableBlockPos cur = new MutableBlockPos();
            final long total = (long) (x1 - x0 + 1) * (y1 - y0 + 1) * (z1 - z0 + 1);
            long i;

            @Override
            public boolean hasNext() { return i < total; }

            @Override
            public BlockPos next() {
                if (!hasNext()) throw new NoSuchElementException();
                int w = x1 - x0 + 1, d = z1 - z0 + 1;
                long k = i++;
                // Positions come out with x varying fastest, then z, then y; for a 2×2×2 box,
                // index 2 gives (x0, y0, z0+1). In Minecraft, y varies before z, so index 2 there
                // gives (x0, y0+1, z0).
                return cur.m_122178_(x0 + (int) (k % w), y0 + (int) (k / ((long) w * d)), z0 + (int) (k / w % d));
            }
        };
    }

    /** A position that can be moved in place. */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            this(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        /** set(x, y, z) */
        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos set(int x, int y, int z) { return m_122178_(x, y, z); }

        @Override
        public BlockPos m_7918_(int dx, int dy, int dz) {
            return new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
        }

        @Override
        public BlockPos m_7949_() { return new BlockPos(this); }
    }
}
