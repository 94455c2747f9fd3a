package dev.galmenex.common;

import dev.galmenex.registry.ModEntities;

import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Creature registration on the mod bus, driven by {@link ModEntities}: the
 * attribute suppliers every living entity must have and the spawn placement
 * rules. Adding a mob in {@link ModEntities} wires it here without touching
 * this file.
 */
@Mod.EventBusSubscriber(modid = "galmenex", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CommonModEvents {

    private CommonModEvents() {}

    @SubscribeEvent
    public static void onAttributes(EntityAttributeCreationEvent event) {
        // The suppliers are read only when the event fires, after the entity types are registered.
        // Every mob listed in ModEntities gets an attribute set here.
        for (ModEntities.MobDef<?> def : ModEntities.mobs()) {
            event.put(def.type().get(), def.attributes().get().build());
        }
    }

    @SubscribeEvent
    public static void onSpawnPlacements(SpawnPlacementRegisterEvent event) {
        for (ModEntities.MobDef<?> def : ModEntities.mobs()) {
            registerSpawn(event, def);
        }
    }

    /** Binds the mob's type parameter so placement, heightmap and predicate agree. */
    private static <T extends Mob> void registerSpawn(SpawnPlacementRegisterEvent event,
                                                      ModEntities.MobDef<T> def) {
        ModEntities.SpawnDef<T> spawn = def.spawn();
        // A mob without a spawn definition gets no placement rule.
        if (spawn == null) return;
        // REPLACE overrides any placement already registered for the type instead of combining
        // with it.
        event.register(def.type().get(), spawn.placement(), spawn.heightmap(),
                spawn.predicate(), SpawnPlacementRegisterEvent.Operation.REPLACE);
    }
}
