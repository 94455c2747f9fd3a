// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen;

import java.util.Random;

/** The random of world generation, seeded per chunk and structure. */
public class WorldgenRandom {
    private final Random random;

    public WorldgenRandom(long seed) {
        this.random = new Random(seed);
    }

    /** setLargeFeatureWithSalt(worldSeed, regionX, regionZ, salt): a seed for a placement cell */
    public void m_190058_(long worldSeed, int regionX, int regionZ, int salt) {
        random.setSeed(regionX * 341873128712L + regionZ * 132897987541L + worldSeed + salt);
    }

    /** nextInt(bound) */
    public int m_188503_(int bound) { return random.nextInt(bound); }

    /** nextLong() */
    public long m_188505_() { return random.nextLong(); }

    /** nextFloat() */
    public float m_188501_() { return random.nextFloat(); }

    /** nextDouble() */
    public double m_188500_() { return random.nextDouble(); }
}
