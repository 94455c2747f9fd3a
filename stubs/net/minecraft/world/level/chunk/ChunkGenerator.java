// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.chunk;

import java.util.function.IntBinaryOperator;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

/**
 * The plain terrain: solid ground up to a per-column surface (topped by its biome's soil), water from there up
 * to sea level, air above, and noise caves well below the surface. Superflat has no caves and no water. The
 * surface function gives the first free Y above the ground at (x, z); biomes come from two climate noises.
 */
public class ChunkGenerator {
    private final int minY;
    private final int genDepth;
    private final int seaLevel;
    private final IntBinaryOperator surface;
    private final long seed;
    private final boolean flat;

    public ChunkGenerator(int minY, int genDepth, int seaLevel, IntBinaryOperator surface, long seed, boolean flat) {
        this.minY = minY;
        this.genDepth = genDepth;
        this.seaLevel = seaLevel;
        this.surface = surface;
        this.seed = seed;
        this.flat = flat;
        Biomes.bootstrap();
    }

    /** The overworld generator (host): rolling noise terrain around Y 72, sea level 62; or superflat at Y -60. */
    public static ChunkGenerator overworld(long seed, boolean flat) {
        return flat ? new ChunkGenerator(-64, 384, -64, flatSurface(-60), seed, true)
                : new ChunkGenerator(-64, 384, 62, noiseSurface(seed, 72, 18), seed, false);
    }

    public int getGenDepth() { return genDepth; }

    /** The first free Y above the ground (host). */
    public int groundHeight(int x, int z) {
        return Math.max(minY + 1, Math.min(minY + genDepth, surface.applyAsInt(x, z)));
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

    /** getBaseColumn(x, z, heightAccessor, randomState): the column's generated block states (before caves) */
    public NoiseColumn m_214184_(int x, int z, ChunkAccess heightAccessor, RandomState randomState) {
        BlockState[] column = new BlockState[genDepth];
        for (int i = 0; i < genDepth; i++) column[i] = baseState(x, minY + i, z, groundHeight(x, z), biomeKey(x, z));
        return new NoiseColumn(minY, column, Blocks.f_50016_.m_49966_());
    }

    /** The biome at a column (host): temperature and humidity noise pick one of the laid-out biomes. */
    public Holder<Biome> biomeAt(int x, int z) {
        return BuiltInRegistries.registry(Registries.f_256952_).holderFor(biomeKey(x, z));
    }

    private ResourceKey<Biome> biomeKey(int x, int z) {
        if (flat) return Biomes.f_48202_;
        double t = lattice(seed + 7, x / 320.0, z / 320.0), h = lattice(seed + 11, x / 320.0, z / 320.0);
        if (t > 0.3) return Biomes.f_48203_;
        if (t < -0.3) return Biomes.f_186761_;
        if (h > 0.3) return Biomes.f_48207_;
        if (h < -0.3) return Biomes.f_186754_;
        return Biomes.f_48202_;
    }

    /** The generated state at a position, caves left out. */
    private BlockState baseState(int x, int y, int z, int ground, ResourceKey<Biome> biome) {
        if (y == minY) return Blocks.f_50752_.m_49966_();
        if (y >= ground) return y <= seaLevel ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_();
        int depth = ground - 1 - y;
        if (depth >= 4) return y < 0 ? Blocks.f_152550_.m_49966_() : Blocks.f_50069_.m_49966_();
        if (ground <= seaLevel + 1) return (depth == 0 ? Blocks.f_49992_ : Blocks.f_49994_).m_49966_();
        if (biome == Biomes.f_48203_) return Blocks.f_49992_.m_49966_();
        if (depth == 0) return (biome == Biomes.f_186761_ ? Blocks.f_50127_ : Blocks.f_50440_).m_49966_();
        return Blocks.f_50493_.m_49966_();
    }

    /** Whether a cave hollows this position: tunnels of 3D noise, from 10 blocks under the ground down. */
    private boolean cave(int x, int y, int z, int ground) {
        if (flat || y <= minY + 4 || y > ground - 10 || y > 40) return false;
        double n = lattice3(seed + 31, x / 24.0, y / 12.0, z / 24.0);
        return Math.abs(n) < 0.07;
    }

    /** Fills a chunk with the terrain (host): uniform sections stay without arrays. */
    public void fill(ChunkAccess chunk) {
        int x0 = chunk.m_7697_().m_151390_(), z0 = chunk.m_7697_().m_151393_();
        int[] ground = new int[256];
        @SuppressWarnings("unchecked")
        ResourceKey<Biome>[] biomes = new ResourceKey[256];
        int lo = Integer.MAX_VALUE, hi = Integer.MIN_VALUE;
        for (int i = 0; i < 256; i++) {
            ground[i] = groundHeight(x0 + (i & 15), z0 + (i >> 4));
            biomes[i] = biomeKey(x0 + (i & 15), z0 + (i >> 4));
            lo = Math.min(lo, ground[i]);
            hi = Math.max(hi, ground[i]);
        }
        for (int s = 0; s < chunk.sectionCount(); s++) {
            int sy0 = minY + (s << 4), sy1 = sy0 + 15;
            boolean caves = !flat && sy0 <= Math.min(40, hi - 10) && sy1 > minY + 4;
            boolean oneRock = sy1 < 0 || sy0 >= 0;
            if (!caves && oneRock && sy0 > minY && sy1 < lo - 4) {
                chunk.fillSection(s, (sy1 < 0 ? Blocks.f_152550_ : Blocks.f_50069_).m_49966_());
            } else if (sy0 < hi || sy0 <= seaLevel) {
                fillColumns(chunk, x0, z0, sy0, sy1, ground, biomes);
            }
        }
    }

    private void fillColumns(ChunkAccess chunk, int x0, int z0, int y0, int y1, int[] ground, ResourceKey<Biome>[] biomes) {
        for (int i = 0; i < 256; i++) {
            int x = x0 + (i & 15), z = z0 + (i >> 4);
            for (int y = y0; y <= y1; y++) {
                BlockState s = cave(x, y, z, ground[i]) ? Blocks.f_50016_.m_49966_() : baseState(x, y, z, ground[i], biomes[i]);
                if (!s.m_60795_()) chunk.set(x, y, z, s);
            }
        }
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

    private static double lattice3(long seed, double x, double y, double z) {
        int y0 = (int) Math.floor(y);
        double fy = smooth(y - y0);
        double lower = lattice(seed + y0 * 0x632BE5ABL, x, z), upper = lattice(seed + (y0 + 1) * 0x632BE5ABL, x, z);
        return lower + (upper - lower) * fy;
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
