package dev.galmenex.world.structure;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A per-block choice of {@link BlockState}, evaluated when a {@link Canvas} places each block.
 *
 * <p>Surface variety — mixed bricks, checkered floors, speckled stone — is expressed as a {@code Fill}.
 * Randomness goes through {@link Canvas#rand} / {@link Canvas#hash}, so the same block is the same block in
 * every chunk and across reloads. A {@code null} result leaves the existing block in place.
 */
@FunctionalInterface
public interface Fill {

    BlockState at(Canvas canvas, int x, int y, int z);

    static Fill of(BlockState state) {
        // Returns the same state for every block. of(null) gives a fill that leaves everything in
        // place.
        return (c, x, y, z) -> state;
    }

    Fill AIR = of(Blocks.f_50016_.m_49966_());

    /**
     * Weighted mix of alternating {@code state, weight} pairs: each block hashes its coordinate and is bucketed
     * by weight, independently of its neighbours.
     */
    static Fill mix(Object... weightedStates) {
        List<BlockState> states = new ArrayList<>();
        List<Integer> weights = new ArrayList<>();
        int total = 0;
        // Arguments must alternate a BlockState and an Integer. An odd count throws
        // ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException.
        for (int i = 0; i < weightedStates.length; i += 2) {
            states.add((BlockState) weightedStates[i]);
            int w = (int) weightedStates[i + 1];
            weights.add(w);
            total += w;
        }
        // The weights must sum to more than 0, because floorMod throws on a zero total. With stone
        // 3 and cobble 1, buckets 0 to 2 give stone and bucket 3 gives cobble, about 75/25.
        final int sum = total;
        return (c, x, y, z) -> {
            int r = Math.floorMod(c.hash(x, y, z), sum);
            for (int i = 0; i < states.size(); i++) {
                r -= weights.get(i);
                if (r < 0) return states.get(i);
            }
            return states.get(states.size() - 1);
        };
    }

    /** Two states in a scaled checkerboard (xz only) — checkered floors, chequer walls. */
    static Fill checker(BlockState a, BlockState b, int cell) {
        // + binds tighter than &, so the parity of the cell sum picks the state. floorDiv keeps
        // cells even across zero: with cell 2, x = -1 and -2 share a cell. A cell of 0 throws.
        return (c, x, y, z) -> (Math.floorDiv(x, cell) + Math.floorDiv(z, cell) & 1) == 0 ? a : b;
    }

    /** A base with a sprinkling of accents at {@code chance} — moss, dirt patches, soot. */
    static Fill speckle(BlockState base, BlockState accent, float chance) {
        return (c, x, y, z) -> c.rand(x, y, z) < chance ? accent : base;
    }

    /**
     * Only touches blocks whose existing state satisfies {@code existing}; everything else is left as it is.
     */
    static Fill where(Fill inner, Predicate<BlockState> existing) {
        // Reads through Canvas.get, so positions outside the canvas are tested as air.
        return (c, x, y, z) -> existing.test(c.get(x, y, z)) ? inner.at(c, x, y, z) : null; // null = leave
    }

    /** Only ever places into air or replaceable blocks. */
    static Fill onlyAir(Fill inner) {
        return where(inner, s -> s.m_60795_() || s.m_247087_());
    }

    /**
     * Only ever places into solid ground: non-air, non-replaceable blocks without fluid — the same rule
     * {@link Canvas#foundation} stops at.
     */
    static Fill onlySolid(Fill inner) {
        return where(inner, s -> !s.m_60795_() && !s.m_247087_() && s.m_60819_().m_76178_());
    }

    /**
     * Keeps {@code keep} of the time and leaves the world alone otherwise — ruin rubble, abandoned look. The
     * same seeded roll, so a given wall decays the same way at every load.
     */
    static Fill ruined(Fill inner, float keep) {
        // Uses the same c.rand roll as speckle at a coordinate. When ruined wraps a speckle fill
        // with chance below keep, every accent block is kept.
        return (c, x, y, z) -> c.rand(x, y, z) < keep ? inner.at(c, x, y, z) : null;
    }
}
