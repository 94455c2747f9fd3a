// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers. */
public interface RandomSource {
    /** create(): randomly seeded */
    static RandomSource m_216327_() { return new Simple(new Random()); }

    /** setSeed(seed) */
    void m_188584_(long seed);

    /** nextInt(bound) */
    int m_188503_(int bound);

    /** nextLong() */
    long m_188505_();

    /** nextBoolean() */
    boolean m_188499_();

    /** nextFloat() in [0, 1) */
    float m_188501_();

    /** nextDouble() in [0, 1) */
    double m_188500_();

    /** nextDouble(), official name */
    default double nextDouble() { return m_188500_(); }

    /** nextGaussian() */
    double m_188583_();

    /** The plain implementation over java.util.Random. */
    final class Simple implements RandomSource {
        private final Random random;

        Simple(Random random) { this.random = random; }

        @Override public void m_188584_(long seed) { random.setSeed(seed); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public long m_188505_() { return random.nextLong(); }
        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
        @Override public double m_188583_() { return random.nextGaussian(); }
    }
}
