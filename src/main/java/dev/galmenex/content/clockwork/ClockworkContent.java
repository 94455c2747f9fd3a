/*
 * Declares the Clockwork faction's registry handles: four regular mobs, the boss, the decal
 * entity, and the cistern's structure and structure-set keys. No method does any work; touching
 * the class runs its static initializers from top to bottom, and the sound class is loaded before
 * any of them.
 */
package dev.galmenex.content.clockwork;

import dev.galmenex.content.clockwork.boss.GearMatron;
import dev.galmenex.content.clockwork.mob.ArmillaryGuardian;
import dev.galmenex.content.clockwork.mob.BrassSentinel;
import dev.galmenex.content.clockwork.mob.MenderDrone;
import dev.galmenex.content.clockwork.mob.TickMite;
import dev.galmenex.registry.ModEntities;
import dev.galmenex.world.WorldgenKeys;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraftforge.registries.RegistryObject;

/**
 * The Clockwork faction's entity types and the cistern structure keys. Loading this class
 * loads {@link ClockworkSounds} first.
 */
public final class ClockworkContent {

    private ClockworkContent() {}

    /**
     * Empty on purpose: calling it from setup code is what triggers class loading, and with it
     * every registration in this class.
     */
    public static void init() {}

    static {
        // This block sits above the field declarations because static initializers run in textual
        // order; moving it below them would let the entity registrations run before the sounds
        // class loads.
        ClockworkSounds.init();
    }

    /**
     * Each mob entry gives a registry name, English and Spanish display names, a constructor, its
     * category and its attribute factory; the remaining numbers and flags are passed to mob as
     * given.
     */
    public static final RegistryObject<EntityType<BrassSentinel>> BRASS_SENTINEL =
            ModEntities.mob("brass_sentinel", "Brass Sentinel", "Centinela de latón",
                    BrassSentinel::new, MobCategory.MONSTER, 0.9F, 2.3F, 8, false,
                    BrassSentinel::createAttributes, 0xC59A3C, 0x3FA592, null);

    public static final RegistryObject<EntityType<TickMite>> TICK_MITE =
            ModEntities.mob("tick_mite", "Tick Mite", "Ácaro tictac",
                    TickMite::new, MobCategory.MONSTER, 0.5F, 0.5F, 6, false,
                    TickMite::createAttributes, 0x9A7436, 0xFFD45A, null);

    public static final RegistryObject<EntityType<MenderDrone>> MENDER_DRONE =
            ModEntities.mob("mender_drone", "Mender Drone", "Dron reparador",
                    MenderDrone::new, MobCategory.MONSTER, 0.6F, 0.7F, 8, false,
                    MenderDrone::createAttributes, 0x3FA592, 0x8FF2FF, null);

    public static final RegistryObject<EntityType<ArmillaryGuardian>> ARMILLARY_GUARDIAN =
            ModEntities.mob("armillary_guardian", "Armillary Guardian", "Guardián armilar",
                    ArmillaryGuardian::new, MobCategory.MONSTER, 2.0F, 2.8F, 10, false,
                    ArmillaryGuardian::createAttributes, 0x323A70, 0xD0A84C, null);

    /** The presentation-only danger decal. */
    public static final RegistryObject<EntityType<DangerZone>> DANGER_ZONE =
            ModEntities.entity("danger_zone", DangerZone::new, MobCategory.MISC, 0.1F, 0.1F, 10, 1);

    /**
     * Both keys use the name clockwork_cistern but belong to different registry types, so they do
     * not collide.
     */
    public static final ResourceKey<Structure> CISTERN_KEY = WorldgenKeys.structure("clockwork_cistern");
    public static final ResourceKey<StructureSet> CISTERN_SET_KEY = WorldgenKeys.set("clockwork_cistern");

    /** The boss. */
    public static final RegistryObject<EntityType<GearMatron>> GEAR_MATRON =
            ModEntities.mob("gear_matron", "Matron of Gears", "Matrona de engranajes",
                    GearMatron::new, MobCategory.MONSTER, 3.0F, 2.2F, 12, false,
                    GearMatron::createAttributes, 0xD0A84C, 0x2D2D3C, null);
}
