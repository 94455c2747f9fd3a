// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

/** The conditions of one advancement criterion, for one trigger. */
public interface CriterionTriggerInstance {
    /** getCriterion(): the trigger's id. */
    ResourceLocation getCriterion();

    /** serializeToJson(): the trigger's conditions, as written in an advancement file. */
    default JsonObject serializeToJson() {
        return new JsonObject();
    }

    /** The whole criterion: {"trigger": id, "conditions": {...}}. */
    default JsonObject criterionJson() {
        JsonObject json = new JsonObject();
        json.addProperty("trigger", getCriterion().toString());
        JsonObject conditions = serializeToJson();
        if (conditions.size() > 0) json.add("conditions", conditions);
        return json;
    }
}
