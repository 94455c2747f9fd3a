// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.material;

/** The fluid part of a block state: empty, or a fluid at an amount (1..8). */
public class FluidState {
    /** The state of no fluid. */
    public static final FluidState EMPTY = new FluidState(null, 0);
    /** Water source. */
    public static final FluidState WATER = new FluidState("water", 8);
    /** Lava source. */
    public static final FluidState LAVA = new FluidState("lava", 8);

    private final String fluid;
    private final int amount;

    public FluidState(String fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    /** isEmpty() */
    public boolean m_76178_() { return fluid == null; }

    /** The fluid's name ("water", "lava"), or null when empty. */
    public String fluid() { return fluid; }
}
