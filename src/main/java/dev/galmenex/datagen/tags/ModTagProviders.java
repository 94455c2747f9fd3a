/*
 * Generates block, item, entity type, biome and structure tags under the galmenex namespace, with
 * one provider per registry. Blocks, Items and BiomeTags add central entries first. Every provider
 * then hands itself to each DatagenModule in DatagenModules.ALL through the matching hook, so
 * modules add on top. For that, each provider re-declares its appender method as public, and Items
 * wraps the inherited copy as copyBlockTag. BiomeTags defines a shared LAND tag that other tags
 * and modules nest instead of listing biomes.
 */
package dev.galmenex.datagen.tags;

import dev.galmenex.datagen.DatagenModule;
import dev.galmenex.datagen.DatagenModules;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.registry.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.BiomeTagsProvider;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Centralized tag generation. Each provider also lets every
 * {@link DatagenModule} contribute its own tags.
 */
public final class ModTagProviders {
    /**
     * Holds only the nested providers; the private constructor keeps it from being instantiated.
     */
    private ModTagProviders() {}

    // ----------------------------------------------------------------------
    // Block tags
    // ----------------------------------------------------------------------

    public static final class Blocks extends BlockTagsProvider {
        public Blocks(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup,
                      @Nullable ExistingFileHelper helper) {
            super(output, lookup, "galmenex", helper);
        }

        /** Expose the typed appender so {@link DatagenModule}s can target tags directly. */
        @Override
        public IntrinsicTagAppender<Block> m_206424_(TagKey<Block> tag) {
            return super.m_206424_(tag);
        }

        /**
         * Every ModBlocks def runs through three separate switches, picking tags by tool(), need()
         * and model(). One block can therefore land in three tags at once. A value matching no
         * case leaves the block out of that group unless a module adds it.
         */
        @Override
        protected void m_6577_(HolderLookup.Provider provider) {
            // Tool/need tags from the central block registry.
            for (ModBlocks.BlockDef def : ModBlocks.defs()) {
                Block block = def.block().get();
                switch (def.tool()) {
                    case PICKAXE -> m_206424_(BlockTags.f_144282_).m_255245_(block);
                    case AXE     -> m_206424_(BlockTags.f_144280_).m_255245_(block);
                    case SHOVEL  -> m_206424_(BlockTags.f_144283_).m_255245_(block);
                    default -> { /* not tagged */ }
                }
                switch (def.need()) {
                    case STONE   -> m_206424_(BlockTags.f_144286_).m_255245_(block);
                    case IRON    -> m_206424_(BlockTags.f_144285_).m_255245_(block);
                    case DIAMOND -> m_206424_(BlockTags.f_144284_).m_255245_(block);
                    default -> { /* no explicit need tag */ }
                }
                // These five model cases fill exactly the block tags that Items copies onto item
                // tags. A new case here needs a matching copy line in Items.m_6577_ for the items
                // to follow.
                switch (def.model()) {
                    case SLAB  -> m_206424_(BlockTags.f_13031_).m_255245_(block);
                    case STAIRS -> m_206424_(BlockTags.f_13030_).m_255245_(block);
                    case WALL  -> m_206424_(BlockTags.f_13032_).m_255245_(block);
                    case GLASS -> m_206424_(Tags.Blocks.GLASS).m_255245_(block);
                    case PANE  -> m_206424_(Tags.Blocks.GLASS_PANES).m_255245_(block);
                    default    -> { /* no class tag */ }
                }
            }

            // Module contributions go last.
            for (DatagenModule module : DatagenModules.ALL) {
                // Each module gets this provider, whose public m_206424_ lets it append to any
                // block tag, including those filled above.
                module.blockTags(this);
            }
        }
    }

    // ----------------------------------------------------------------------
    // Item tags
    // ----------------------------------------------------------------------

    public static final class Items extends ItemTagsProvider {
        /**
         * blockTags is passed to the superclass; the copy calls in m_6577_ read block tag contents
         * through it.
         */
        public Items(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup,
                     CompletableFuture<TagLookup<Block>> blockTags,
                     @Nullable ExistingFileHelper helper) {
            super(output, lookup, blockTags, "galmenex", helper);
        }

        @Override
        public IntrinsicTagAppender<Item> m_206424_(TagKey<Item> tag) {
            return super.m_206424_(tag);
        }

        /** Expose since the inherited {@code copy} is protected. */
        public void copyBlockTag(TagKey<Block> blockTag, TagKey<Item> itemTag) {
            // Lets a module's itemTags mirror its own block tag onto an item tag, the way the five
            // lines in m_6577_ do.
            this.m_206421_(blockTag, itemTag);
        }

        @Override
        protected void m_6577_(HolderLookup.Provider provider) {
            // Mirror the shared block tags onto the matching item tags.
            this.m_206421_(BlockTags.f_13031_, ItemTags.f_13139_);
            this.m_206421_(BlockTags.f_13030_, ItemTags.f_13138_);
            this.m_206421_(BlockTags.f_13032_, ItemTags.f_13140_);
            this.m_206421_(Tags.Blocks.GLASS, Tags.Items.GLASS);
            this.m_206421_(Tags.Blocks.GLASS_PANES, Tags.Items.GLASS_PANES);

            // Modules run after the mirrored tags, so they can add items to those same tags or
            // call copyBlockTag for their own.
            for (DatagenModule module : DatagenModules.ALL) {
                module.itemTags(this);
            }
        }
    }

    // ----------------------------------------------------------------------
    // EntityType tags
    // ----------------------------------------------------------------------

    public static final class EntityTypes extends EntityTypeTagsProvider {
        public EntityTypes(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup,
                           @Nullable ExistingFileHelper helper) {
            super(output, lookup, "galmenex", helper);
        }

        @Override
        public IntrinsicTagAppender<EntityType<?>> m_206424_(TagKey<EntityType<?>> tag) {
            return super.m_206424_(tag);
        }

        /**
         * Adds no entity tags itself; every entry comes from module hooks, such as
         * StarbornDatagen.entityTags filling STARBORN and BOSSES.
         */
        @Override
        protected void m_6577_(HolderLookup.Provider provider) {
            for (DatagenModule module : DatagenModules.ALL) {
                module.entityTags(this);
            }
        }
    }

    // ----------------------------------------------------------------------
    // Biome tags
    // ----------------------------------------------------------------------

    public static final class BiomeTags extends BiomeTagsProvider {
        /**
         * This class shares the simple name of net.minecraft.tags.BiomeTags, so inside it the
         * vanilla tags must be written fully qualified, as m_6577_ does.
         */
        public BiomeTags(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup,
                         @Nullable ExistingFileHelper helper) {
            super(output, lookup, "galmenex", helper);
        }

        @Override
        public TagAppender<Biome> m_206424_(TagKey<Biome> tag) {
            return super.m_206424_(tag);
        }

        @Override
        protected void m_6577_(HolderLookup.Provider provider) {
            // Start from vanilla biome tags and add the single biomes our
            // ruleset calls "land" for surface spawns + structure placement.
            m_206424_(ModTags.Biomes.LAND)
                    .m_206428_(net.minecraft.tags.BiomeTags.f_207611_)
                    .m_206428_(net.minecraft.tags.BiomeTags.f_207609_)
                    .m_206428_(net.minecraft.tags.BiomeTags.f_207608_)
                    .m_206428_(net.minecraft.tags.BiomeTags.f_207606_)
                    .m_206428_(net.minecraft.tags.BiomeTags.f_207610_)
                    .m_206428_(net.minecraft.tags.BiomeTags.f_215816_)
                    .m_206428_(net.minecraft.tags.BiomeTags.f_207607_)
                    .m_211101_(Biomes.f_48202_, Biomes.f_48176_, Biomes.f_48203_,
                            Biomes.f_186761_, Biomes.f_48182_, Biomes.f_48207_,
                            Biomes.f_220595_, Biomes.f_186754_,
                            Biomes.f_271432_, Biomes.f_186755_);

            // SURFACE_SPAWNS and UNIQUE_PREFERRED nest LAND rather than copying its list, so
            // editing LAND changes both. StarbornDatagen targets its Cinder Wisp spawns at
            // SURFACE_SPAWNS.
            m_206424_(ModTags.Biomes.SURFACE_SPAWNS).m_206428_(ModTags.Biomes.LAND);
            m_206424_(ModTags.Biomes.UNIQUE_PREFERRED).m_206428_(ModTags.Biomes.LAND);

            // Runs after LAND, SURFACE_SPAWNS and UNIQUE_PREFERRED are filled, so a module can
            // extend them or nest them in its own tags.
            for (DatagenModule module : DatagenModules.ALL) {
                module.biomeTags(this);
            }
        }
    }

    // ----------------------------------------------------------------------
    // Structure tags
    // ----------------------------------------------------------------------

    public static final class Structures extends TagsProvider<Structure> {
        /**
         * Extends the generic TagsProvider, so the registry key is passed explicitly:
         * Registries.f_256944_, the same key StarbornDatagen.structureSets reads structures from.
         */
        public Structures(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup,
                          @Nullable ExistingFileHelper helper) {
            super(output, Registries.f_256944_, lookup, "galmenex", helper);
        }

        @Override
        public TagAppender<Structure> m_206424_(TagKey<Structure> tag) {
            return super.m_206424_(tag);
        }

        @Override
        protected void m_6577_(HolderLookup.Provider provider) {
            // Like EntityTypes, this provider adds nothing itself; its tags are whatever modules
            // put in through structureTags.
            for (DatagenModule module : DatagenModules.ALL) {
                module.structureTags(this);
            }
        }
    }

}
