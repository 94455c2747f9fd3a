package dev.galmenex.world;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.ConcentricRingsStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

import org.jetbrains.annotations.Nullable;

/**
 * Resolves where a concentric-rings ("unique") structure set sits in a level, instead of hardcoding the
 * seed-dependent coordinates.
 *
 * <p>The first successful lookup per level and set is cached; later calls are a map read.
 */
public final class UniqueStructures {

    /** level -> (structure -> pos). Weak on the level so it dies with the world. */
    private static final Map<ServerLevel, Map<ResourceKey<StructureSet>, BlockPos>> CACHE = new WeakHashMap<>();

    private UniqueStructures() {}

    /**
     * The position of the first ring placement of the given structure set in this level, or {@code null} if the
     * set is unknown, isn't a rings placement, or has no computed position yet.
     */
    public static synchronized @Nullable BlockPos find(ServerLevel level, ResourceKey<StructureSet> set) {
        // The inner map is created even when the lookup below fails, so a level with only failed
        // lookups still holds an empty entry until it is collected.
        Map<ResourceKey<StructureSet>, BlockPos> perLevel = CACHE.computeIfAbsent(level, l -> new HashMap<>());
        BlockPos cached = perLevel.get(set);
        // Only non-null positions are ever stored, so a hit here needs no registry or generator
        // work.
        if (cached != null) return cached;

        Holder<StructureSet> holder = level.m_9598_().m_175515_(Registries.f_256998_).m_203636_(set).orElse(null);
        if (holder == null) return null;
        StructurePlacement placement = holder.m_203334_().f_210004_();
        // Unknown sets and non-ring placements are not cached and are looked up again on every
        // call.
        if (!(placement instanceof ConcentricRingsStructurePlacement rings)) return null;

        ChunkGeneratorStructureState state = level.m_7726_().m_255415_();
        // Not cached while empty, so the next call retries.
        List<ChunkPos> positions = state.m_255182_(rings);
        if (positions == null || positions.isEmpty()) return null;

        // Only the first ring position is used. Y is always 0, so callers get a column, not a
        // height.
        ChunkPos c = positions.get(0);
        BlockPos pos = new BlockPos(c.m_151390_(), 0, c.m_151393_());
        perLevel.put(set, pos);
        return pos;
    }
}
