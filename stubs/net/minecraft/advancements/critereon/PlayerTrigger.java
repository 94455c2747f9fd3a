// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

/** Triggers checked on the player each tick; here the "location" trigger. */
public class PlayerTrigger {
    public static final ResourceLocation LOCATION = new ResourceLocation("minecraft", "location");

    public static class TriggerInstance implements CriterionTriggerInstance {
        private final ResourceLocation criterion;
        /**
         * Unlike Minecraft, where the instance holds a player predicate that wraps the location,
         * this stub keeps the bare LocationPredicate and builds the player condition only in
         * serializeToJson.
         */
        private final LocationPredicate location;

        public TriggerInstance(ResourceLocation criterion, LocationPredicate location) {
            this.criterion = criterion;
            this.location = location;
        }

        /** located(location) */
        public static TriggerInstance m_222635_(LocationPredicate location) {
            return new TriggerInstance(LOCATION, location);
        }

        public LocationPredicate getLocation() { return location; }

        @Override
        public ResourceLocation getCriterion() { return criterion; }

        /** {"player": [entity_properties of this: {"location": {...}}]}. */
        @Override
        public com.google.gson.JsonObject serializeToJson() {
            com.google.gson.JsonObject json = new com.google.gson.JsonObject();
            if (location == null) return json;
            com.google.gson.JsonObject predicate = new com.google.gson.JsonObject();
            predicate.add("location", location.serializeToJson());
            com.google.gson.JsonObject cond = new com.google.gson.JsonObject();
            cond.addProperty("condition", "minecraft:entity_properties");
            cond.addProperty("entity", "this");
            cond.add("predicate", predicate);
            com.google.gson.JsonArray player = new com.google.gson.JsonArray();
            player.add(cond);
            json.add("player", player);
            return json;
        }
    }
}
