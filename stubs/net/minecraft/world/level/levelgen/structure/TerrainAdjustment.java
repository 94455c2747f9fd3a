// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen.structure;

import java.util.Locale;

/** How terrain is shaped around a structure. */
public enum TerrainAdjustment {
    NONE,
    BURY,
    BEARD_THIN,
    BEARD_BOX;

    /** getSerializedName */
    public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
}
