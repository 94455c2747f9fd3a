/*
 * Registers the Dusk Shade entity type with its spawn rules, and passes light-counter registration
 * and queries through to LightCounters.
 */
package dev.galmenex.content.umbral;

import dev.galmenex.registry.ModEntities;

import java.util.function.Predicate;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registration of the Umbral Cycle's content and access to its light counters.
 */
public final class UmbralContent {

    private UmbralContent() {}

    // Sounds must be registered before the entity that uses them.
    static {
        // Static initializers run in textual order, so the sounds exist before the DUSK_SHADE
        // field below is built.
        UmbralSounds.init();
    }

    // The Sombra del Ocaso.
    public static final RegistryObject<EntityType<DuskShade>> DUSK_SHADE = ModEntities.mob("dusk_shade",
            "Dusk Shade", "Sombra del ocaso",
            DuskShade::new, MobCategory.MONSTER, 0.6F, 1.95F, 8, false,
            DuskShade::createAttributes, 0x1D1A2B, 0xC38BFF,
            new ModEntities.SpawnDef<>(SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    DuskShade::checkSpawnRules));

    /**
     * Calling this empty method loads the class, which runs the sound setup and the entity
     * registration.
     */
    public static void init() {}

    /**
     * Adds a predicate that any caller of carriesLight will also test.
     */
    public static void registerLightCounter(Predicate<Player> counter) {
        LightCounters.register(counter);
    }

    public static boolean carriesLight(Player player) {
        return LightCounters.carriesLight(player);
    }

}
