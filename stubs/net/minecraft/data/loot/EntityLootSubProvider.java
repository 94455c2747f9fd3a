// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;

/** Entity loot tables: the subclass adds them; each must belong to a known entity type. */
public abstract class EntityLootSubProvider implements LootTableSubProvider {
    protected final FeatureFlagSet enabledFeatures;
    protected final Map<EntityType<?>, LootTable.Builder> map = new LinkedHashMap<>();

    protected EntityLootSubProvider(FeatureFlagSet enabledFeatures) {
        this.enabledFeatures = enabledFeatures;
    }

    /** generate(): adds the tables. */
    public abstract void m_246942_();

    /** The entity types whose tables are emitted (Forge). */
    protected abstract Stream<EntityType<?>> getKnownEntityTypes();

    /** add(type, table) */
    protected void m_245309_(EntityType<?> type, LootTable.Builder table) {
        map.put(type, table);
    }

    /** The type's default loot table id: "<namespace>:entities/<path>". */
    protected static ResourceLocation lootId(EntityType<?> type) {
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(type);
        return new ResourceLocation(id.getNamespace(), "entities/" + id.getPath());
    }

    /** generate(out): runs m_246942_ and emits each known type's table under its default loot id. */
    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> out) {
        m_246942_();
        Map<EntityType<?>, LootTable.Builder> left = new LinkedHashMap<>(map);
        getKnownEntityTypes().forEach(type -> {
            LootTable.Builder table = left.remove(type);
            if (table != null) out.accept(lootId(type), table);
        });
        if (!left.isEmpty()) throw new IllegalStateException("Created loot tables for unknown entity types: " + left.keySet());
    }
}
