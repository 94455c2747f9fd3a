/*
 * Registers entity types through one deferred register, with mob for mobs and entity for other
 * entities. Each mob call queues a lazily built type, appends a MobDef to a shared list, passes
 * its names to Names.n and queues a spawn egg through ModItems.reg, so every mob also gets an item
 * def with the SPAWN_EGG model. mobs() shows only the mob calls made so far, and register(bus)
 * must run for the queued entries to reach the game registry.
 */
package dev.galmenex.registry;

import dev.galmenex.Galmenex;
import dev.galmenex.datagen.lang.Names;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Entity types. Mobs carry a name, an attribute supplier, spawn egg colors
 * and a {@link SpawnDef}, all recorded in {@link #mobs()}.
 */
public final class ModEntities {
    /**
     * Holds suppliers only, so the entity types are built when the bus fires the registry event,
     * not when mob or entity is called.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "galmenex");

    /** Spawn placement rules for a mob. */
    public record SpawnDef<T extends Mob>(SpawnPlacements.Type placement, Heightmap.Types heightmap,
                                          SpawnPlacements.SpawnPredicate<T> predicate) {}

    public record MobDef<T extends Mob>(String name, RegistryObject<EntityType<T>> type,
                                        Supplier<AttributeSupplier.Builder> attributes,
                                        int eggPrimary, int eggSecondary, SpawnDef<T> spawn) {}

    /**
     * mob appends to this list in call order, and entity never adds to it.
     */
    private static final List<MobDef<?>> MOBS = new ArrayList<>();

    public static List<MobDef<?>> mobs() {
        return Collections.unmodifiableList(MOBS);
    }

    private ModEntities() {
    }

    /** Forwards the deferred register to the mod event bus. */
    public static void register(IEventBus bus) {
        ENTITIES.register(bus);
    }

    /** A mob: attributes, en/es name, and a spawn egg with the two given tint colors. */
    public static <T extends Mob> RegistryObject<EntityType<T>> mob(String name, String en, String es,
            EntityType.EntityFactory<T> factory, MobCategory cat, float w, float h, int trackingRange,
            boolean fireImmune, Supplier<AttributeSupplier.Builder> attributes,
            int eggPrimary, int eggSecondary, SpawnDef<T> spawn) {
        // The lambda runs later, so the factory, sizes and fireImmune flag are captured here
        // rather than applied now.
        RegistryObject<EntityType<T>> type = ENTITIES.register(name, () -> {
            EntityType.Builder<T> b = EntityType.Builder.m_20704_(factory, cat)
                    .m_20699_(w, h).m_20702_(trackingRange);
            if (fireImmune) {
                b.m_20719_();
            }
            return b.m_20712_(Galmenex.id(name).toString());
        });
        // The def holds the RegistryObject, not the built type, so readers must not call get on it
        // before registration has run.
        MOBS.add(new MobDef<>(name, type, attributes, eggPrimary, eggSecondary, spawn));
        Names.n(name, en, es);
        ModItems.reg(name + "_spawn_egg", () -> new ForgeSpawnEggItem(type, eggPrimary, eggSecondary, new Item.Properties()),
                ModItems.Model.SPAWN_EGG);
        return type;
    }

    /** A non-mob entity. */
    public static <T extends Entity> RegistryObject<EntityType<T>> entity(String name, EntityType.EntityFactory<T> factory,
            MobCategory cat, float w, float h, int trackingRange, int updateInterval) {
        // Unlike mob, records no def, names or egg, and is the only path that passes an update
        // interval to the builder.
        return ENTITIES.register(name, () -> EntityType.Builder.m_20704_(factory, cat)
                .m_20699_(w, h).m_20702_(trackingRange).m_20717_(updateInterval)
                .m_20712_(Galmenex.id(name).toString()));
    }
}
