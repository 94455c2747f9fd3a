// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.recipes;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/** A one-ingredient recipe such as stonecutting. */
public class SingleItemRecipeBuilder extends CraftingRecipeBuilder {
    private final Ingredient ingredient;
    private final ResourceLocation type;

    public SingleItemRecipeBuilder(ResourceLocation type, RecipeCategory category, Ingredient ingredient,
                                   ItemLike result, int count) {
        super(category, result, count);
        this.type = type;
        this.ingredient = ingredient;
    }

    /** stonecutting(ingredient, category, result, count) */
    public static SingleItemRecipeBuilder m_246944_(Ingredient ingredient, RecipeCategory category, ItemLike result, int count) {
        return new SingleItemRecipeBuilder(new ResourceLocation("minecraft", "stonecutting"), category, ingredient, result, count);
    }

    @Override
    public SingleItemRecipeBuilder m_126132_(String name, CriterionTriggerInstance trigger) {
        super.m_126132_(name, trigger);
        return this;
    }

    public Ingredient getIngredient() { return ingredient; }

    @Override
    protected ResourceLocation typeId() { return type; }

    @Override
    protected void serializeRecipeData(com.google.gson.JsonObject json) {
        // Minecraft writes "count" last, after "result", and adds "group" when one is set. This
        // stub puts "count" first and has no group at all.
        json.addProperty("count", count);
        json.add("ingredient", ingredientJson(ingredient));
        json.addProperty("result", itemId(result));
    }
}
