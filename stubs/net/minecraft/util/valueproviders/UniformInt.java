// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

/** A uniformly random int in [min, max]. */
public class UniformInt extends IntProvider {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /** of(min, max) */
    public static UniformInt m_146622_(int min, int max) {
        if (max < min) throw new IllegalArgumentException("max " + max + " < min " + min);
        return new UniformInt(min, max);
    }

    /** sample(random) */
    @Override
    public int m_214085_(RandomSource random) { return min + random.m_188503_(max - min + 1); }

    /** getMinValue */
    @Override
    public int m_142739_() { return min; }

    /** getMaxValue */
    @Override
    public int m_142737_() { return max; }

    @Override
    public String toString() { return "[" + min + "-" + max + "]"; }
}
