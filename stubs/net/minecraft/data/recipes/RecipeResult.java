// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.recipes;

import java.util.Map;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

/** A finished recipe holding what its builder was given (the builder itself). */
public record RecipeResult(ResourceLocation id, ResourceLocation typeId, RecipeCategory category,
                           Map<String, CriterionTriggerInstance> criteria, RecipeBuilder recipe) implements FinishedRecipe {
    @Override
    public ResourceLocation m_6445_() { return id; }

    @Override
    public ResourceLocation getTypeId() { return typeId; }

    @Override
    public Map<String, CriterionTriggerInstance> getCriteria() { return criteria; }

    @Override
    public com.google.gson.JsonObject m_125966_() {
        return ((CraftingRecipeBuilder) recipe).toJson();
    }

    @Override
    public ResourceLocation m_6448_() {
        return new ResourceLocation(id.getNamespace(), "recipes/" + category.name().toLowerCase(java.util.Locale.ROOT) + "/" + id.getPath());
    }
}
