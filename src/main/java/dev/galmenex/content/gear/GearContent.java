/*
 * Declares the gear items and one mob effect as static registry fields. Each is created through
 * ModItems.reg or ModEffects.reg with an id, English and Spanish names, a factory and, for items,
 * a model kind. Because these are static initialisers, they run when the class is first
 * initialised, which a call to init() triggers if nothing touched the class earlier. Item
 * construction sits inside suppliers, so tiers and materials are read only when those suppliers
 * run. Armour pieces are built through piece(), and armorSet() groups a material's four pieces.
 */
package dev.galmenex.content.gear;

import dev.galmenex.registry.ModEffects;
import dev.galmenex.registry.ModItems;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.RegistryObject;

/** The Full Gear ladder: weapons, tools, magical gear and armour suites, registered through
 * {@code ModItems} and {@code ModEffects}. */
public final class GearContent {
    /**
     * No instances; everything here is static.
     */
    private GearContent() {}

    /** Initialises the gear tiers and sounds. */
    public static void init() {
        // The field registrations have already run at this point, because calling this static
        // method initialises the class first.
        ModTiers.init();
        // Runs after ModTiers.init(); the tier fields used in the tool suppliers come from
        // ModTiers.
        GearSounds.init();
    }

    private static Item.Properties props(Rarity rarity) {
        // A new Properties is returned on each call, so a change made for one item, such as fire
        // resistance in piece(), stays on that item only.
        return new Item.Properties().m_41497_(rarity);
    }

    /**
     * Registered alongside the items with English and Spanish names, like every entry here;
     * TemporalDragEffect::new is passed as the factory.
     */
    public static final RegistryObject<MobEffect> TEMPORAL_DRAG =
            ModEffects.reg("temporal_drag", "Temporal Drag", "Lastre temporal", TemporalDragEffect::new);

    // ── Verdigris (self-repairs with SUN mode) ──
    public static final RegistryObject<GearTools.Pickaxe> VERDIGRIS_PICKAXE   = ModItems.reg("verdigris_pickaxe",   "Verdigris Pickaxe",   "Pico de verdín",    () -> new GearTools.Pickaxe (ModTiers.VERDIGRIS, 1, -2.8f, props(Rarity.COMMON),   SelfRepair.Mode.SUN),  ModItems.Model.HANDHELD);
    /**
     * Every Verdigris tool gets SelfRepair.Mode.SUN. The two numbers after the tier differ per
     * tool; the axe, for example, takes 6.0 and -3.1.
     */
    public static final RegistryObject<GearTools.Axe>     VERDIGRIS_AXE        = ModItems.reg("verdigris_axe",        "Verdigris Axe",       "Hacha de verdín",   () -> new GearTools.Axe     (ModTiers.VERDIGRIS, 6.0f, -3.1f, props(Rarity.COMMON), SelfRepair.Mode.SUN), ModItems.Model.HANDHELD);
    public static final RegistryObject<GearTools.Shovel>  VERDIGRIS_SHOVEL     = ModItems.reg("verdigris_shovel",     "Verdigris Shovel",    "Pala de verdín",    () -> new GearTools.Shovel  (ModTiers.VERDIGRIS, 1.5f, -3.0f, props(Rarity.COMMON), SelfRepair.Mode.SUN), ModItems.Model.HANDHELD);
    /**
     * The hoe's first number is negative (-2), unlike the other Verdigris tools.
     */
    public static final RegistryObject<GearTools.Hoe>     VERDIGRIS_HOE        = ModItems.reg("verdigris_hoe",        "Verdigris Hoe",       "Azada de verdín",   () -> new GearTools.Hoe     (ModTiers.VERDIGRIS, -2,  -1f,   props(Rarity.COMMON), SelfRepair.Mode.SUN), ModItems.Model.HANDHELD);
    /**
     * The sword is passed no repair mode, unlike the tools of its tier.
     */
    public static final RegistryObject<GearTools.VerdigrisSword> VERDIGRIS_SWORD = ModItems.reg("verdigris_sword",  "Verdigris Sword",     "Espada de verdín",  () -> new GearTools.VerdigrisSword(ModTiers.VERDIGRIS, 3, -2.4f, props(Rarity.COMMON)),                ModItems.Model.HANDHELD);

    // ── Starmetal (self-repairs with STAR mode) ──
    public static final RegistryObject<GearTools.Pickaxe> STARMETAL_PICKAXE = ModItems.reg("starmetal_pickaxe", "Starmetal Pickaxe", "Pico de metal estelar",   () -> new GearTools.Pickaxe       (ModTiers.STARMETAL, 1, -2.8f, props(Rarity.UNCOMMON), SelfRepair.Mode.STAR), ModItems.Model.HANDHELD);
    /**
     * Compared with the Verdigris axe, this one passes 5.0 instead of 6.0 and -3.0 instead of
     * -3.1.
     */
    public static final RegistryObject<GearTools.Axe>     STARMETAL_AXE     = ModItems.reg("starmetal_axe",     "Starmetal Axe",     "Hacha de metal estelar",   () -> new GearTools.Axe           (ModTiers.STARMETAL, 5.0f, -3.0f, props(Rarity.UNCOMMON), SelfRepair.Mode.STAR), ModItems.Model.HANDHELD);
    public static final RegistryObject<GearTools.Shovel>  STARMETAL_SHOVEL  = ModItems.reg("starmetal_shovel",  "Starmetal Shovel",  "Pala de metal estelar",   () -> new GearTools.Shovel        (ModTiers.STARMETAL, 1.5f, -3.0f, props(Rarity.UNCOMMON), SelfRepair.Mode.STAR), ModItems.Model.HANDHELD);
    /**
     * The Starmetal hoe passes -3 and 0 where the Verdigris hoe passes -2 and -1.
     */
    public static final RegistryObject<GearTools.Hoe>     STARMETAL_HOE     = ModItems.reg("starmetal_hoe",     "Starmetal Hoe",     "Azada de metal estelar",   () -> new GearTools.Hoe           (ModTiers.STARMETAL, -3,  0f,    props(Rarity.UNCOMMON), SelfRepair.Mode.STAR), ModItems.Model.HANDHELD);
    /**
     * As with the Verdigris sword, no repair mode is passed here.
     */
    public static final RegistryObject<GearTools.StarmetalSword> STARMETAL_SWORD = ModItems.reg("starmetal_sword", "Starmetal Sword",   "Espada de metal estelar", () -> new GearTools.StarmetalSword(ModTiers.STARMETAL, 3, -2.4f, props(Rarity.UNCOMMON)), ModItems.Model.HANDHELD);

    // ── Mythic weapons and magical gear ──
    public static final RegistryObject<StarfallMaul>     STARFALL_MAUL     = ModItems.reg("starfall_maul",     "Starfall Maul",     "Mazo de la estrella caída", StarfallMaul::new,     ModItems.Model.HANDHELD);
    /**
     * Three items in this group use the CUSTOM model kind: the lensbow, the Eclipse Blade and the
     * Armillary Aegis. The others use HANDHELD or GENERATED.
     */
    public static final RegistryObject<PrismLensbow>     PRISM_LENSBOW     = ModItems.reg("prism_lensbow",     "Prism Lensbow",     "Arco de lente prismática",  PrismLensbow::new,     ModItems.Model.CUSTOM);
    public static final RegistryObject<DuskFang>         DUSK_FANG         = ModItems.reg("dusk_fang",         "Dusk Fang",         "Colmillo del ocaso",        DuskFang::new,         ModItems.Model.HANDHELD);
    public static final RegistryObject<GnomonGlaive>     GNOMON_GLAIVE     = ModItems.reg("gnomon_glaive",     "Gnomon Glaive",     "Guja del gnomon",           GnomonGlaive::new,     ModItems.Model.HANDHELD);
    public static final RegistryObject<CinderCleaver>    CINDER_CLEAVER    = ModItems.reg("cinder_cleaver",    "Cinder Cleaver",    "Hendedor de ascuas",        CinderCleaver::new,    ModItems.Model.HANDHELD);
    public static final RegistryObject<EclipseBlade>     ECLIPSE_BLADE     = ModItems.reg("eclipse_blade",     "Eclipse Blade",     "Hoja del eclipse",          EclipseBlade::new,     ModItems.Model.CUSTOM);
    /**
     * Chronometer through Chronostep are registered with the GENERATED model kind.
     */
    public static final RegistryObject<Chronometer>      CHRONOMETER       = ModItems.reg("chronometer",       "Chronometer",       "Cronómetro",                Chronometer::new,      ModItems.Model.GENERATED);
    /**
     * The id leaves out the apostrophe that the English name carries.
     */
    public static final RegistryObject<SeersLens>        SEERS_LENS        = ModItems.reg("seers_lens",        "Seer's Lens",       "Lente del vidente",         SeersLens::new,        ModItems.Model.GENERATED);
    public static final RegistryObject<SunstoneLantern>  SUNSTONE_LANTERN  = ModItems.reg("sunstone_lantern",  "Sunstone Lantern",  "Linterna de piedra solar",  SunstoneLantern::new,  ModItems.Model.GENERATED);
    public static final RegistryObject<Chronostep>       CHRONOSTEP        = ModItems.reg("chronostep",        "Chronostep",        "Cronopaso",                 Chronostep::new,       ModItems.Model.GENERATED);
    /**
     * These are no-argument constructor references, so this file passes no tier, rarity or repair
     * mode for these items.
     */
    public static final RegistryObject<ArmillaryAegis>   ARMILLARY_AEGIS   = ModItems.reg("armillary_aegis",   "Armillary Aegis",  "Égida armilar",             ArmillaryAegis::new,   ModItems.Model.CUSTOM);

    // ── Armour: four full suites across the ladder ──
    // Verdigris / Starmetal self-repair with the path mode; Regalia pieces are fire-resistant.
    private static RegistryObject<GearArmorItem> piece(String name, String en, String es,
                                                       GearArmorMaterial material, ArmorItem.Type type,
                                                       Rarity rarity, boolean fireResistant,
                                                       SelfRepair.Mode repair) {
        // The supplier defers building the piece until it is called. The material, slot, rarity,
        // fire flag and repair mode are captured from the arguments.
        Supplier<GearArmorItem> make = () -> {
            Item.Properties p = props(rarity);
            // The flag touches only this piece's Properties, because props() returns a fresh
            // object each time.
            if (fireResistant) p.m_41486_();
            // A null repair is passed through unchanged; GearArmorItem then skips the self-repair
            // tick.
            return new GearArmorItem(material, type, p, repair);
        };
        // Every armour piece is registered with the GENERATED model kind.
        return ModItems.reg(name, en, es, make, ModItems.Model.GENERATED);
    }

    // Verdigris suite
    public static final RegistryObject<GearArmorItem> VERDIGRIS_HELMET     = piece("verdigris_helmet",     "Verdigris Helmet",     "Casco de verdín", GearArmorMaterial.VERDIGRIS, ArmorItem.Type.HELMET,     Rarity.COMMON, false, SelfRepair.Mode.SUN);
    /**
     * The Verdigris pieces share material, COMMON rarity, no fire resistance and SUN repair; only
     * the id, names and slot differ.
     */
    public static final RegistryObject<GearArmorItem> VERDIGRIS_CHESTPLATE = piece("verdigris_chestplate", "Verdigris Chestplate", "Peto de verdín",   GearArmorMaterial.VERDIGRIS, ArmorItem.Type.CHESTPLATE, Rarity.COMMON, false, SelfRepair.Mode.SUN);
    public static final RegistryObject<GearArmorItem> VERDIGRIS_LEGGINGS   = piece("verdigris_leggings",   "Verdigris Leggings",   "Mallas de verdín", GearArmorMaterial.VERDIGRIS, ArmorItem.Type.LEGGINGS,   Rarity.COMMON, false, SelfRepair.Mode.SUN);
    public static final RegistryObject<GearArmorItem> VERDIGRIS_BOOTS      = piece("verdigris_boots",      "Verdigris Boots",      "Botas de verdín",  GearArmorMaterial.VERDIGRIS, ArmorItem.Type.BOOTS,      Rarity.COMMON, false, SelfRepair.Mode.SUN);

    // Starmetal suite
    public static final RegistryObject<GearArmorItem> STARMETAL_HELMET     = piece("starmetal_helmet",     "Starwoven Helmet",     "Casco de tejido estelar", GearArmorMaterial.STARMETAL, ArmorItem.Type.HELMET,     Rarity.UNCOMMON, false, SelfRepair.Mode.STAR);
    /**
     * The ids keep the starmetal prefix while the English and Spanish names say Starwoven, so
     * changing the display text leaves the ids unchanged.
     */
    public static final RegistryObject<GearArmorItem> STARMETAL_CHESTPLATE = piece("starmetal_chestplate", "Starwoven Chestplate", "Peto de tejido estelar",   GearArmorMaterial.STARMETAL, ArmorItem.Type.CHESTPLATE, Rarity.UNCOMMON, false, SelfRepair.Mode.STAR);
    public static final RegistryObject<GearArmorItem> STARMETAL_LEGGINGS   = piece("starmetal_leggings",   "Starwoven Leggings",   "Mallas de tejido estelar", GearArmorMaterial.STARMETAL, ArmorItem.Type.LEGGINGS,   Rarity.UNCOMMON, false, SelfRepair.Mode.STAR);
    /**
     * STAR mode matches the Starmetal tools above.
     */
    public static final RegistryObject<GearArmorItem> STARMETAL_BOOTS      = piece("starmetal_boots",      "Starwoven Boots",      "Botas de tejido estelar", GearArmorMaterial.STARMETAL, ArmorItem.Type.BOOTS,      Rarity.UNCOMMON, false, SelfRepair.Mode.STAR);

    // Duskwoven suite (no self-repair)
    public static final RegistryObject<GearArmorItem> DUSKWOVEN_HELMET     = piece("duskwoven_helmet",     "Duskwoven Helmet",     "Casco de tejido del ocaso",
            GearArmorMaterial.DUSKWOVEN, ArmorItem.Type.HELMET,     Rarity.RARE, false, null);
    /**
     * A null repair mode leaves these pieces without self-repair; their rarity is RARE.
     */
    public static final RegistryObject<GearArmorItem> DUSKWOVEN_CHESTPLATE = piece("duskwoven_chestplate", "Duskwoven Chestplate", "Peto de tejido del ocaso",
            GearArmorMaterial.DUSKWOVEN, ArmorItem.Type.CHESTPLATE, Rarity.RARE, false, null);
    public static final RegistryObject<GearArmorItem> DUSKWOVEN_LEGGINGS   = piece("duskwoven_leggings",   "Duskwoven Leggings",   "Mallas de tejido del ocaso",
            GearArmorMaterial.DUSKWOVEN, ArmorItem.Type.LEGGINGS,   Rarity.RARE, false, null);
    public static final RegistryObject<GearArmorItem> DUSKWOVEN_BOOTS      = piece("duskwoven_boots",      "Duskwoven Boots",      "Botas de tejido del ocaso",
            GearArmorMaterial.DUSKWOVEN, ArmorItem.Type.BOOTS,      Rarity.RARE, false, null);

    // Regalia suite (fire-resistant, no self-repair)
    public static final RegistryObject<GearArmorItem> REGALIA_HELMET     = piece("regalia_helmet",     "Crown of the Twelfth Hour",     "Corona de la Duodécima Hora",
            GearArmorMaterial.REGALIA, ArmorItem.Type.HELMET,     Rarity.EPIC, true, null);
    /**
     * Regalia is the only suite passed true for fire resistance. It uses EPIC rarity and no repair
     * mode.
     */
    public static final RegistryObject<GearArmorItem> REGALIA_CHESTPLATE = piece("regalia_chestplate", "Cuirass of the Twelfth Hour",    "Coraza de la Duodécima Hora",
            GearArmorMaterial.REGALIA, ArmorItem.Type.CHESTPLATE, Rarity.EPIC, true, null);
    public static final RegistryObject<GearArmorItem> REGALIA_LEGGINGS   = piece("regalia_leggings",   "Greaves of the Twelfth Hour",     "Grebas de la Duodécima Hora",
            GearArmorMaterial.REGALIA, ArmorItem.Type.LEGGINGS,   Rarity.EPIC, true, null);
    public static final RegistryObject<GearArmorItem> REGALIA_BOOTS      = piece("regalia_boots",      "Sabatons of the Twelfth Hour",   "Escarpes de la Duodécima Hora",
            GearArmorMaterial.REGALIA, ArmorItem.Type.BOOTS,      Rarity.EPIC, true, null);

    /** A material's four slot pieces in helmet→boots order. */
    public static List<RegistryObject<GearArmorItem>> armorSet(GearArmorMaterial mat) {
        // The switch covers every material with no default, so a new material must add its own
        // case. The order is helmet, chestplate, leggings, boots, the reverse of BASE_DURABILITY's
        // slot order.
        return switch (mat) {
            // List.of yields an unmodifiable list of registry objects; call get() on each one to
            // reach the item.
            case VERDIGRIS  -> List.of(VERDIGRIS_HELMET, VERDIGRIS_CHESTPLATE, VERDIGRIS_LEGGINGS, VERDIGRIS_BOOTS);
            case STARMETAL  -> List.of(STARMETAL_HELMET, STARMETAL_CHESTPLATE, STARMETAL_LEGGINGS, STARMETAL_BOOTS);
            case DUSKWOVEN  -> List.of(DUSKWOVEN_HELMET, DUSKWOVEN_CHESTPLATE, DUSKWOVEN_LEGGINGS, DUSKWOVEN_BOOTS);
            // These four are the fire-resistant pieces, registered with true in piece().
            case REGALIA    -> List.of(REGALIA_HELMET, REGALIA_CHESTPLATE, REGALIA_LEGGINGS, REGALIA_BOOTS);
        };
    }
}
