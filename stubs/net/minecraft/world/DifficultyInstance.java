// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world;

/** The difficulty at one place and time. */
public class DifficultyInstance {
    private final Difficulty base;
    private final float effective;

    /** effective: the local difficulty the host works out (0 on Peaceful). */
    public DifficultyInstance(Difficulty base, float effective) {
        this.base = base;
        this.effective = base == Difficulty.PEACEFUL ? 0.0F : effective;
    }

    /** getDifficulty() */
    public Difficulty m_19048_() { return base; }

}
