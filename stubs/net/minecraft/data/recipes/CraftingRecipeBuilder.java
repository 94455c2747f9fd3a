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

    /** serializeRecipeData(json): the builder's own fields, after "type". */
    protected abstract void serializeRecipeData(com.google.gson.JsonObject json);

    /** serializeRecipe(): the recipe file's JSON. */
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("type", typeId().toString());
        serializeRecipeData(json);
        return json;
    }

    /** The crafting book tab: building, redstone, equipment or misc. */
    protected String craftingBookCategory() {
        return switch (category) {
            case BUILDING_BLOCKS -> "building";
            case TOOLS, COMBAT -> "equipment";
            default -> "misc";
        };
    }

    /** An item's id as written in recipes. */
    protected static String itemId(Item item) {
        return net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(item).toString();
    }

    /** Ingredient.toJson(): {"item": id} / {"tag": id}, or an array of those for several items. */
    protected static com.google.gson.JsonElement ingredientJson(net.minecraft.world.item.crafting.Ingredient ingredient) {
        if (ingredient.getTag() != null) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("tag", ingredient.getTag().location().toString());
            return o;
        }
        com.google.gson.JsonArray all = new com.google.gson.JsonArray();
        for (Item item : ingredient.getItems()) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("item", itemId(item));
            all.add(o);
        }
        return all.size() == 1 ? all.get(0) : all;
    }

    /** {"item": id, "count": n} (count left out when 1). */
    protected com.google.gson.JsonObject resultJson() {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("item", itemId(result));
        if (count > 1) o.addProperty("count", count);
        return o;
    }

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
