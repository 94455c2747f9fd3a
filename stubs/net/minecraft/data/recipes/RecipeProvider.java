// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.recipes;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/** Collects the recipes the subclass builds; ids must be unique. */
public abstract class RecipeProvider implements DataProvider {
    protected final PackOutput output;
    private final Map<ResourceLocation, FinishedRecipe> recipes = new LinkedHashMap<>();

    public RecipeProvider(PackOutput output) {
        this.output = output;
    }

    /** buildRecipes(out) */
    protected abstract void m_245200_(Consumer<FinishedRecipe> out);

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        recipes.clear();
        Set<ResourceLocation> seen = new HashSet<>();
        m_245200_(recipe -> {
            if (!seen.add(recipe.m_6445_())) throw new IllegalStateException("Duplicate recipe " + recipe.m_6445_());
            recipes.put(recipe.m_6445_(), recipe);
        });
        java.nio.file.Path data = output.getOutputFolder(PackOutput.Target.DATA_PACK);
        java.util.List<CompletableFuture<?>> writes = new java.util.ArrayList<>();
        for (FinishedRecipe r : recipes.values()) {
            ResourceLocation id = r.m_6445_();
            writes.add(DataProvider.saveStable(cache, r.m_125966_(),
                    data.resolve(id.getNamespace()).resolve("recipes").resolve(id.getPath() + ".json")));
            // Every recipe gets an advancement file here, because m_5860_ never returns null in
            // this stub. The real provider writes an advancement only when the recipe's
            // advancement JSON is not null.
            ResourceLocation adv = r.m_6448_();
            writes.add(DataProvider.saveStable(cache, r.m_5860_(),
                    data.resolve(adv.getNamespace()).resolve("advancements").resolve(adv.getPath() + ".json")));
        }
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Recipes";
    }

    /** has(item): the inventory holds the item. */
    protected static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.m_43199_(item);
    }

    /** getItemName(item): the item id's path. */
    protected static String m_176632_(ItemLike item) {
        return BuiltInRegistries.f_257033_.m_7981_(item.m_5456_()).getPath();
    }

    /** getHasName(item): "has_" + item name. */
    protected static String m_176602_(ItemLike item) {
        return "has_" + m_176632_(item);
    }

    /** stairBuilder(stairs, material): four stairs. */
    protected static RecipeBuilder m_176710_(ItemLike stairs, Ingredient material) {
        return ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, stairs, 4)
                .m_126124_('#', material).m_126130_("#  ").m_126130_("## ").m_126130_("###");
    }

    /** slabBuilder(category, slab, material): six slabs. */
    protected static RecipeBuilder m_247552_(RecipeCategory category, ItemLike slab, Ingredient material) {
        return ShapedRecipeBuilder.m_246608_(category, slab, 6).m_126124_('#', material).m_126130_("###");
    }

    /** wallBuilder(category, wall, material): six walls. */
    protected static RecipeBuilder m_245864_(RecipeCategory category, ItemLike wall, Ingredient material) {
        return ShapedRecipeBuilder.m_246608_(category, wall, 6).m_126124_('#', material)
                .m_126130_("###").m_126130_("###");
    }

    /** stonecutterResultFromBase(out, category, result, material) */
    protected static void m_247600_(Consumer<FinishedRecipe> out, RecipeCategory category, ItemLike result, ItemLike material) {
        m_247298_(out, category, result, material, 1);
    }

    /** stonecutterResultFromBase(out, category, result, material, count): id "<result>_from_<material>_stonecutting". */
    protected static void m_247298_(Consumer<FinishedRecipe> out, RecipeCategory category, ItemLike result,
                                    ItemLike material, int count) {
        SingleItemRecipeBuilder.m_246944_(Ingredient.m_43929_(material), category, result, count)
                .m_126132_(m_176602_(material), m_125977_(material))
                .m_176500_(out, m_176632_(result) + "_from_" + m_176632_(material) + "_stonecutting");
    }
}
