// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen;

import java.util.Locale;

/** The steps of world generation. */
public class GenerationStep {
    /** The decoration steps structures are placed in. */
    public enum Decoration {
        RAW_GENERATION,
        LAKES,
        LOCAL_MODIFICATIONS,
        UNDERGROUND_STRUCTURES,
        SURFACE_STRUCTURES,
        STRONGHOLDS,
        UNDERGROUND_ORES,
        UNDERGROUND_DECORATION,
        FLUID_SPRINGS,
        VEGETAL_DECORATION,
        TOP_LAYER_MODIFICATION;

        /** getSerializedName */
        public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
    }
}
