// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.recipes;

import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

/** A recipe ready to be written, with the criteria that unlock it. */
public interface FinishedRecipe {
    /** getId() */
    ResourceLocation m_6445_();

    /** The recipe's type id, such as minecraft:crafting_shaped. */
    ResourceLocation getTypeId();

    /** The criteria of its unlock advancement. */
    Map<String, CriterionTriggerInstance> getCriteria();

    /** serializeRecipe(): the recipe file. */
    JsonObject m_125966_();

    /** getAdvancementId(): "<ns>:recipes/<category>/<path>". */
    ResourceLocation m_6448_();

    /** serializeAdvancement(): unlocked by any criterion or by having the recipe; rewards the recipe. */
    default JsonObject m_5860_() {
        String id = m_6445_().toString();
        JsonObject json = new JsonObject();
        json.addProperty("parent", "minecraft:recipes/root");
        JsonObject criteria = new JsonObject();
        com.google.gson.JsonArray any = new com.google.gson.JsonArray();
        getCriteria().keySet().stream().sorted().forEach(name -> {
            criteria.add(name, getCriteria().get(name).criterionJson());
            any.add(name);
        });
        JsonObject unlocked = new JsonObject();
        unlocked.addProperty("trigger", "minecraft:recipe_unlocked");
        JsonObject cond = new JsonObject();
        cond.addProperty("recipe", id);
        unlocked.add("conditions", cond);
        criteria.add("has_the_recipe", unlocked);
        any.add("has_the_recipe");
        json.add("criteria", criteria);
        com.google.gson.JsonArray requirements = new com.google.gson.JsonArray();
        requirements.add(any);
        json.add("requirements", requirements);
        JsonObject rewards = new JsonObject();
        com.google.gson.JsonArray recipes = new com.google.gson.JsonArray();
        recipes.add(id);
        rewards.add("recipes", recipes);
        json.add("rewards", rewards);
        json.addProperty("sends_telemetry_event", false);
        return json;
    }
}
