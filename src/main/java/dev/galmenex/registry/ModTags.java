/*
 * Builds the mod's tag keys, grouped into nested holder classes by what they tag: blocks, items,
 * entity types, biomes and structures. Each holder has its own private tag helper that turns a
 * path into a key through Galmenex.id, so the field's type fixes which registry the key refers to.
 * A key only names a tag and holds no members, and each key is created when its holder class is
 * first loaded.
 */
package dev.galmenex.registry;

import dev.galmenex.Galmenex;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Shared tag keys.
 */
public final class ModTags {
    /**
     * Private and empty so ModTags itself is never instantiated, and only its nested classes carry
     * keys.
     */
    private ModTags() {
    }

    /**
     * Each nested class initializes on its own, so using Biomes does not create the block keys.
     */
    public static final class Blocks {
        public static final TagKey<Block> VESPER_BLOCKS = tag("vesper_blocks");
        public static final TagKey<Block> CLOCKWORK_BLOCKS = tag("clockwork_blocks");
        public static final TagKey<Block> ENCOUNTER_UNBREAKABLE = tag("encounter_unbreakable");
        public static final TagKey<Block> BEAM_PASSTHROUGH = tag("beam_passthrough");

        private static TagKey<Block> tag(String name) {
            return BlockTags.create(Galmenex.id(name));
        }
    }

    public static final class Items {
        /**
         * Same path as Blocks.VESPER_BLOCKS, yet a distinct key because each is tied to a
         * different registry, so a block tag and an item tag with one id can coexist.
         */
        public static final TagKey<Item> VESPER_BLOCKS = tag("vesper_blocks");
        public static final TagKey<Item> STARMETAL_INGOTS = tag("starmetal_ingots");
        public static final TagKey<Item> VERDIGRIS_INGOTS = tag("verdigris_ingots");
        public static final TagKey<Item> CHART_FRAGMENTS = tag("chart_fragments");
        /**
         * The field name and the id differ: the id is galmenex:relics.
         */
        public static final TagKey<Item> GALMENEX_RELICS = tag("relics");
        /**
         * Like every item key here, built through ItemTags.create with no separate namespace
         * argument, since Galmenex.id supplies it.
         */
        public static final TagKey<Item> LIGHT_SOURCES = tag("light_sources");

        private static TagKey<Item> tag(String name) {
            return ItemTags.create(Galmenex.id(name));
        }
    }

    public static final class EntityTypes {
        public static final TagKey<EntityType<?>> CLOCKWORK = tag("clockwork");
        public static final TagKey<EntityType<?>> UMBRAL = tag("umbral");
        public static final TagKey<EntityType<?>> STARBORN = tag("starborn");
        public static final TagKey<EntityType<?>> BOSSES = tag("bosses");

        private static TagKey<EntityType<?>> tag(String name) {
            // Entity, biome and structure keys are built from a registry key. Block and item keys
            // come from the BlockTags and ItemTags helpers. All use the galmenex namespace.
            return TagKey.m_203882_(Registries.f_256939_, Galmenex.id(name));
        }
    }

    /**
     * Paths under has_structure/ keep the slash, so "has_structure/vesper_waystone" becomes the id
     * galmenex:has_structure/vesper_waystone.
     */
    public static final class Biomes {
        /** Land biomes. */
        public static final TagKey<Biome> LAND = tag("land");
        /** Fallen-Star crater placement. */
        public static final TagKey<Biome> HAS_CRATER = tag("has_structure/fallen_star_crater");
        /** Vesper waystone placement. */
        public static final TagKey<Biome> HAS_WAYSTONE = tag("has_structure/vesper_waystone");
        /** Clockwork cistern placement. */
        public static final TagKey<Biome> HAS_CISTERN = tag("has_structure/clockwork_cistern");
        /** Lenswright spire placement. */
        public static final TagKey<Biome> HAS_SPIRE = tag("has_structure/lenswright_spire");
        /** Cinderforge deeps placement. */
        public static final TagKey<Biome> HAS_CINDERFORGE = tag("has_structure/cinderforge_deeps");
        /** Umbral Reliquary placement. */
        public static final TagKey<Biome> HAS_RELIQUARY = tag("has_structure/umbral_reliquary");
        /** Zenith's Observatory placement. */
        public static final TagKey<Biome> HAS_OBSERVATORY = tag("has_structure/zenith_observatory");
        /** Hollow Galmenex placement. */
        public static final TagKey<Biome> HAS_GALMENEX = tag("has_structure/hollow_galmenex");
        public static final TagKey<Biome> UNIQUE_PREFERRED = tag("unique_structure_preferred");
        /**
         * Also a nested path: the id is galmenex:spawns/surface.
         */
        public static final TagKey<Biome> SURFACE_SPAWNS = tag("spawns/surface");

        /**
         * Same builder call as EntityTypes.tag but with a different registry key, which is why
         * each holder keeps its own private helper instead of sharing one.
         */
        private static TagKey<Biome> tag(String name) {
            return TagKey.m_203882_(Registries.f_256952_, Galmenex.id(name));
        }
    }

    /**
     * Two keys over the structure registry, built the same way as the entity and biome keys.
     */
    public static final class Structures {
        public static final TagKey<Structure> ASTROLABE_TARGETS = tag("astrolabe_targets");
        public static final TagKey<Structure> DUNGEONS = tag("dungeons");

        private static TagKey<Structure> tag(String name) {
            return TagKey.m_203882_(Registries.f_256944_, Galmenex.id(name));
        }
    }
}
