package dev.galmenex.content.nav;

import dev.galmenex.registry.ModBlockEntities;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.registry.ModItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.RegistryObject;

/** Registrations for the navigation items and the lore tablet. */
public final class NavContent {

    private NavContent() {}

    /**
     * Calling this forces the class to load, which runs the static registrations below.
     */
    public static void init() { }

    /** The Surveyor's Codex. */
    public static final RegistryObject<Item> CODEX = ModItems.reg("codex",
            "Surveyor's Codex", "Códice del Topógrafo", CodexItem::new, ModItems.Model.GENERATED);

    /**
     * The four fragments are RARE, while the assembled Star Chart is EPIC.
     */
    public static final RegistryObject<Item> CHART_AZIMUTH = ModItems.simple("chart_fragment_azimuth",
            "Chart Fragment: Azimuth", "Fragmento de carta: Azimut", Rarity.RARE);
    public static final RegistryObject<Item> CHART_ALTITUDE = ModItems.simple("chart_fragment_altitude",
            "Chart Fragment: Altitude", "Fragmento de carta: Altura", Rarity.RARE);
    public static final RegistryObject<Item> CHART_DECLINATION = ModItems.simple("chart_fragment_declination",
            "Chart Fragment: Declination", "Fragmento de carta: Declinación", Rarity.RARE);
    public static final RegistryObject<Item> CHART_EPOCH = ModItems.simple("chart_fragment_epoch",
            "Chart Fragment: Epoch", "Fragmento de carta: Época", Rarity.RARE);

    /** The assembled Star Chart; carrying it lets the Astrolabe sight the observatory. */
    public static final RegistryObject<Item> STAR_CHART = ModItems.simple("star_chart",
            "Star Chart", "Carta estelar", Rarity.EPIC);

    /** A fixed inscription that unlocks its codex entry when read. */
    public static final RegistryObject<Block> LORE_TABLET = ModBlocks.reg("lore_tablet",
            "Court Tablet", "Tablilla de la Corte", LoreTabletBlock::new)
            .model(ModBlocks.Model.CUSTOM).loot(ModBlocks.Loot.NONE).tool(ModBlocks.Tool.NONE).done();

    /**
     * LORE_TABLET::get binds the field's current value, so this must stay declared after
     * LORE_TABLET. Moved above it, the reference would be null and class setup would fail.
     */
    public static final RegistryObject<BlockEntityType<LoreTabletBlockEntity>> LORE_TABLET_BE =
            ModBlockEntities.reg("lore_tablet", LoreTabletBlockEntity::new, LORE_TABLET::get);

    // ----- the Astrolabe ------------------------------------------------------------

    /** The hand instrument: sight the anomaly, log a bearing; two compatible sightings triangulate
     * its structure. The resolved find glints. */
    public static final RegistryObject<Item> ASTROLABE = ModItems.reg("astrolabe",
            "Astrolabe", "Astrolabio", AstrolabeItem::new, ModItems.Model.CUSTOM);

    /** Carrying it points the Astrolabe at the Galmenex. */
    public static final RegistryObject<Item> MERIDIAN_KEY = ModItems.simple("meridian_key",
            "Meridian Key", "Llave del Meridiano", Rarity.EPIC);
}
