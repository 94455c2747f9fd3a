/*
 * Generates the gear content's data: crafting recipes, item models with predicate overrides, block
 * and item tags, and language entries, each from its own DatagenModule callback that receives the
 * matching sink or provider. recipes fans out into helpers: tools and armour lay the same fixed
 * grids around whichever ingot they are given, while duskwoven, regalia, weapons and artifacts
 * fetch their own ingredients and hold one-off grids. Every recipe goes to the same Consumer and
 * carries one criterion keyed to a single ingredient. The model and tag methods read
 * EclipseBlade.MAX_CHARGE, GearArmorMaterial.values() and GearContent.armorSet, so their loops
 * follow those values rather than fixed item lists. The class keeps no fields, so the callbacks
 * share no state here.
 */
package dev.galmenex.datagen.gear;

import dev.galmenex.content.gear.EclipseBlade;
import dev.galmenex.content.gear.GearArmorItem;
import dev.galmenex.content.gear.GearArmorMaterial;
import dev.galmenex.content.gear.GearContent;
import dev.galmenex.content.gear.ModTiers;
import dev.galmenex.content.gear.SeersLens;
import dev.galmenex.datagen.DatagenModule;
import dev.galmenex.datagen.ModRecipeProvider;
import dev.galmenex.datagen.tags.ModTagProviders;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.registry.ModItems;
import dev.galmenex.registry.ModTags;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.RegistryObject;

/**
 * Datagen for the gear content.
 *
 * <p>Recipes: the shapeless umbral ingot
 * ({@code Starmetal Ingot + 4 Umbral Shards -> Umbral Ingot}), full tool/armour sets in
 * verdigris and starmetal, the dusk-woven set, regalia, the weapons and the relics.
 * The Eclipse Blade's {@code umbra} override and the Prism Lensbow's pull stages
 * reference models this datagen writes itself.
 */
public final class GearDatagen implements DatagenModule {

    /**
     * Builds every gear recipe into out. Items are resolved with get() at call time, so this can
     * only run once the registries behind ModItems and GearContent are filled.
     */
    @Override
    public void recipes(Consumer<FinishedRecipe> out) {
        // Shapeless, so the starmetal ingot and the four shards may sit in any cells. Its
        // criterion name is the literal "has_umbral_shard" rather than one built through hasName
        // like the rest. The umbral ingot made here is the base ingredient of the dusk-woven,
        // regalia and Dusk Fang recipes further down.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItems.UMBRAL_INGOT.get())
                .m_126209_(ModItems.STARMETAL_INGOT.get())
                .m_126211_(ModItems.UMBRAL_SHARD.get(), 4)
                .m_126132_("has_umbral_shard",
                        ModRecipeProvider.m_125977_(ModItems.UMBRAL_SHARD.get()))
                .m_176498_(out);

        // Verdigris and starmetal use identical grids; only the ingot passed in differs, so each
        // full set is just one tools call and one armour call.
        ItemLike verdigris = ModItems.VERDIGRIS_INGOT.get();
        tools(out, verdigris,
                GearContent.VERDIGRIS_PICKAXE.get(), GearContent.VERDIGRIS_AXE.get(),
                GearContent.VERDIGRIS_SHOVEL.get(), GearContent.VERDIGRIS_HOE.get(),
                GearContent.VERDIGRIS_SWORD.get());
        armour(out, verdigris,
                GearContent.VERDIGRIS_HELMET.get(), GearContent.VERDIGRIS_CHESTPLATE.get(),
                GearContent.VERDIGRIS_LEGGINGS.get(), GearContent.VERDIGRIS_BOOTS.get());

        // The starmetal ingot is also the input of the umbral ingot above, so starmetal gear and
        // umbral gear sit on one crafting chain.
        ItemLike starmetal = ModItems.STARMETAL_INGOT.get();
        tools(out, starmetal,
                GearContent.STARMETAL_PICKAXE.get(), GearContent.STARMETAL_AXE.get(),
                GearContent.STARMETAL_SHOVEL.get(), GearContent.STARMETAL_HOE.get(),
                GearContent.STARMETAL_SWORD.get());
        armour(out, starmetal,
                GearContent.STARMETAL_HELMET.get(), GearContent.STARMETAL_CHESTPLATE.get(),
                GearContent.STARMETAL_LEGGINGS.get(), GearContent.STARMETAL_BOOTS.get());

        // These groups take no ingot parameter because each uses layouts and extra ingredients
        // that no other set shares.
        duskwoven(out);
        regalia(out);
        weapons(out);
        artifacts(out);
    }

    /**
     * Lays five grids with '#' as the ingot and 'S' as the vanilla item Items.f_42398_. Cell
     * counts: pickaxe 3 '#' + 2 'S', axe 3 + 2, shovel 1 + 2, hoe 2 + 2, sword 2 + 1. The sword is
     * filed under COMBAT and the other four under TOOLS. Every recipe's criterion is named by
     * hasName(ingot), so the verdigris and starmetal sets differ in their criteria only through
     * the ingot.
     */
    private static void tools(Consumer<FinishedRecipe> out, ItemLike ingot,
            ItemLike pickaxe, ItemLike axe, ItemLike shovel, ItemLike hoe, ItemLike sword) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, pickaxe)
                .m_126127_('#', ingot).m_126127_('S', Items.f_42398_)
                .m_126130_("###").m_126130_(" S ").m_126130_(" S ")
                .m_126132_(ModRecipeProvider.hasName(ingot), ModRecipeProvider.m_125977_(ingot))
                .m_176498_(out);
        // The axe and hoe rows are two characters wide, so these 2x3 patterns can sit in either
        // pair of columns of the 3x3 grid; vanilla shaped matching also accepts the mirrored
        // layout.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, axe)
                .m_126127_('#', ingot).m_126127_('S', Items.f_42398_)
                .m_126130_("##").m_126130_("#S").m_126130_(" S")
                .m_126132_(ModRecipeProvider.hasName(ingot), ModRecipeProvider.m_125977_(ingot))
                .m_176498_(out);
        // A one-column pattern, so the shovel fits in any of the three columns.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, shovel)
                .m_126127_('#', ingot).m_126127_('S', Items.f_42398_)
                .m_126130_("#").m_126130_("S").m_126130_("S")
                .m_126132_(ModRecipeProvider.hasName(ingot), ModRecipeProvider.m_125977_(ingot))
                .m_176498_(out);
        ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, hoe)
                .m_126127_('#', ingot).m_126127_('S', Items.f_42398_)
                .m_126130_("##").m_126130_(" S").m_126130_(" S")
                .m_126132_(ModRecipeProvider.hasName(ingot), ModRecipeProvider.m_125977_(ingot))
                .m_176498_(out);
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, sword)
                .m_126127_('#', ingot).m_126127_('S', Items.f_42398_)
                .m_126130_("#").m_126130_("#").m_126130_("S")
                .m_126132_(ModRecipeProvider.hasName(ingot), ModRecipeProvider.m_125977_(ingot))
                .m_176498_(out);
    }

    /**
     * Only '#' is keyed, and spaces are cells that must stay empty. Ingot counts: helmet 5 (3 +
     * 2), chestplate 8 (2 + 3 + 3), leggings 7 (3 + 2 + 2), boots 4 (2 + 2). The two-row helmet
     * and boots can be placed in the top or bottom two rows.
     */
    private static void armour(Consumer<FinishedRecipe> out, ItemLike ingot,
            ItemLike helmet, ItemLike chestplate, ItemLike leggings, ItemLike boots) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, helmet)
                .m_126127_('#', ingot).m_126130_("###").m_126130_("# #")
                .m_126132_(ModRecipeProvider.hasName(ingot), ModRecipeProvider.m_125977_(ingot))
                .m_176498_(out);
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, chestplate)
                .m_126127_('#', ingot).m_126130_("# #").m_126130_("###").m_126130_("###")
                .m_126132_(ModRecipeProvider.hasName(ingot), ModRecipeProvider.m_125977_(ingot))
                .m_176498_(out);
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, leggings)
                .m_126127_('#', ingot).m_126130_("###").m_126130_("# #").m_126130_("# #")
                .m_126132_(ModRecipeProvider.hasName(ingot), ModRecipeProvider.m_125977_(ingot))
                .m_176498_(out);
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, boots)
                .m_126127_('#', ingot).m_126130_("# #").m_126130_("# #")
                .m_126132_(ModRecipeProvider.hasName(ingot), ModRecipeProvider.m_125977_(ingot))
                .m_176498_(out);
    }

    /**
     * Pairs umbral ingots 'U' with dusk cloth 'C'. Counts: helmet 4 U + 1 C, chestplate 5 U + 3 C,
     * leggings 4 U + 3 C, boots 2 U + 2 C. Every piece's criterion is keyed to the umbral ingot.
     */
    private static void duskwoven(Consumer<FinishedRecipe> out) {
        ItemLike umbral = ModItems.UMBRAL_INGOT.get();
        ItemLike cloth = ModItems.DUSK_CLOTH.get();
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, GearContent.DUSKWOVEN_HELMET.get())
                .m_126127_('U', umbral).m_126127_('C', cloth).m_126130_("UCU").m_126130_("U U")
                .m_126132_(ModRecipeProvider.hasName(umbral), ModRecipeProvider.m_125977_(umbral))
                .m_176498_(out);
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, GearContent.DUSKWOVEN_CHESTPLATE.get())
                .m_126127_('U', umbral).m_126127_('C', cloth)
                .m_126130_("U U").m_126130_("CUC").m_126130_("UCU")
                .m_126132_(ModRecipeProvider.hasName(umbral), ModRecipeProvider.m_125977_(umbral))
                .m_176498_(out);
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, GearContent.DUSKWOVEN_LEGGINGS.get())
                .m_126127_('U', umbral).m_126127_('C', cloth)
                .m_126130_("UCU").m_126130_("U U").m_126130_("C C")
                .m_126132_(ModRecipeProvider.hasName(umbral), ModRecipeProvider.m_125977_(umbral))
                .m_176498_(out);
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, GearContent.DUSKWOVEN_BOOTS.get())
                .m_126127_('U', umbral).m_126127_('C', cloth).m_126130_("U U").m_126130_("C C")
                .m_126132_(ModRecipeProvider.hasName(umbral), ModRecipeProvider.m_125977_(umbral))
                .m_176498_(out);
    }

    /**
     * Each piece adds exactly one archon heart 'H', always in the middle column. Counts: helmet 4
     * U, 1 C, 1 H; chestplate 7 U, 1 C, 1 H; leggings 6 U, 1 C, 1 H; boots 2 U, 2 C, 1 H. Unlike
     * the dusk-woven set, the criterion is keyed to the heart, not the umbral ingot.
     */
    private static void regalia(Consumer<FinishedRecipe> out) {
        ItemLike heart = ModItems.ARCHON_HEART.get();
        ItemLike umbral = ModItems.UMBRAL_INGOT.get();
        ItemLike cloth = ModItems.DUSK_CLOTH.get();
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, GearContent.REGALIA_HELMET.get())
                .m_126127_('H', heart).m_126127_('U', umbral).m_126127_('C', cloth)
                .m_126130_("UCU").m_126130_("UHU")
                .m_126132_(ModRecipeProvider.hasName(heart), ModRecipeProvider.m_125977_(heart))
                .m_176498_(out);
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, GearContent.REGALIA_CHESTPLATE.get())
                .m_126127_('H', heart).m_126127_('U', umbral).m_126127_('C', cloth)
                .m_126130_("UCU").m_126130_("UHU").m_126130_("UUU")
                .m_126132_(ModRecipeProvider.hasName(heart), ModRecipeProvider.m_125977_(heart))
                .m_176498_(out);
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, GearContent.REGALIA_LEGGINGS.get())
                .m_126127_('H', heart).m_126127_('U', umbral).m_126127_('C', cloth)
                .m_126130_("UCU").m_126130_("UHU").m_126130_("U U")
                .m_126132_(ModRecipeProvider.hasName(heart), ModRecipeProvider.m_125977_(heart))
                .m_176498_(out);
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, GearContent.REGALIA_BOOTS.get())
                .m_126127_('H', heart).m_126127_('U', umbral).m_126127_('C', cloth)
                .m_126130_("U U").m_126130_("CHC")
                .m_126132_(ModRecipeProvider.hasName(heart), ModRecipeProvider.m_125977_(heart))
                .m_176498_(out);
    }

    /**
     * Each weapon has its own grid and its own criterion ingredient: maul on starmetal, lensbow on
     * the lens crystal, Dusk Fang on the umbral ingot, glaive on the gear core, cleaver on the
     * ember core.
     */
    private static void weapons(Consumer<FinishedRecipe> out) {
        ItemLike starmetal = ModItems.STARMETAL_INGOT.get();
        ItemLike fragment = ModItems.STAR_FRAGMENT.get();
        ItemLike lens = ModItems.LENS_CRYSTAL.get();
        ItemLike umbral = ModItems.UMBRAL_INGOT.get();
        ItemLike cloth = ModItems.DUSK_CLOTH.get();
        ItemLike gearCore = ModItems.GEAR_CORE.get();
        ItemLike emberCore = ModItems.EMBER_CORE.get();

        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, GearContent.STARFALL_MAUL.get())
                .m_126127_('I', starmetal).m_126127_('F', fragment).m_126127_('S', Items.f_42398_)
                .m_126130_("FIF").m_126130_("ISI").m_126130_(" S ")
                .m_126132_(ModRecipeProvider.hasName(starmetal), ModRecipeProvider.m_125977_(starmetal))
                .m_176498_(out);
        // Here 'S' is Items.f_42401_, not the Items.f_42398_ that 'S' stands for in the other
        // weapon and tool grids, so the letter means a different item in this recipe.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, GearContent.PRISM_LENSBOW.get())
                .m_126127_('I', starmetal).m_126127_('L', lens).m_126127_('S', Items.f_42401_)
                .m_126130_(" IS").m_126130_("LLS").m_126130_(" IS")
                .m_126132_(ModRecipeProvider.hasName(lens), ModRecipeProvider.m_125977_(lens))
                .m_176498_(out);
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, GearContent.DUSK_FANG.get())
                .m_126127_('U', umbral).m_126127_('C', cloth).m_126127_('S', Items.f_42398_)
                .m_126130_("U").m_126130_("C").m_126130_("S")
                .m_126132_(ModRecipeProvider.hasName(umbral), ModRecipeProvider.m_125977_(umbral))
                .m_176498_(out);
        // A diagonal 3x3 layout. Every row of a shaped pattern must be the same width, so the
        // trailing spaces in "S  " are needed to keep it three wide.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, GearContent.GNOMON_GLAIVE.get())
                .m_126127_('I', starmetal).m_126127_('G', gearCore).m_126127_('S', Items.f_42398_)
                .m_126130_(" IG").m_126130_(" SI").m_126130_("S  ")
                .m_126132_(ModRecipeProvider.hasName(gearCore), ModRecipeProvider.m_125977_(gearCore))
                .m_176498_(out);
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, GearContent.CINDER_CLEAVER.get())
                .m_126127_('I', starmetal).m_126127_('E', emberCore).m_126127_('S', Items.f_42398_)
                .m_126130_("IE").m_126130_("IS").m_126130_(" S")
                .m_126132_(ModRecipeProvider.hasName(emberCore), ModRecipeProvider.m_125977_(emberCore))
                .m_176498_(out);
    }

    /** Recipes for the relics. */
    private static void artifacts(Consumer<FinishedRecipe> out) {
        // Locals are fetched once and shared: the gear core feeds the chronometer and the aegis,
        // the cog the chronometer and the lens, and the fragments only the lantern.
        ItemLike starmetal = ModItems.STARMETAL_INGOT.get();
        ItemLike fragment = ModItems.STAR_FRAGMENT.get();
        ItemLike lens = ModItems.LENS_CRYSTAL.get();
        ItemLike cog = ModItems.BRASS_COG.get();
        ItemLike gearCore = ModItems.GEAR_CORE.get();
        // The letters are rebound per recipe: 'K' is Items.f_42417_ in the chronometer, and 'S' is
        // Items.f_42740_ in the aegis. Criteria are keyed to the gear core (chronometer, aegis),
        // the lens crystal (Seer's Lens) and the ember core (lantern).
        ItemLike emberCore = ModItems.EMBER_CORE.get();

        // The Orrery Chronometer: K over C L C over G.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, GearContent.CHRONOMETER.get())
                .m_126127_('G', gearCore).m_126127_('C', cog).m_126127_('L', lens)
                .m_126127_('K', Items.f_42417_)
                .m_126130_(" K ").m_126130_("CLC").m_126130_(" G ")
                .m_126132_(ModRecipeProvider.hasName(gearCore), ModRecipeProvider.m_125977_(gearCore))
                .m_176498_(out);
        // The Seer's Lens: I over C L C.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, GearContent.SEERS_LENS.get())
                .m_126127_('I', starmetal).m_126127_('C', cog).m_126127_('L', lens)
                .m_126130_(" I ").m_126130_("CLC")
                .m_126132_(ModRecipeProvider.hasName(lens), ModRecipeProvider.m_125977_(lens))
                .m_176498_(out);
        // The Sunstone Lantern: a vanilla item + three fragments + an ember core.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.TOOLS, GearContent.SUNSTONE_LANTERN.get())
                .m_126209_(Items.f_42778_).m_126211_(fragment, 3).m_126209_(emberCore)
                .m_126132_(ModRecipeProvider.hasName(emberCore), ModRecipeProvider.m_125977_(emberCore))
                .m_176498_(out);
        // The Armillary Aegis: G over I S I over I.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, GearContent.ARMILLARY_AEGIS.get())
                .m_126127_('I', starmetal).m_126127_('G', gearCore).m_126127_('S', Items.f_42740_)
                .m_126130_(" G ").m_126130_("ISI").m_126130_(" I ")
                .m_126132_(ModRecipeProvider.hasName(gearCore), ModRecipeProvider.m_125977_(gearCore))
                .m_176498_(out);
    }

    /**
     * Each base model is written first and overrides are appended to its builder. The targets are
     * wrapped in UncheckedModelFile, which does not check that the model exists, so every child
     * model is generated in the same loop pass, just before its override refers to it.
     */
    @Override
    public void itemModels(ItemModelProvider provider) {
        // The base blade, on the vanilla handheld parent, that all umbra overrides below attach
        // to.
        ItemModelBuilder blade = provider.withExistingParent("eclipse_blade",
                        provider.mcLoc("item/handheld"))
                .texture("layer0", provider.modLoc("item/eclipse_blade"));
        // One model per charge step, plus the `umbra` property override selecting it.
        int steps = EclipseBlade.MAX_CHARGE;
        // Runs from 1 to steps inclusive, writing eclipse_blade_1 to eclipse_blade_steps. (i -
        // 0.5) / steps lies halfway between the steps i-1 and i. With steps = 4 the thresholds are
        // 0.125, 0.375, 0.625 and 0.875. Because they are added in ascending order and vanilla
        // applies the last matching override, an umbra of 0.7 selects eclipse_blade_3. Below 0.125
        // the base texture stays. If MAX_CHARGE is zero or less, no charge models or overrides are
        // written.
        for (int i = 1; i <= steps; i++) {
            String name = "eclipse_blade_" + i;
            provider.withExistingParent(name, provider.mcLoc("item/handheld"))
                    .texture("layer0", provider.modLoc("item/" + name));
            blade.override()
                    .predicate(provider.modLoc("umbra"), (i - 0.5F) / steps)
                    .model(new ModelFile.UncheckedModelFile(provider.modLoc("item/" + name)))
                    .end();
        }

        // The bow base inherits the vanilla item/bow model and only swaps its layer0 texture.
        ItemModelBuilder lensbow = provider.withExistingParent("prism_lensbow",
                        provider.mcLoc("item/bow"))
                .texture("layer0", provider.modLoc("item/prism_lensbow"));
        // Vanilla bow pull states 0..2, each selected by a pulling/pull override.
        float[] pulls = {0.0F, 0.65F, 0.9F};
        // Index i must line up with both pulls[i] and the vanilla parent item/bow_pulling_i, so
        // the array and the loop bound of 3 have to change together.
        for (int i = 0; i < 3; i++) {
            String name = "prism_lensbow_pulling_" + i;
            provider.withExistingParent(name, provider.mcLoc("item/bow_pulling_" + i))
                    .texture("layer0", provider.modLoc("item/" + name));
            ItemModelBuilder.OverrideBuilder builder = lensbow.override()
                    .predicate(provider.mcLoc("pulling"), 1.0F);
            // Stage 0 gets no pull predicate, so it matches whenever pulling is 1. Stages 1 and 2
            // also need pull of at least 0.65 or 0.9, and as later entries they win once reached.
            // For example, pull 0.7 matches stages 0 and 1, so prism_lensbow_pulling_1 is shown.
            if (pulls[i] > 0.0F) {
                builder.predicate(provider.mcLoc("pull"), pulls[i]);
            }
            builder.model(new ModelFile.UncheckedModelFile(provider.modLoc("item/" + name))).end();
        }

        // The aegis gets only a flat model on item/generated, with no overrides.
        provider.withExistingParent("armillary_aegis", provider.mcLoc("item/generated"))
                .texture("layer0", provider.modLoc("item/armillary_aegis"));
    }

    /**
     * Fills SeersLens.VEILED with the two cracked brick blocks, added together in one array.
     */
    @Override
    public void blockTags(ModTagProviders.Blocks tags) {
        // Blocks revealed by the Seer's Lens.
        tags.m_206424_(SeersLens.VEILED).m_255179_(new Block[]{
                ModBlocks.CRACKED_VESPER_BRICKS.get(),
                ModBlocks.CRACKED_UMBRAL_BRICKS.get()});
        // Tool-tier gate tags, created empty.
        tags.m_206424_(ModTiers.NEEDS_VERDIGRIS_TOOL);
        tags.m_206424_(ModTiers.NEEDS_STARMETAL_TOOL);
        tags.m_206424_(ModTiers.NEEDS_UMBRAL_TOOL);
    }

    /**
     * One item can land in several tags. The Cinder Cleaver joins the axes' tag. The Eclipse Blade
     * is in the swords' tag and the relic tag. The Armillary Aegis is both a Forge shield and a
     * relic. The Sunstone Lantern is both a relic and a light source.
     */
    @Override
    public void itemTags(ModTagProviders.Items tags) {
        tags.m_206424_(ItemTags.f_271360_).m_255179_(GearContent.VERDIGRIS_PICKAXE.get(),
                GearContent.STARMETAL_PICKAXE.get());
        tags.m_206424_(ItemTags.f_271207_).m_255179_(GearContent.VERDIGRIS_AXE.get(),
                GearContent.STARMETAL_AXE.get(), GearContent.CINDER_CLEAVER.get());
        tags.m_206424_(ItemTags.f_271138_).m_255179_(GearContent.VERDIGRIS_SHOVEL.get(),
                GearContent.STARMETAL_SHOVEL.get());
        tags.m_206424_(ItemTags.f_271298_).m_255179_(GearContent.VERDIGRIS_HOE.get(),
                GearContent.STARMETAL_HOE.get());
        // Beyond the two plain swords, this tag also takes the Dusk Fang, Gnomon Glaive, Eclipse
        // Blade and Starfall Maul.
        tags.m_206424_(ItemTags.f_271388_).m_255179_(GearContent.VERDIGRIS_SWORD.get(),
                GearContent.STARMETAL_SWORD.get(), GearContent.DUSK_FANG.get(),
                GearContent.GNOMON_GLAIVE.get(), GearContent.ECLIPSE_BLADE.get(),
                GearContent.STARFALL_MAUL.get());
        tags.m_206424_(Tags.Items.TOOLS_BOWS).m_255245_(GearContent.PRISM_LENSBOW.get());
        tags.m_206424_(Tags.Items.TOOLS_SHIELDS).m_255245_(GearContent.ARMILLARY_AEGIS.get());

        // Walks every armour material, so a new material's pieces are tagged without editing this
        // method. armorSet must return at least four entries in helmet, chestplate, leggings,
        // boots order. Fewer entries throws IndexOutOfBoundsException, and another order files
        // pieces under the wrong slot tag.
        for (GearArmorMaterial material : GearArmorMaterial.values()) {
            List<RegistryObject<GearArmorItem>> set = GearContent.armorSet(material);
            Item helmet = set.get(0).get();
            Item chestplate = set.get(1).get();
            Item leggings = set.get(2).get();
            Item boots = set.get(3).get();
            tags.m_206424_(Tags.Items.ARMORS_HELMETS).m_255245_(helmet);
            tags.m_206424_(Tags.Items.ARMORS_CHESTPLATES).m_255245_(chestplate);
            tags.m_206424_(Tags.Items.ARMORS_LEGGINGS).m_255245_(leggings);
            tags.m_206424_(Tags.Items.ARMORS_BOOTS).m_255245_(boots);
            // Besides its slot tag, each piece is added with the rest of its set to
            // ItemTags.f_265942_.
            tags.m_206424_(ItemTags.f_265942_).m_255179_(helmet, chestplate, leggings, boots);
        }

        // Six relics, including the Chronostep, which gets no other tag here.
        tags.m_206424_(ModTags.Items.GALMENEX_RELICS).m_255179_(
                GearContent.CHRONOMETER.get(), GearContent.SEERS_LENS.get(),
                GearContent.SUNSTONE_LANTERN.get(), GearContent.CHRONOSTEP.get(),
                GearContent.ARMILLARY_AEGIS.get(), GearContent.ECLIPSE_BLADE.get());

        tags.m_206424_(ModTags.Items.LIGHT_SOURCES).m_255245_(GearContent.SUNSTONE_LANTERN.get());
    }

    /**
     * Language entries live in GearLang; this callback only triggers its register call.
     */
    @Override
    public void lang() {
        GearLang.register();
    }
}
