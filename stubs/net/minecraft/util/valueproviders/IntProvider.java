// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

/** A source of ints (a constant or a random range). */
public abstract class IntProvider {
    /** sample(random) */
    public abstract int m_214085_(RandomSource random);

    /** getMinValue */
    public abstract int m_142739_();

    /** getMaxValue */
    public abstract int m_142737_();
}
