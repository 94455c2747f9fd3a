// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen.structure.placement;

import java.util.Locale;

import net.minecraft.world.level.levelgen.WorldgenRandom;

/** How a random-spread offset is drawn inside its cell. */
public enum RandomSpreadType {
    /** Uniform in [0, bound). */
    LINEAR,
    /** The mean of two uniform draws, so offsets crowd the middle. */
    TRIANGULAR;

    /** evaluate(random, bound) */
    public int m_207441_(WorldgenRandom random, int bound) {
        return this == LINEAR ? random.m_188503_(bound) : (random.m_188503_(bound) + random.m_188503_(bound)) / 2;
    }

    /** getSerializedName */
    public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
}
