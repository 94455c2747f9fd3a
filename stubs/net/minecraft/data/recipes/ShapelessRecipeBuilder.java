// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/** A shapeless crafting recipe: a list of ingredients. */
public class ShapelessRecipeBuilder extends CraftingRecipeBuilder {
    private final List<Ingredient> ingredients = new ArrayList<>();

    public ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        super(category, result, count);
    }

    /** shapeless(category, result) */
    public static ShapelessRecipeBuilder m_245498_(RecipeCategory category, ItemLike result) {
        return new ShapelessRecipeBuilder(category, result, 1);
    }

    /** shapeless(category, result, count) */
    public static ShapelessRecipeBuilder m_246517_(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, result, count);
    }

    /** requires(item) */
    public ShapelessRecipeBuilder m_126209_(ItemLike item) {
        return m_126211_(item, 1);
    }

    /** requires(item, quantity) */
    public ShapelessRecipeBuilder m_126211_(ItemLike item, int quantity) {
        for (int i = 0; i < quantity; i++) ingredients.add(Ingredient.m_43929_(item));
        return this;
    }

    @Override
    public ShapelessRecipeBuilder m_126132_(String name, CriterionTriggerInstance trigger) {
        super.m_126132_(name, trigger);
        return this;
    }

    @Override
    protected void serializeRecipeData(com.google.gson.JsonObject json) {
        // No "group" key is ever written, because this stub has no group setter; Minecraft's
        // shapeless builder writes "group" before "category" when a group is set.
        json.addProperty("category", craftingBookCategory());
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        ingredients.forEach(i -> list.add(ingredientJson(i)));
        json.add("ingredients", list);
        json.add("result", resultJson());
    }

    @Override
    protected ResourceLocation typeId() {
        return new ResourceLocation("minecraft", "crafting_shapeless");
    }
}
