// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.ConcentricRingsStructurePlacement;

/** A level's structure sets and the seed their placements are computed from. */
public class ChunkGeneratorStructureState {
    private final long seed;
    private final List<Holder<StructureSet>> sets;
    private final Map<ConcentricRingsStructurePlacement, List<ChunkPos>> rings = new HashMap<>();

    public ChunkGeneratorStructureState(long seed, List<Holder<StructureSet>> sets) {
        this.seed = seed;
        this.sets = List.copyOf(sets);
    }

    public long seed() { return seed; }

    /** possibleStructureSets */
    public List<Holder<StructureSet>> m_255260_() { return sets; }

    /**
     * getRingPositionsFor(placement): the chunks of a rings placement, computed once. The first ring holds
     * {@code spread} starts at about twice the distance; each further ring is farther out and holds more.
     */
    public synchronized List<ChunkPos> m_255182_(ConcentricRingsStructurePlacement placement) {
        return rings.computeIfAbsent(placement, this::computeRings);
    }

    private List<ChunkPos> computeRings(ConcentricRingsStructurePlacement p) {
        List<ChunkPos> out = new ArrayList<>();
        if (p.count() <= 0) return out;
        WorldgenRandom random = new WorldgenRandom(seed ^ 0x5DEECE66DL);
        double angle = random.m_188500_() * Math.PI * 2;
        int ring = 0, onRing = Math.max(1, p.spread()), placed = 0;
        for (int i = 0; i < p.count(); i++) {
            double radius = p.distance() * (2 + 3 * ring) + (random.m_188500_() - 0.5) * p.distance();
            out.add(new ChunkPos((int) Math.round(Math.cos(angle) * radius), (int) Math.round(Math.sin(angle) * radius)));
            angle += Math.PI * 2 / onRing;
            if (++placed == onRing) {
                ring++;
                placed = 0;
                onRing = Math.max(1, Math.min(onRing + 2 * onRing / (ring + 1), p.count() - i - 1));
                angle += random.m_188500_() * Math.PI;
            }
        }
        return List.copyOf(out);
    }
}
