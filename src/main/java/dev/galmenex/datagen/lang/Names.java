/*
 * Holds the mod's English and Spanish text in two insertion-ordered maps, each value an array with
 * English at index 0 and Spanish at index 1. OBJECTS is keyed by block, item and entity id, and
 * KEYS by full translation key. n and key add entries and throw on a repeated id or key. The
 * static block seeds both maps when the class first loads, before any outside call to n or key can
 * run. ModLangProvider later reads OBJECTS once per registry def and writes every KEYS entry.
 */
package dev.galmenex.datagen.lang;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Display names and other translation keys. The en_us and es_es
 * languages are generated from {@code en}/{@code es}. Object ids must match
 * the ids in ModBlocks, ModItems and ModEntities.
 */
public final class Names {

    private Names() {}

    /** id → new String[] { en, es } */
    public static final Map<String, String[]> OBJECTS = new LinkedHashMap<>();

    /** Non-object translation keys → { en, es } */
    public static final Map<String, String[]> KEYS = new LinkedHashMap<>();

    /**
     * Map.put returns the previous value, so a non-null result means the id was already present.
     * By then the new pair has already replaced the old one, and only the exception stops the run.
     */
    public static void n(String id, String en, String es) {
        if (OBJECTS.put(id, new String[]{en, es}) != null) {
            throw new IllegalStateException("Duplicate name for " + id);
        }
    }

    /**
     * Same duplicate rule as n, applied to KEYS; the tooltip, set and message keys from GearLang
     * all pass through here.
     */
    public static void key(String key, String en, String es) {
        if (KEYS.put(key, new String[]{en, es}) != null) {
            throw new IllegalStateException("Duplicate translation key " + key);
        }
    }

    static {
        // Creative tab titles are not object ids, so they go to KEYS rather than OBJECTS.
        key("itemGroup.galmenex.main", "Galmenex", "Galmenex");
        key("itemGroup.galmenex.building", "Galmenex: Building", "Galmenex: Construcción");

        // OBJECTS entries are looked up only by the ids of registered blocks, items and mobs. A
        // missing id makes ModLangProvider throw after listing every missing one, while an entry
        // that no def uses is never written.
        n("star_fragment", "Star Fragment", "Fragmento de estrella");
        n("cinder_dust", "Cinder Dust", "Polvo de ascua");
        n("brass_cog", "Brass Cog", "Engranaje de latón");

        // Alloys, crystals and cores.
        n("verdigris_ingot", "Verdigris Ingot", "Lingote de verdín");
        n("starmetal_ingot", "Starmetal Ingot", "Lingote de metal estelar");
        n("star_mote", "Star Mote", "Mota estelar");
        n("lens_crystal", "Lens Crystal", "Cristal de lente");
        n("umbral_shard", "Umbral Shard", "Esquirla umbría");
        n("umbral_ingot", "Umbral Ingot", "Lingote umbrío");
        n("dusk_cloth", "Dusk Cloth", "Tela del ocaso");
        n("ember_core", "Ember Core", "Núcleo de brasa");
        n("gear_core", "Gear Core", "Núcleo de engranajes");
        n("archon_heart", "Heart of the Last Star", "Corazón de la Última Estrella");

        // Vesper and brass building blocks.
        n("vesper_stone", "Vesper Stone", "Piedra vesper");
        n("vesper_bricks", "Vesper Bricks", "Ladrillos vesper");
        n("vesper_brick_stairs", "Vesper Brick Stairs", "Escaleras de ladrillos vesper");
        n("vesper_brick_slab", "Vesper Brick Slab", "Losa de ladrillos vesper");
        n("vesper_brick_wall", "Vesper Brick Wall", "Muro de ladrillos vesper");
        n("cracked_vesper_bricks", "Cracked Vesper Bricks", "Ladrillos vesper agrietados");
        n("weathered_vesper_bricks", "Weathered Vesper Bricks", "Ladrillos vesper erosionados");
        n("polished_vesper", "Polished Vesper", "Vesper pulido");
        n("polished_vesper_stairs", "Polished Vesper Stairs", "Escaleras de vesper pulido");
        n("polished_vesper_slab", "Polished Vesper Slab", "Losa de vesper pulido");
        n("vesper_tiles", "Vesper Tiles", "Baldosas vesper");
        n("vesper_mosaic", "Vesper Mosaic", "Mosaico vesper");
        n("chiseled_vesper", "Chiseled Vesper", "Vesper cincelado");
        n("vesper_pillar", "Vesper Pillar", "Pilar vesper");
        n("brass_plating", "Brass Plating", "Chapa de latón");
        n("gearwork", "Gearwork", "Engranajería");
        n("verdigris_block", "Block of Verdigris", "Bloque de verdín");
        n("cut_verdigris", "Cut Verdigris", "Verdín tallado");
        n("starglass", "Starglass", "Cristal estelar");
        n("starglass_pane", "Starglass Pane", "Panel de cristal estelar");
        n("star_lamp", "Star Lamp", "Lámpara estelar");

        // Meteoric and starmetal blocks.
        n("meteoric_rock", "Meteoric Rock", "Roca meteórica");
        n("starfall_ore", "Starfall Ore", "Mena de estrella caída");
        n("starmetal_block", "Block of Starmetal", "Bloque de metal estelar");

        // Umbral blocks.
        n("umbral_bricks", "Umbral Bricks", "Ladrillos umbríos");
        n("cracked_umbral_bricks", "Cracked Umbral Bricks", "Ladrillos umbríos agrietados");
        n("umbral_pillar", "Umbral Pillar", "Pilar umbrío");
        n("umbral_lamp", "Umbral Lamp", "Lámpara umbría");

        // Cinder and forge blocks.
        n("cinder_bricks", "Cinder Bricks", "Ladrillos de ascua");
        n("forge_plating", "Forge Plating", "Chapa de forja");
    }
}
