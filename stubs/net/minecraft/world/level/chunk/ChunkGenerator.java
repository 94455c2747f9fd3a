// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.chunk;

import java.util.function.IntBinaryOperator;

import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

/**
 * The plain terrain: solid ground up to a per-column surface, fluid from there up to sea level, air above. The
 * surface function gives the first free Y above the ground at (x, z).
 */
public class ChunkGenerator {
    private final int minY;
    private final int genDepth;
    private final int seaLevel;
    private final IntBinaryOperator surface;
    private final BlockState solid;
    private final BlockState fluid;
    private final BlockState air;

    public ChunkGenerator(int minY, int genDepth, int seaLevel, IntBinaryOperator surface,
                          BlockState solid, BlockState fluid, BlockState air) {
        this.minY = minY;
        this.genDepth = genDepth;
        this.seaLevel = seaLevel;
        this.surface = surface;
        this.solid = solid;
        this.fluid = fluid;
        this.air = air;
    }

    public int getMinY() { return minY; }

    public int getGenDepth() { return genDepth; }

    public int getSeaLevel() { return seaLevel; }

    /** The first free Y above the ground (host). */
    public int groundHeight(int x, int z) {
        return Math.max(minY, Math.min(minY + genDepth, surface.applyAsInt(x, z)));
    }

    /** getBaseHeight(x, z, type, heightAccessor, randomState): the first free Y the heightmap type counts */
    public int m_223235_(int x, int z, Heightmap.Types type, ChunkAccess heightAccessor, RandomState randomState) {
        int ground = groundHeight(x, z);
        boolean wet = ground <= seaLevel;
        return switch (type) {
            case OCEAN_FLOOR, OCEAN_FLOOR_WG -> ground;
            default -> wet ? seaLevel + 1 : ground;
        };
    }

    /** getBaseColumn(x, z, heightAccessor, randomState): the column's generated block states */
    public NoiseColumn m_214184_(int x, int z, ChunkAccess heightAccessor, RandomState randomState) {
        int ground = groundHeight(x, z);
        BlockState[] column = new BlockState[genDepth];
        for (int i = 0; i < genDepth; i++) {
            int y = minY + i;
            column[i] = y < ground ? solid : y <= seaLevel ? fluid : air;
        }
        return new NoiseColumn(minY, column, air);
    }

    /** A flat surface at the given Y (host, superflat). */
    public static IntBinaryOperator flatSurface(int y) {
        return (x, z) -> y;
    }

    /**
     * Rolling noise heights around base (host): two octaves of smoothed lattice noise, amplitude in blocks.
     */
    public static IntBinaryOperator noiseSurface(long seed, int base, int amplitude) {
        return (x, z) -> base + (int) Math.round(amplitude * (0.7 * lattice(seed, x / 96.0, z / 96.0) + 0.3 * lattice(seed + 1, x / 24.0, z / 24.0)));
    }

    private static double lattice(long seed, double x, double z) {
        int x0 = (int) Math.floor(x), z0 = (int) Math.floor(z);
        double fx = smooth(x - x0), fz = smooth(z - z0);
        double a = corner(seed, x0, z0), b = corner(seed, x0 + 1, z0), c = corner(seed, x0, z0 + 1), d = corner(seed, x0 + 1, z0 + 1);
        return (a + (b - a) * fx) * (1 - fz) + (c + (d - c) * fx) * fz;
    }

    private static double smooth(double t) { return t * t * (3 - 2 * t); }

    /** A value in [-1, 1] fixed per lattice corner. */
    private static double corner(long seed, int x, int z) {
        long h = seed ^ (x * 0x9E3779B97F4A7C15L) ^ (z * 0xC2B2AE3D27D4EB4FL);
        h = (h ^ (h >>> 31)) * 0xBF58476D1CE4E5B9L;
        h ^= h >>> 29;
        return ((h >>> 11) / (double) (1L << 53)) * 2 - 1;
    }
}
