// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;

/** An inclusive integer box. {@link #m_162386_} grows it in place. */
public class BoundingBox {
    private int minX;
    private int minY;
    private int minZ;
    private int maxX;
    private int maxY;
    private int maxZ;

    public BoundingBox(int x0, int y0, int z0, int x1, int y1, int z1) {
        this.minX = Math.min(x0, x1);
        this.minY = Math.min(y0, y1);
        this.minZ = Math.min(z0, z1);
        this.maxX = Math.max(x0, x1);
        this.maxY = Math.max(y0, y1);
        this.maxZ = Math.max(z0, z1);
    }

    /** minX */
    public int m_162395_() { return minX; }

    /** minY */
    public int m_162396_() { return minY; }

    /** minZ */
    public int m_162398_() { return minZ; }

    /** maxX */
    public int m_162399_() { return maxX; }

    /** maxY */
    public int m_162400_() { return maxY; }

    /** maxZ */
    public int m_162401_() { return maxZ; }

    /** isInside(x, y, z) */
    public boolean m_260866_(int x, int y, int z) {
        return x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ;
    }

    /** isInside(pos) */
    public boolean m_71051_(Vec3i p) { return m_260866_(p.m_123341_(), p.m_123342_(), p.m_123343_()); }

    /** intersects(other) */
    public boolean m_71049_(BoundingBox o) {
        return maxX >= o.minX && minX <= o.maxX && maxZ >= o.minZ && minZ <= o.maxZ && maxY >= o.minY && minY <= o.maxY;
    }

    /** encapsulate(other): grows this box to hold the other, and returns it */
    public BoundingBox m_162386_(BoundingBox o) {
        minX = Math.min(minX, o.minX);
        minY = Math.min(minY, o.minY);
        minZ = Math.min(minZ, o.minZ);
        maxX = Math.max(maxX, o.maxX);
        maxY = Math.max(maxY, o.maxY);
        maxZ = Math.max(maxZ, o.maxZ);
        return this;
    }

    /** getCenter */
    public BlockPos m_162394_() {
        return new BlockPos(minX + (maxX - minX + 1) / 2, minY + (maxY - minY + 1) / 2, minZ + (maxZ - minZ + 1) / 2);
    }

    /** The box from six ints: min x, y, z, then max x, y, z (host). */
    public static BoundingBox fromInts(int[] a) { return new BoundingBox(a[0], a[1], a[2], a[3], a[4], a[5]); }

    @Override
    public boolean equals(Object o) {
        return o instanceof BoundingBox b && b.minX == minX && b.minY == minY && b.minZ == minZ && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
    }

    @Override
    public int hashCode() { return java.util.Arrays.hashCode(new int[] {minX, minY, minZ, maxX, maxY, maxZ}); }

    @Override
    public String toString() { return "BoundingBox[" + minX + "," + minY + "," + minZ + " -> " + maxX + "," + maxY + "," + maxZ + "]"; }
}
