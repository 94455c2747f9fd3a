/*
 * Generates the base content's recipes, one block loot table, and block and item tags through the
 * DatagenModule hooks. recipes hands the same consumer to three static helpers, and every recipe
 * they build is pushed into that one sink. itemTags mirrors several block tags through
 * copyBlockTag, so what blockTags puts in those tags decides the matching item tags.
 * ENCOUNTER_UNBREAKABLE nests the Vesper and clockwork tags instead of listing blocks, so a block
 * added to either tag joins it too.
 */
package dev.galmenex.datagen.core;

import dev.galmenex.Galmenex;
import dev.galmenex.datagen.DatagenModule;
import dev.galmenex.datagen.ModRecipeProvider;
import dev.galmenex.datagen.loot.BlockLoot;
import dev.galmenex.datagen.tags.ModTagProviders;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.registry.ModItems;
import dev.galmenex.registry.ModTags;

import java.util.function.Consumer;

import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.common.Tags;

/** Recipes, loot and tags for the base content. */
public final class CoreDatagen implements DatagenModule {

    @Override
    public void recipes(Consumer<FinishedRecipe> out) {
        // The helpers share only the consumer and read no state from each other, so reordering
        // these calls changes only the order in which recipes reach out.
        metals(out);
        vesperStone(out);
        decor(out);
    }

    /**
     * The starmetal recipe consumes a verdigris ingot, so starmetal can only be made once the
     * verdigris recipe is reachable. For verdigris, five inputs (3 copper ingots, 1 cog, 1 dust)
     * yield 3 ingots.
     */
    private static void metals(Consumer<FinishedRecipe> out) {
        // Verdigris: copper ingots with a brass cog and cinder dust.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.VERDIGRIS_INGOT.get(), 3)
                .m_126211_(Items.f_151052_, 3).m_126209_(ModItems.BRASS_COG.get()).m_126209_(ModItems.CINDER_DUST.get())
                .m_126132_("has_brass_cog", ModRecipeProvider.m_125977_(ModItems.BRASS_COG.get())).m_176498_(out);

        // Starmetal: four star fragments bound with a verdigris ingot.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItems.STARMETAL_INGOT.get())
                .m_126211_(ModItems.STAR_FRAGMENT.get(), 4).m_126209_(ModItems.VERDIGRIS_INGOT.get())
                .m_126132_("has_star_fragment", ModRecipeProvider.m_125977_(ModItems.STAR_FRAGMENT.get()))
                .m_176498_(out);

        // The two storage blocks are also added to STORAGE_BLOCKS in blockTags, and from there to
        // the item tag of the same name.
        ModRecipeProvider.storage(out, ModItems.VERDIGRIS_INGOT.get(), ModBlocks.VERDIGRIS_BLOCK.get());
        ModRecipeProvider.storage(out, ModItems.STARMETAL_INGOT.get(), ModBlocks.STARMETAL_BLOCK.get());
    }

    private static void vesperStone(Consumer<FinishedRecipe> out) {
        // vesper is used as the result of the next recipe and as the '#' key of the bricks recipe.
        var vesper = ModBlocks.VESPER_STONE.get().m_5456_();
        // Four f_151020_ plus one f_42534_ make 4 stones, so five items yield four.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.BUILDING_BLOCKS, vesper, 4)
                .m_126211_(Items.f_151020_, 4).m_126209_(Items.f_42534_)
                .m_126132_("has_lapis", ModRecipeProvider.m_125977_(Items.f_42534_)).m_176498_(out);

        // VESPER_BRICKS is a holder that exposes block, stairs, slab and wall; bricks is the item
        // form of its base block.
        var bricks = ModBlocks.VESPER_BRICKS.block().get().m_5456_();
        // A 2x2 grid of stone gives 4 bricks, one for one. The criterion name comes from hasName,
        // so it follows the item instead of a hand-written string.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, bricks, 4)
                .m_126127_('#', vesper).m_126130_("##").m_126130_("##")
                .m_126132_(ModRecipeProvider.hasName(vesper), ModRecipeProvider.m_125977_(vesper)).m_176498_(out);
        // The bricks family passes all three variants, including the wall.
        ModRecipeProvider.stoneFamily(out, bricks, ModBlocks.VESPER_BRICKS.stairs().get(),
                ModBlocks.VESPER_BRICKS.slab().get(), ModBlocks.VESPER_BRICKS.wall().get());

        // Polished Vesper from the bricks, saved under an explicit recipe id.
        var polished = ModBlocks.POLISHED_VESPER.block().get().m_5456_();
        // This is also 2x2 bricks to 4 polished blocks. It is saved through m_126140_ with the id
        // from Galmenex.id instead of m_176498_'s default, and changing that string changes the
        // saved recipe id.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, polished, 4)
                .m_126127_('#', bricks).m_126130_("##").m_126130_("##")
                .m_126132_(ModRecipeProvider.hasName(bricks), ModRecipeProvider.m_125977_(bricks))
                .m_126140_(out, Galmenex.id("polished_vesper_from_stone"));
        // The polished family passes only stairs and slab, with null in the wall slot; blockTags
        // likewise lists no polished wall.
        ModRecipeProvider.stoneFamily(out, polished, ModBlocks.POLISHED_VESPER.stairs().get(),
                ModBlocks.POLISHED_VESPER.slab().get(), null);

        // Two brick slabs in a column give 2 chiseled blocks. The unlock is keyed on owning full
        // bricks, not the slab that is actually consumed.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.CHISELED_VESPER.get(), 2)
                .m_126127_('#', ModBlocks.VESPER_BRICKS.slab().get()).m_126130_("#").m_126130_("#")
                .m_126132_(ModRecipeProvider.hasName(bricks), ModRecipeProvider.m_125977_(bricks)).m_176498_(out);
        // Two polished blocks in a column give 2 pillars, so the block count is preserved.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.VESPER_PILLAR.get(), 2)
                .m_126127_('#', polished).m_126130_("#").m_126130_("#")
                .m_126132_(ModRecipeProvider.hasName(polished), ModRecipeProvider.m_125977_(polished)).m_176498_(out);

        // Tiles come from Polished Vesper; mosaic from tiles and a brass cog.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.VESPER_TILES.get(), 4)
                .m_126127_('#', polished).m_126130_("##").m_126130_("##")
                .m_126132_(ModRecipeProvider.hasName(polished), ModRecipeProvider.m_125977_(polished)).m_176498_(out);
        // Two tiles plus one cog give 2 mosaics, so the cog is the only added cost.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.VESPER_MOSAIC.get(), 2)
                .m_126211_(ModBlocks.VESPER_TILES.get(), 2).m_126209_(ModItems.BRASS_COG.get())
                .m_126132_("has_brass_cog", ModRecipeProvider.m_125977_(ModItems.BRASS_COG.get())).m_176498_(out);

        // Cooks bricks into cracked bricks for 0.1 experience over 200 ticks, which is 10 seconds
        // at 20 ticks per second.
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(bricks),
                        RecipeCategory.BUILDING_BLOCKS, ModBlocks.CRACKED_VESPER_BRICKS.get(), 0.1f, 200)
                .m_126132_(ModRecipeProvider.hasName(bricks), ModRecipeProvider.m_125977_(bricks)).m_176498_(out);
    }

    /**
     * Several of these recipes chain off earlier outputs: gearwork needs plating, cut verdigris
     * needs the storage block made in metals, and the pane and the lamp need starglass.
     */
    private static void decor(Consumer<FinishedRecipe> out) {
        // Four cogs in a 2x2 grid give 2 plating blocks.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.BRASS_PLATING.get(), 2)
                .m_126127_('#', ModItems.BRASS_COG.get()).m_126130_("##").m_126130_("##")
                .m_126132_("has_brass_cog", ModRecipeProvider.m_125977_(ModItems.BRASS_COG.get())).m_176498_(out);
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.GEARWORK.get())
                .m_126209_(ModBlocks.BRASS_PLATING.get()).m_126209_(ModItems.BRASS_COG.get())
                .m_126132_("has_brass_cog", ModRecipeProvider.m_125977_(ModItems.BRASS_COG.get())).m_176498_(out);

        // Four verdigris blocks give 4 cut blocks, one for one.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.CUT_VERDIGRIS.get(), 4)
                .m_126127_('#', ModBlocks.VERDIGRIS_BLOCK.get()).m_126130_("##").m_126130_("##")
                .m_126132_(ModRecipeProvider.hasName(ModBlocks.VERDIGRIS_BLOCK.get()),
                        ModRecipeProvider.m_125977_(ModBlocks.VERDIGRIS_BLOCK.get())).m_176498_(out);

        // Four f_41904_ with one star fragment give 4 starglass.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.STARGLASS.get(), 4)
                .m_126211_(Items.f_41904_, 4).m_126209_(ModItems.STAR_FRAGMENT.get())
                .m_126132_("has_star_fragment", ModRecipeProvider.m_125977_(ModItems.STAR_FRAGMENT.get()))
                .m_176498_(out);
        // Six starglass in two rows of three give 16 panes.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.DECORATIONS, ModBlocks.STARGLASS_PANE.get(), 16)
                .m_126127_('#', ModBlocks.STARGLASS.get()).m_126130_("###").m_126130_("###")
                .m_126132_(ModRecipeProvider.hasName(ModBlocks.STARGLASS.get()),
                        ModRecipeProvider.m_125977_(ModBlocks.STARGLASS.get())).m_176498_(out);
        // The count defaults to one. The unlock is keyed on starglass even though a star fragment
        // is consumed as well.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.STAR_LAMP.get())
                .m_126209_(ModBlocks.STARGLASS.get()).m_126211_(Items.f_42525_, 2)
                .m_126209_(ModItems.STAR_FRAGMENT.get())
                .m_126132_(ModRecipeProvider.hasName(ModBlocks.STARGLASS.get()),
                        ModRecipeProvider.m_125977_(ModBlocks.STARGLASS.get())).m_176498_(out);
    }

    @Override
    public void blockLoot(BlockLoot loot) {
        // STARFALL_ORE is the only block given a table here. silkTouchOr receives the block, the
        // fragment item and two functions: a uniform count of 1 to 2 fragments, then an
        // enchantment-based bonus applied to that count.
        loot.addTable(ModBlocks.STARFALL_ORE.get(), block -> loot.silkTouchOr(block, ModItems.STAR_FRAGMENT.get(),
                SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f)),
                ApplyBonusCount.m_79915_(Enchantments.f_44987_)));
    }

    @Override
    public void blockTags(ModTagProviders.Blocks tags) {
        tags.m_206424_(Tags.Blocks.ORES).m_255245_(ModBlocks.STARFALL_ORE.get());
        tags.m_206424_(Tags.Blocks.STORAGE_BLOCKS)
                .m_255179_(ModBlocks.VERDIGRIS_BLOCK.get(), ModBlocks.STARMETAL_BLOCK.get());
        // Every Vesper variant is listed by hand, including WEATHERED_VESPER_BRICKS, which has no
        // recipe in this module. A new variant must be added here to reach ENCOUNTER_UNBREAKABLE
        // and the copied item tag.
        tags.m_206424_(ModTags.Blocks.VESPER_BLOCKS).m_255179_(
                ModBlocks.VESPER_STONE.get(),
                ModBlocks.VESPER_BRICKS.block().get(), ModBlocks.VESPER_BRICKS.stairs().get(),
                ModBlocks.VESPER_BRICKS.slab().get(), ModBlocks.VESPER_BRICKS.wall().get(),
                ModBlocks.CRACKED_VESPER_BRICKS.get(), ModBlocks.WEATHERED_VESPER_BRICKS.get(),
                ModBlocks.POLISHED_VESPER.block().get(), ModBlocks.POLISHED_VESPER.stairs().get(),
                ModBlocks.POLISHED_VESPER.slab().get(),
                ModBlocks.VESPER_TILES.get(), ModBlocks.VESPER_MOSAIC.get(),
                ModBlocks.CHISELED_VESPER.get(), ModBlocks.VESPER_PILLAR.get());
        // VERDIGRIS_BLOCK is in both STORAGE_BLOCKS and this tag.
        tags.m_206424_(ModTags.Blocks.CLOCKWORK_BLOCKS).m_255179_(
                ModBlocks.BRASS_PLATING.get(), ModBlocks.GEARWORK.get(),
                ModBlocks.VERDIGRIS_BLOCK.get(), ModBlocks.CUT_VERDIGRIS.get());
        tags.m_206424_(ModTags.Blocks.BEAM_PASSTHROUGH)
                .m_255179_(ModBlocks.STARGLASS.get(), ModBlocks.STARGLASS_PANE.get());
        // Because this tag is built from tag references, it follows any later change to
        // VESPER_BLOCKS or CLOCKWORK_BLOCKS without being edited.
        tags.m_206424_(ModTags.Blocks.ENCOUNTER_UNBREAKABLE)
                .m_206428_(ModTags.Blocks.VESPER_BLOCKS).m_206428_(ModTags.Blocks.CLOCKWORK_BLOCKS);
    }

    @Override
    public void itemTags(ModTagProviders.Items tags) {
        // Only ORES, STORAGE_BLOCKS and VESPER_BLOCKS are mirrored; CLOCKWORK_BLOCKS,
        // BEAM_PASSTHROUGH and ENCOUNTER_UNBREAKABLE get no item counterpart here.
        tags.copyBlockTag(Tags.Blocks.ORES, Tags.Items.ORES);
        tags.copyBlockTag(Tags.Blocks.STORAGE_BLOCKS, Tags.Items.STORAGE_BLOCKS);
        tags.copyBlockTag(ModTags.Blocks.VESPER_BLOCKS, ModTags.Items.VESPER_BLOCKS);
        tags.m_206424_(ModTags.Items.VERDIGRIS_INGOTS).m_255245_(ModItems.VERDIGRIS_INGOT.get());
        tags.m_206424_(ModTags.Items.STARMETAL_INGOTS).m_255245_(ModItems.STARMETAL_INGOT.get());
        // Each ingot goes into its own tag and also into the shared INGOTS tag.
        tags.m_206424_(Tags.Items.INGOTS)
                .m_255179_(ModItems.VERDIGRIS_INGOT.get(), ModItems.STARMETAL_INGOT.get());
        // The lamp is a block, so its item form is taken before it is added to this item tag.
        tags.m_206424_(ModTags.Items.LIGHT_SOURCES).m_255245_(ModBlocks.STAR_LAMP.get().m_5456_());
    }
}
