// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** An advancement: its id, parent id and named criteria. */
public class Advancement {
    private final ResourceLocation id;
    private final ResourceLocation parent;
    private final Map<String, CriterionTriggerInstance> criteria;

    public Advancement(ResourceLocation id, ResourceLocation parent, Map<String, CriterionTriggerInstance> criteria) {
        this.id = id;
        this.parent = parent;
        this.criteria = Map.copyOf(criteria);
    }

    /** getId() */
    public ResourceLocation m_138327_() { return id; }

    public Map<String, CriterionTriggerInstance> getCriteria() { return criteria; }

    /** deconstruct().serializeToJson(): parent, criteria and requirements (every criterion must pass). */
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        if (parent != null) json.addProperty("parent", parent.toString());
        com.google.gson.JsonObject crit = new com.google.gson.JsonObject();
        com.google.gson.JsonArray requirements = new com.google.gson.JsonArray();
        // Criteria are written in sorted name order, while the real game keeps the builder's
        // insertion order.
        criteria.keySet().stream().sorted().forEach(name -> {
            crit.add(name, criteria.get(name).criterionJson());
            com.google.gson.JsonArray one = new com.google.gson.JsonArray();
            one.add(name);
            requirements.add(one);
        });
        json.add("criteria", crit);
        json.add("requirements", requirements);
        json.addProperty("sends_telemetry_event", false);
        return json;
    }

    public static class Builder {
        private ResourceLocation parent;
        private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();

        /** advancement() */
        public static Builder m_138353_() {
            return new Builder();
        }

        /** addCriterion(name, trigger) */
        public Builder m_138386_(String name, CriterionTriggerInstance trigger) {
            if (criteria.containsKey(name)) throw new IllegalArgumentException("Duplicate criterion " + name);
            criteria.put(name, trigger);
            return this;
        }

        public Map<String, CriterionTriggerInstance> getCriteria() { return criteria; }

        /** build(id) */
        public Advancement m_138403_(ResourceLocation id) {
            // The builder has no parent setter, so advancements built here have no parent; the
            // real builder offers parent(...).
            return new Advancement(id, parent, criteria);
        }
    }
}
