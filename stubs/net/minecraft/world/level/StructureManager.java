// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/** A level's generated structure starts, for questions like "which structure is here". */
public class StructureManager {
    private final List<StructureStart> starts = new ArrayList<>();

    /** addStart (host): records a generated start */
    public synchronized void addStart(StructureStart start) {
        if (start != null && start.isValid()) starts.add(start);
    }

    /** All recorded starts (host). */
    public synchronized List<StructureStart> starts() { return List.copyOf(starts); }

    /** getStructureWithPieceAt(pos, structure): the start of that structure with a piece holding pos, or null */
    public synchronized StructureStart getStructureWithPieceAt(BlockPos pos, Structure structure) {
        for (StructureStart s : starts) {
            if (s.getStructure() != structure) continue;
            for (StructurePiece p : s.getPieces()) if (p.getBoundingBox().m_71051_(pos)) return s;
        }
        return null;
    }
}
