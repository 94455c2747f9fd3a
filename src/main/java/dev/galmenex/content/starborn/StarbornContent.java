/*
 * Registers the Starborn Wastes content with the mod's registry helpers as a side effect of
 * loading this class: sound events, three mobs, two projectile entity types, a structure piece
 * type, two worldgen keys and a crater structure kind. Callers reach all of it through the empty
 * init(), whose only job is to make the JVM initialize the class. Java runs the static field
 * initializers and then the static block once, in textual order, so the sounds are created before
 * the entities and the crater kind is registered last. Each field keeps the RegistryObject or key
 * handed back, so other code can refer to the registered value.
 */
package dev.galmenex.content.starborn;

import dev.galmenex.content.entity.mob.CinderWisp;
import dev.galmenex.content.entity.projectile.StarMote;
import dev.galmenex.content.starborn.boss.EmberColossus;
import dev.galmenex.content.starborn.boss.MagmaLob;
import dev.galmenex.content.starborn.mob.MeteoricHusk;
import dev.galmenex.registry.ModEntities;
import dev.galmenex.registry.ModSounds;
import dev.galmenex.registry.ModStructures;
import dev.galmenex.world.WorldgenKeys;
import dev.galmenex.world.structure.StructureKinds;
import dev.galmenex.world.structure.kinds.CraterKind;
import dev.galmenex.world.structure.pieces.CraterPiece;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.RegistryObject;

/**
 * Content bootstrap for the <em>Starborn Wastes</em>: its sounds, mobs, boss,
 * projectiles and the Fallen Star crater structure.
 */
public final class StarbornContent {

    /**
     * Private and empty so the class is never instantiated; everything it offers is static.
     */
    private StarbornContent() { }

    /** Forces class loading; registration happens in the static initializers. */
    public static void init() { }

    // --- Sounds --------------------------------------------------------------------

    public static final RegistryObject<SoundEvent> WISP_AMBIENT = ModSounds.reg("wisp.ambient", SoundEvents.f_11936_, 1.45F, 0.55F, "Cinder Wisp crackles", "Un fuego fatuo crepita");
    /**
     * Each sound call passes a new id, a vanilla SoundEvent as its base, two float settings, and
     * an English and a Spanish caption. The ids are grouped by creature with a prefix, such as
     * "wisp." here and "mote." for the projectile below.
     */
    public static final RegistryObject<SoundEvent> WISP_HURT = ModSounds.reg("wisp.hurt", SoundEvents.f_11704_, 1.9F, 0.65F, "Cinder Wisp flickers", "Un fuego fatuo titila");
    public static final RegistryObject<SoundEvent> WISP_DEATH = ModSounds.reg("wisp.death", SoundEvents.f_11703_, 2.0F, 0.6F, "Cinder Wisp burns out", "Un fuego fatuo se apaga");
    public static final RegistryObject<SoundEvent> WISP_CHARGE = ModSounds.reg("wisp.charge", SoundEvents.f_11874_, 1.5F, 0.7F, "Cinder Wisp gathers its fire", "Un fuego fatuo reúne su fuego");
    public static final RegistryObject<SoundEvent> WISP_SHOOT = ModSounds.reg("wisp.shoot", SoundEvents.f_11705_, 1.9F, 0.6F, "Cinder Wisp hurls an ember", "Un fuego fatuo lanza una brasa");
    /**
     * This uses the same vanilla base as COLOSSUS_VENT_HISS. Its separate id and float values keep
     * them as two distinct registered sounds. The same reuse recurs for the husk and colossus
     * step, roar, slam and stomp, and for the charge and windup pairs.
     */
    public static final RegistryObject<SoundEvent> MOTE_HIT = ModSounds.reg("mote.hit", SoundEvents.f_11937_, 1.7F, 0.45F, "Ember bursts", "Una brasa estalla");

    // --- Sounds (Meteoric Husk) ----------------------------------------------------

    public static final RegistryObject<SoundEvent> HUSK_HEARTBEAT = ModSounds.reg("husk.heartbeat", SoundEvents.f_215762_, 0.7F, 0.9F, "Something throbs beneath the rock", "Algo late bajo la roca");
    /**
     * The "husk." ids cover the Meteoric Husk from heartbeat and awakening through combat to
     * death, each registered under its own name even where another creature shares the base event.
     */
    public static final RegistryObject<SoundEvent> HUSK_AWAKEN = ModSounds.reg("husk.awaken", SoundEvents.f_215781_, 0.75F, 1.0F, "Meteoric Husk awakens", "Un cascarón meteórico despierta");
    public static final RegistryObject<SoundEvent> HUSK_ROAR = ModSounds.reg("husk.roar", SoundEvents.f_12363_, 0.55F, 1.0F, "Meteoric Husk bellows", "Un cascarón meteórico brama");
    public static final RegistryObject<SoundEvent> HUSK_GROWL = ModSounds.reg("husk.growl", SoundEvents.f_12356_, 0.5F, 0.9F, "Meteoric Husk rumbles", "Un cascarón meteórico retumba");
    public static final RegistryObject<SoundEvent> HUSK_WINDUP = ModSounds.reg("husk.windup", SoundEvents.f_12057_, 0.5F, 1.0F, "Meteoric Husk raises its fists", "Un cascarón meteórico alza los puños");
    public static final RegistryObject<SoundEvent> HUSK_SLAM = ModSounds.reg("husk.slam", SoundEvents.f_215778_, 0.7F, 1.0F, "Meteoric Husk slams the ground", "Un cascarón meteórico golpea el suelo");
    public static final RegistryObject<SoundEvent> HUSK_STEP = ModSounds.reg("husk.step", SoundEvents.f_12010_, 0.55F, 1.0F, "Meteoric Husk plods", "Un cascarón meteórico avanza pesadamente");
    public static final RegistryObject<SoundEvent> HUSK_HURT = ModSounds.reg("husk.hurt", SoundEvents.f_144108_, 0.6F, 1.0F, "Meteoric Husk cracks", "Un cascarón meteórico se resquebraja");
    public static final RegistryObject<SoundEvent> HUSK_DEATH = ModSounds.reg("husk.death", SoundEvents.f_12059_, 0.5F, 1.0F, "Meteoric Husk crumbles", "Un cascarón meteórico se desmorona");

    // --- Sounds (Ember Colossus) ---------------------------------------------------

    public static final RegistryObject<SoundEvent> COLOSSUS_AMBIENT = ModSounds.reg("colossus.ambient", SoundEvents.f_12030_, 0.6F, 1.0F, "Ember Colossus smoulders", "El Coloso de ascuas arde sordamente");
    public static final RegistryObject<SoundEvent> COLOSSUS_STEP = ModSounds.reg("colossus.step", SoundEvents.f_12010_, 0.5F, 1.5F, "Ember Colossus steps", "El Coloso de ascuas da un paso");
    public static final RegistryObject<SoundEvent> COLOSSUS_ROAR = ModSounds.reg("colossus.roar", SoundEvents.f_12363_, 0.5F, 1.2F, "Ember Colossus roars", "El Coloso de ascuas ruge");
    public static final RegistryObject<SoundEvent> COLOSSUS_WINDUP = ModSounds.reg("colossus.windup", SoundEvents.f_11874_, 0.5F, 1.0F, "Ember Colossus gathers its strength", "El Coloso de ascuas reúne fuerzas");
    /**
     * COLOSSUS_WAVE, COLOSSUS_LOB_HIT and COLOSSUS_DEATH all name the same vanilla base and differ
     * only by their float pair and captions. Because each call names the base on its own, editing
     * one of these lines leaves the other two unchanged.
     */
    public static final RegistryObject<SoundEvent> COLOSSUS_WAVE = ModSounds.reg("colossus.wave", SoundEvents.f_11913_, 0.6F, 0.8F, "Molten wave erupts", "Una ola fundida brota");
    public static final RegistryObject<SoundEvent> COLOSSUS_LOB = ModSounds.reg("colossus.lob", SoundEvents.f_11923_, 0.6F, 1.2F, "Ember Colossus hurls slag", "El Coloso de ascuas lanza escoria");
    public static final RegistryObject<SoundEvent> COLOSSUS_LOB_HIT = ModSounds.reg("colossus.lob_hit", SoundEvents.f_11913_, 1.4F, 0.6F, "Slag bursts", "La escoria estalla");
    public static final RegistryObject<SoundEvent> COLOSSUS_STOMP = ModSounds.reg("colossus.stomp", SoundEvents.f_215778_, 0.5F, 1.4F, "Ember Colossus stamps", "El Coloso de ascuas pisotea");
    /**
     * Open, hiss and close are three separate ids, so each stage of the vent sequence can be
     * played and captioned on its own.
     */
    public static final RegistryObject<SoundEvent> COLOSSUS_VENT_OPEN = ModSounds.reg("colossus.vent_open", SoundEvents.f_12056_, 0.5F, 1.4F, "Vents grind open", "Las válvulas rechinan al abrirse");
    public static final RegistryObject<SoundEvent> COLOSSUS_VENT_HISS = ModSounds.reg("colossus.vent_hiss", SoundEvents.f_11937_, 0.6F, 1.0F, "Steam hisses", "El vapor sisea");
    public static final RegistryObject<SoundEvent> COLOSSUS_VENT_CLOSE = ModSounds.reg("colossus.vent_close", SoundEvents.f_12055_, 0.5F, 1.2F, "Vents slam shut", "Las válvulas se cierran de golpe");
    public static final RegistryObject<SoundEvent> COLOSSUS_HURT = ModSounds.reg("colossus.hurt", SoundEvents.f_12008_, 0.5F, 1.0F, "Ember Colossus clangs", "El Coloso de ascuas resuena");
    public static final RegistryObject<SoundEvent> COLOSSUS_DEATH = ModSounds.reg("colossus.death", SoundEvents.f_11913_, 0.5F, 1.2F, "Ember Colossus collapses", "El Coloso de ascuas se derrumba");

    // --- Entities ------------------------------------------------------------------

    public static final RegistryObject<EntityType<CinderWisp>> CINDER_WISP = ModEntities.mob(
            "cinder_wisp", "Cinder Wisp", "Fuego fatuo de ascuas",
            CinderWisp::new,
            MobCategory.MONSTER, 0.6F, 0.7F, 8, true,
            CinderWisp::createAttributes,
            0xE8762C, 0x8FE4FF,
            new ModEntities.SpawnDef<>(
                    SpawnPlacements.Type.NO_RESTRICTIONS,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    CinderWisp::checkSpawnRules));

    /**
     * CINDER_WISP passes a SpawnDef with no placement restriction, the MOTION_BLOCKING_NO_LEAVES
     * heightmap and CinderWisp::checkSpawnRules. The husk passes null in that last argument
     * instead, and the boss below does the same.
     */
    public static final RegistryObject<EntityType<MeteoricHusk>> METEORIC_HUSK = ModEntities.mob(
            "meteoric_husk",
            "Meteoric Husk", "Cascarón meteórico",
            MeteoricHusk::new,
            MobCategory.MONSTER, 1.6F, 3.2F, 10, true,
            MeteoricHusk::createAttributes,
            0x2F3243, 0x86DCFF,
            null);

    // --- Boss ----------------------------------------------------------------------

    public static final RegistryObject<EntityType<EmberColossus>> EMBER_COLOSSUS = ModEntities.mob(
            "ember_colossus",
            "Ember Colossus", "Coloso de ascuas",
            EmberColossus::new,
            MobCategory.MONSTER, 2.0F, 4.0F, 16, true,
            EmberColossus::createAttributes,
            0x3A3438, 0xFF8A2A,
            null);

    // --- Projectiles ---------------------------------------------------------------

    public static final RegistryObject<EntityType<StarMote>> STAR_MOTE = ModEntities.entity("star_mote",
            StarMote::new, MobCategory.MISC, 0.25F, 0.25F, 4, 10);
    /**
     * Projectiles go through ModEntities.entity, which takes only the id, constructor, MISC
     * category, two floats and two ints. It takes no display names, attribute supplier, colours or
     * spawn definition, unlike the mob helper above.
     */
    public static final RegistryObject<EntityType<MagmaLob>> MAGMA_LOB = ModEntities.entity("magma_lob",
            MagmaLob::new, MobCategory.MISC, 0.8F, 0.8F, 10, 5);

    // --- Structures ----------------------------------------------------------------

    public static final RegistryObject<StructurePieceType> CRATER_PIECE =
            ModStructures.piece("crater", CraterPiece::new);

    /**
     * The structure key and the structure-set key below share the id "fallen_star_crater". A
     * ResourceKey also names its registry, so the two keys stay distinct.
     */
    public static final ResourceKey<Structure> CRATER_KEY =
            WorldgenKeys.structure("fallen_star_crater");

    public static final ResourceKey<StructureSet> CRATER_SET_KEY =
            WorldgenKeys.set("fallen_star_crater");

    // Registers the crater's structure kind beside the piece that carves it.
    static {
        // This block runs after every field initializer above, so CRATER_PIECE and both crater
        // keys are already assigned when CraterKind is built and handed to StructureKinds.
        StructureKinds.register(new CraterKind());
    }
}
