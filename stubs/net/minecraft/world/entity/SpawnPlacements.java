// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

/** Where and when mobs of a type may spawn naturally. */
public class SpawnPlacements {
    /** Where a mob may stand when spawned. */
    public enum Type { ON_GROUND, IN_WATER, NO_RESTRICTIONS, IN_LAVA }

    /** A spawn condition. */
    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        /** test(EntityType, ServerLevelAccessor, MobSpawnType, BlockPos, RandomSource) */
        boolean m_217080_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }

    /** One registered placement. */
    public record Data(Heightmap.Types heightMap, Type placement, SpawnPredicate<?> predicate) { }

    private static final Map<EntityType<?>, Data> DATA_BY_TYPE = new HashMap<>();

    /** register(EntityType, Type, Heightmap.Types, SpawnPredicate): replaces any earlier entry. */
    public static <T extends Entity> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        DATA_BY_TYPE.put(type, new Data(heightmap, placement, predicate));
    }

    /** getPlacementType(EntityType) */
    public static Type m_21752_(EntityType<?> type) {
        Data d = DATA_BY_TYPE.get(type);
        return d == null ? Type.NO_RESTRICTIONS : d.placement();
    }

    /** checkSpawnRules(EntityType, ServerLevelAccessor, MobSpawnType, BlockPos, RandomSource): true without a rule. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean m_217074_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason,
                                                       BlockPos pos, RandomSource random) {
        Data d = DATA_BY_TYPE.get(type);
        return d == null || ((SpawnPredicate<T>) d.predicate()).m_217080_(type, level, reason, pos, random);
    }
}
