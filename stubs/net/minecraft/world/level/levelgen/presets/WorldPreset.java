// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.world.level.levelgen.WorldDimensions;

/** A world type offered at world creation. */
public class WorldPreset {
    private final WorldDimensions dimensions;

    public WorldPreset(WorldDimensions dimensions) {
        this.dimensions = dimensions;
    }

    /** createWorldDimensions */
    public WorldDimensions m_247748_() { return dimensions; }
}
