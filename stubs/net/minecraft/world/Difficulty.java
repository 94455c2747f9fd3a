// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world;

/** The game difficulty. */
public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    /** getId(): 0..3 */
    public int m_19028_() { return ordinal(); }

    /** getKey(): the lower-case name */
    public String m_19048_() { return name().toLowerCase(java.util.Locale.ROOT); }

}
