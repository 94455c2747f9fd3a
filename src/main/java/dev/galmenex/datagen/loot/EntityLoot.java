/*
 * Collects mob loot tables from the datagen modules. Each module adds its tables through table,
 * which passes the entity type and builder on to the superclass. The set of known entity types
 * comes from the mod's own entity register.
 */
package dev.galmenex.datagen.loot;

import dev.galmenex.datagen.DatagenModule;
import dev.galmenex.datagen.DatagenModules;
import dev.galmenex.registry.ModEntities;

import java.util.stream.Stream;

import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.RegistryObject;

/** Mob loot tables, owned per-module. */
public final class EntityLoot extends EntityLootSubProvider {
    public EntityLoot() {
        super(FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    public void m_246942_() {
        for (DatagenModule module : DatagenModules.ALL) {
            module.entityLoot(this);
        }
    }

    /** Register a loot table for a mob owned by a module. */
    public void table(EntityType<?> type, LootTable.Builder table) {
        m_245309_(type, table);
    }

    @Override
    protected Stream<EntityType<?>> getKnownEntityTypes() {
        // Resolves each RegistryObject in the mod's ENTITIES register to its EntityType, building
        // a new stream on every call.
        return ModEntities.ENTITIES.getEntries().stream().map(RegistryObject::get);
    }
}
