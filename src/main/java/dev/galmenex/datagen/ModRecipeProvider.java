package dev.galmenex.datagen;

import java.util.function.Consumer;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public final class ModRecipeProvider extends RecipeProvider {
    public ModRecipeProvider(PackOutput output) {
        super(output);
    }

    @Override
    protected void m_245200_(Consumer<FinishedRecipe> out) {
        // Each module adds its own recipes (shared helpers are public static further down).
        for (DatagenModule module : DatagenModules.ALL) {
            module.recipes(out);
        }
    }

    /* ---- public wrappers over RecipeProvider helpers ---- */
    public static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) {
        return RecipeProvider.m_125977_(item);
    }

    /**
     * This is the criterion key paired with m_125977_ in the m_126132_ calls below. These wrappers
     * make protected RecipeProvider helpers usable from modules.
     */
    public static String hasName(ItemLike item) {
        return RecipeProvider.m_176602_(item);
    }

    public static String name(ItemLike item) {
        return RecipeProvider.m_176632_(item);
    }

    /* ---- shared recipe helpers ---- */

    /** Materials <-> 3x3 storage (shaped full + shapeless unpack). */
    public static void storage(Consumer<FinishedRecipe> out, ItemLike ingot, ItemLike block) {
        // Nine ingots in a 3x3 grid craft one block.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.BUILDING_BLOCKS, block).m_126127_('#', ingot)
                .m_126130_("###").m_126130_("###").m_126130_("###")
                .m_126132_(hasName(ingot), m_125977_(ingot)).m_176498_(out);
        // The unpack gets an explicit id because its default id would be the ingot's own and clash
        // with the ingot's other recipes. For example, "x_ingot" becomes
        // "galmenex:x_ingot_from_block".
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ingot, 9).m_126209_(block)
                .m_126132_(hasName(block), m_125977_(block))
                .m_126140_(out, new ResourceLocation("galmenex", name(ingot) + "_from_block"));
    }

    /** One stone variant -> stairs + slab (+ optional wall), with stonecutting. */
    public static void stoneFamily(Consumer<FinishedRecipe> out, ItemLike base, ItemLike stairs,
                                    ItemLike slab, ItemLike wall) {
        m_176710_(stairs, Ingredient.m_43929_(base)).m_126132_(hasName(base), m_125977_(base)).m_176498_(out);
        m_247552_(RecipeCategory.BUILDING_BLOCKS, slab, Ingredient.m_43929_(base))
                .m_126132_(hasName(base), m_125977_(base)).m_176498_(out);
        // The stairs cut yields one per base block, while the slab cut below yields two.
        // Stonecutting recipes get their own derived ids, so they don't collide with the crafting
        // recipes above.
        m_247600_(out, RecipeCategory.BUILDING_BLOCKS, stairs, base);
        m_247298_(out, RecipeCategory.BUILDING_BLOCKS, slab, base, 2);
        // A null wall skips both the wall crafting and the wall cut. Stairs and slab are still
        // made.
        if (wall != null) {
            m_245864_(RecipeCategory.DECORATIONS, wall, Ingredient.m_43929_(base))
                    .m_126132_(hasName(base), m_125977_(base)).m_176498_(out);
            m_247600_(out, RecipeCategory.DECORATIONS, wall, base);
        }
    }

    /** Stonecutting recipe from base to result. */
    public static void stonecut(Consumer<FinishedRecipe> out, ItemLike base, ItemLike result, int count) {
        // The category is always BUILDING_BLOCKS whatever the result is. The output count comes
        // from the caller.
        m_247298_(out, RecipeCategory.BUILDING_BLOCKS, result, base, count);
    }
}
