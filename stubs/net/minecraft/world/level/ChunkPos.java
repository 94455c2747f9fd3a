// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/** A chunk's column position (16x16 blocks). */
public class ChunkPos {
    /** x */
    public final int f_45578_;
    /** z */
    public final int f_45579_;
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
        this.x = x;
        this.z = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    /** getMinBlockX() */
    public int m_151390_() { return x << 4; }

    /** getMinBlockZ() */
    public int m_151393_() { return z << 4; }

    /** toLong(): x in the low 32 bits, z in the high */
    public long m_45588_() { return asLong(x, z); }

    /** asLong(x, z) */
    public static long m_45589_(int x, int z) { return asLong(x, z); }

    public static long asLong(int x, int z) { return (x & 0xFFFFFFFFL) | ((z & 0xFFFFFFFFL) << 32); }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkPos c && c.x == x && c.z == z;
    }

    @Override
    public int hashCode() { return 31 * x + z; }

    @Override
    public String toString() { return "[" + x + ", " + z + "]"; }
}
