// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.chunk;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/** A chunk: its position, height range and the structure starts it holds. */
public class ChunkAccess {
    private final ChunkPos pos;
    private final int minBuildHeight;
    private final int height;
    private final Map<Structure, StructureStart> starts = new LinkedHashMap<>();

    public ChunkAccess(ChunkPos pos, int minBuildHeight, int height) {
        this.pos = pos;
        this.minBuildHeight = minBuildHeight;
        this.height = height;
    }

    /** getPos */
    public ChunkPos m_7697_() { return pos; }

    /** getMinBuildHeight */
    public int m_141937_() { return minBuildHeight; }

    /** getHeight */
    public int m_141928_() { return height; }

    /** getMaxBuildHeight */
    public int m_151558_() { return minBuildHeight + height; }

    /** getStartForStructure */
    public StructureStart m_213652_(Structure structure) { return starts.get(structure); }

    /** setStartForStructure */
    public void m_213792_(Structure structure, StructureStart start) { starts.put(structure, start); }

    /** getAllStarts */
    public Map<Structure, StructureStart> getAllStarts() { return java.util.Collections.unmodifiableMap(starts); }
}
