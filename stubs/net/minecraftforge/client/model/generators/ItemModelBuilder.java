// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.client.model.generators;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

/** An item model under construction, with property overrides in order. */
public class ItemModelBuilder extends ModelBuilder<ItemModelBuilder> {
    protected final List<OverrideBuilder> overrides = new ArrayList<>();

    public ItemModelBuilder(ResourceLocation location, ExistingFileHelper existingFileHelper) {
        super(location, existingFileHelper);
    }

    public OverrideBuilder override() {
        OverrideBuilder b = new OverrideBuilder();
        overrides.add(b);
        return b;
    }

    /** The model file, with its "overrides" in order. */
    @Override
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = super.toJson();
        if (!overrides.isEmpty()) {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (OverrideBuilder o : overrides) {
                com.google.gson.JsonObject entry = new com.google.gson.JsonObject();
                com.google.gson.JsonObject predicate = new com.google.gson.JsonObject();
                o.predicates.forEach((k, v) -> predicate.addProperty(k.toString(), v));
                entry.add("predicate", predicate);
                if (o.model == null) throw new IllegalStateException("Override of " + location + " has no model");
                entry.addProperty("model", o.model.getLocation().toString());
                list.add(entry);
            }
            json.add("overrides", list);
        }
        return json;
    }

    /** One override: property thresholds and the model used when all are met. */
    public class OverrideBuilder {
        private ModelFile model;
        private final Map<ResourceLocation, Float> predicates = new LinkedHashMap<>();

        public OverrideBuilder model(ModelFile model) {
            // This stub stores the model with no existence check, unlike Forge, which asserts here
            // that the model exists.
            this.model = model;
            return this;
        }

        public OverrideBuilder predicate(ResourceLocation key, float value) {
            predicates.put(key, value);
            return this;
        }

        public ItemModelBuilder end() {
            return ItemModelBuilder.this;
        }

    }
}
