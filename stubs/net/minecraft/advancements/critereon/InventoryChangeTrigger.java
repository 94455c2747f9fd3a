// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.advancements.critereon;

import java.util.List;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/** The "inventory changed" trigger. */
public class InventoryChangeTrigger {
    public static final ResourceLocation ID = new ResourceLocation("minecraft", "inventory_changed");

    /** Passes when the inventory holds each of the items. */
    public static class TriggerInstance implements CriterionTriggerInstance {
        /**
         * Only the list of items is kept here, unlike Minecraft, where the trigger instance also
         * holds slot-count bounds and full item predicates.
         */
        private final List<Item> items;

        public TriggerInstance(List<Item> items) {
            this.items = List.copyOf(items);
        }

        /** hasItems(items...) */
        public static TriggerInstance m_43199_(ItemLike... items) {
            Item[] list = new Item[items.length];
            for (int i = 0; i < items.length; i++) list[i] = items[i].m_5456_();
            return new TriggerInstance(List.of(list));
        }

        public List<Item> getItems() { return items; }

        @Override
        public ResourceLocation getCriterion() { return ID; }

        /** {"items": [{"items": [id]}, ...]}: one predicate per item. */
        @Override
        public com.google.gson.JsonObject serializeToJson() {
            com.google.gson.JsonArray predicates = new com.google.gson.JsonArray();
            for (Item item : items) {
                com.google.gson.JsonObject p = new com.google.gson.JsonObject();
                com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
                ids.add(net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(item).toString());
                p.add("items", ids);
                predicates.add(p);
            }
            com.google.gson.JsonObject json = new com.google.gson.JsonObject();
            json.add("items", predicates);
            return json;
        }
    }
}
