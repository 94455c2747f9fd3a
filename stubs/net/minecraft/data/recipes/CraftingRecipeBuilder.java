// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.recipes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/** What every recipe builder here holds: category, result, count and unlock criteria. */
public abstract class CraftingRecipeBuilder implements RecipeBuilder {
    protected final RecipeCategory category;
    protected final Item result;
    protected final int count;
    protected final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();

    protected CraftingRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.m_5456_();
        this.count = count;
    }

    public RecipeCategory getCategory() { return category; }

    public int getCount() { return count; }

    public Map<String, CriterionTriggerInstance> getCriteria() { return criteria; }

    @Override
    public CraftingRecipeBuilder m_126132_(String name, CriterionTriggerInstance trigger) {
        criteria.put(name, trigger);
        return this;
    }

    @Override
    public Item m_142372_() { return result; }

    /** The recipe type id written for this builder. */
    protected abstract ResourceLocation typeId();

    /** Throws when the recipe is incomplete. */
    protected void validate(ResourceLocation id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
    }

    @Override
    public void m_126140_(Consumer<FinishedRecipe> out, ResourceLocation id) {
        validate(id);
        out.accept(new RecipeResult(id, typeId(), category, Map.copyOf(criteria), this));
    }
}
