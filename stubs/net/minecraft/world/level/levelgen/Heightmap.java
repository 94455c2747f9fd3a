// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.levelgen;

import java.util.Locale;
import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

/** Per-column heights: the first free Y above the highest block a type counts. */
public class Heightmap {
    /** The kinds of height. The _WG kinds are the worldgen ones; the stand-in keeps one set for both. */
    public enum Types {
        WORLD_SURFACE_WG(false),
        WORLD_SURFACE(false),
        OCEAN_FLOOR_WG(true),
        OCEAN_FLOOR(true),
        MOTION_BLOCKING(false),
        MOTION_BLOCKING_NO_LEAVES(false);

        private final boolean skipFluids;

        Types(boolean skipFluids) {
            this.skipFluids = skipFluids;
        }

        /** isOpaque: which block states this kind counts (any non-air block; the floor kinds skip fluids) */
        public Predicate<BlockState> m_64299_() {
            return s -> !s.m_60795_() && (!skipFluids || s.m_60819_().m_76178_());
        }

        /** getSerializedName */
        public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
    }
}
