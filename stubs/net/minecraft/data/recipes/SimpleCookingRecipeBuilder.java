// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.recipes;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/** A furnace-type recipe: one ingredient, experience and cooking time. */
public class SimpleCookingRecipeBuilder extends CraftingRecipeBuilder {
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;
    private final ResourceLocation type;

    public SimpleCookingRecipeBuilder(ResourceLocation type, RecipeCategory category, ItemLike result,
                                      Ingredient ingredient, float experience, int cookingTime) {
        super(category, result, 1);
        this.type = type;
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    /** smelting(ingredient, category, result, experience, cookingTime) */
    public static SimpleCookingRecipeBuilder m_246179_(Ingredient ingredient, RecipeCategory category, ItemLike result,
                                                       float experience, int cookingTime) {
        return new SimpleCookingRecipeBuilder(new ResourceLocation("minecraft", "smelting"), category, result,
                ingredient, experience, cookingTime);
    }

    @Override
    public SimpleCookingRecipeBuilder m_126132_(String name, CriterionTriggerInstance trigger) {
        super.m_126132_(name, trigger);
        return this;
    }

    public Ingredient getIngredient() { return ingredient; }

    @Override
    protected ResourceLocation typeId() { return type; }

    /** Cooking book tab: blocks or misc; cooking results are single items written by id. */
    @Override
    protected void serializeRecipeData(com.google.gson.JsonObject json) {
        json.addProperty("category", category == RecipeCategory.BUILDING_BLOCKS ? "blocks" : "misc");
        json.addProperty("cookingtime", cookingTime);
        json.addProperty("experience", experience);
        json.add("ingredient", ingredientJson(ingredient));
        json.addProperty("result", itemId(result));
    }
}
