// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.chunk;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/**
 * A chunk: its position, height range, block states in 16-high sections (a section of one state keeps no
 * array), the light emitters in it, the top of each column's sky-blocking blocks, the structure starts it
 * holds and how far it has been generated.
 */
public class ChunkAccess {
    private final ChunkPos pos;
    private final int minBuildHeight;
    private final int height;
    private final Map<Structure, StructureStart> starts = new LinkedHashMap<>();
    private final BlockState[] uniform;
    private final BlockState[][] sections;
    /** Per column: one above the highest block that stops sky light (host). */
    private final int[] skyTop = new int[256];
    private final Set<Long> lights = new HashSet<>();
    private ChunkStatus status = ChunkStatus.EMPTY;

    public ChunkAccess(ChunkPos pos, int minBuildHeight, int height) {
        this.pos = pos;
        this.minBuildHeight = minBuildHeight;
        this.height = height;
        int n = (height + 15) >> 4;
        this.uniform = new BlockState[n];
        this.sections = new BlockState[n][];
        java.util.Arrays.fill(uniform, Blocks.f_50016_.m_49966_());
        java.util.Arrays.fill(skyTop, minBuildHeight);
    }

    /** getPos */
    public ChunkPos m_7697_() { return pos; }

    /** getMinBuildHeight */
    public int m_141937_() { return minBuildHeight; }

    /** getMaxBuildHeight */
    public int m_151558_() { return minBuildHeight + height; }

    /** setStartForStructure */
    public void m_213792_(Structure structure, StructureStart start) { starts.put(structure, start); }

    /** getAllStarts */
    public Map<Structure, StructureStart> getAllStarts() { return java.util.Collections.unmodifiableMap(starts); }

    /** Sets how far the chunk is generated (host). */
    public void setStatus(ChunkStatus status) { this.status = status; }

    /** getBlockState(x, y, z) in world coordinates (host) */
    public BlockState get(int x, int y, int z) {
        int s = (y - minBuildHeight) >> 4;
        if (s < 0 || s >= uniform.length) return Blocks.f_50016_.m_49966_();
        BlockState[] a = sections[s];
        return a == null ? uniform[s] : a[index(x, y, z)];
    }

    /** Stores a state; returns the previous one (host). */
    public BlockState set(int x, int y, int z, BlockState state) {
        int s = (y - minBuildHeight) >> 4;
        if (s < 0 || s >= uniform.length) return state;
        BlockState[] a = sections[s];
        BlockState old = a == null ? uniform[s] : a[index(x, y, z)];
        if (old == state) return old;
        if (a == null) {
            a = new BlockState[4096];
            java.util.Arrays.fill(a, uniform[s]);
            sections[s] = a;
        }
        a[index(x, y, z)] = state;
        long key = BlockPos.asLong(x, y, z);
        if (state.m_60791_() > 0) lights.add(key); else lights.remove(key);
        int col = (x & 15) | (z & 15) << 4;
        if (blocksSky(state)) {
            if (y >= skyTop[col]) skyTop[col] = y + 1;
        } else if (y == skyTop[col] - 1) {
            int t = y - 1;
            while (t >= minBuildHeight && !blocksSky(get(x, t, z))) t--;
            skyTop[col] = t + 1;
        }
        return old;
    }

    /** Fills a whole section with one state (host, generation); the column tops follow. */
    public void fillSection(int sectionIndex, BlockState state) {
        uniform[sectionIndex] = state;
        sections[sectionIndex] = null;
        if (blocksSky(state)) {
            int top = minBuildHeight + (sectionIndex << 4) + 16;
            for (int i = 0; i < 256; i++) skyTop[i] = Math.max(skyTop[i], top);
        }
    }

    /** Number of sections (host). */
    public int sectionCount() { return uniform.length; }

    /** The light emitters in this chunk, as packed positions (host). */
    public Set<Long> lightSources() { return lights; }

    /** One above the highest sky-blocking block of the column (host). */
    public int skyTop(int x, int z) { return skyTop[(x & 15) | (z & 15) << 4]; }

    /** Whether a state stops sky light going down: anything but air and see-through blocks. */
    public static boolean blocksSky(BlockState state) {
        return !state.m_60795_() && (state.m_60815_() || !state.m_60819_().m_76178_());
    }

    private int index(int x, int y, int z) {
        return (x & 15) | (z & 15) << 4 | ((y - minBuildHeight) & 15) << 8;
    }
}
