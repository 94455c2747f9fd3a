// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.entries.TagEntry;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.ApplyExplosionDecay;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootingEnchantFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetPotionFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceWithLootingCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/**
 * Loot tables to and from their JSON files (the vanilla format, for the pools, entries, conditions,
 * functions and numbers this host has). Writing an unknown kind, or reading an unknown type, fails.
 */
public final class LootJson {
    /**
     * Only these three table types are known, so a table of any other type cannot be read, and its
     * type is left out when written. Vanilla has many more parameter sets.
     */
    private static final Map<String, LootContextParamSet> TYPES = Map.of(
            "minecraft:block", LootContextParamSets.f_81421_,
            "minecraft:entity", LootContextParamSets.f_81415_,
            "minecraft:chest", LootContextParamSets.f_81411_);

    private LootJson() {
    }

    // ---- writing ----

    public static JsonObject toJson(LootTable table) {
        JsonObject json = new JsonObject();
        TYPES.forEach((name, set) -> {
            if (set == table.getParamSet()) json.addProperty("type", name);
        });
        JsonArray pools = new JsonArray();
        for (LootPool pool : table.getPools()) {
            JsonObject p = new JsonObject();
            p.add("rolls", number(pool.getRolls()));
            // Always writes 0, and reading never looks at bonus_rolls. Vanilla pools store and
            // read a real bonus-roll count.
            p.addProperty("bonus_rolls", 0.0F);
            JsonArray entries = new JsonArray();
            pool.getEntries().forEach(e -> entries.add(entry(e)));
            p.add("entries", entries);
            conditions(p, pool.getConditions());
            pools.add(p);
        }
        if (!pools.isEmpty()) json.add("pools", pools);
        return json;
    }

    private static JsonElement number(NumberProvider n) {
        if (n instanceof ConstantValue c) return new JsonPrimitive(c.getValue());
        if (n instanceof UniformGenerator u) {
            JsonObject o = new JsonObject();
            o.addProperty("type", "minecraft:uniform");
            o.addProperty("min", u.getMin());
            o.addProperty("max", u.getMax());
            return o;
        }
        throw new IllegalArgumentException("No JSON form for number provider " + n);
    }

    private static void conditions(JsonObject into, List<LootItemCondition> conditions) {
        if (conditions.isEmpty()) return;
        JsonArray a = new JsonArray();
        conditions.forEach(c -> a.add(condition(c)));
        into.add("conditions", a);
    }

    private static JsonObject entry(LootPoolEntryContainer e) {
        JsonObject o = new JsonObject();
        if (e instanceof LootItem item) {
            o.addProperty("type", "minecraft:item");
            o.addProperty("name", itemId(item.getItem()));
        } else if (e instanceof TagEntry tag) {
            o.addProperty("type", "minecraft:tag");
            o.addProperty("name", tag.getTag().location().toString());
            // Always writes expand as true, and readEntry ignores the flag. Vanilla reads it to
            // choose between one entry per item in the tag and one entry that yields every item of
            // the tag.
            o.addProperty("expand", true);
        } else if (e instanceof AlternativesEntry alt) {
            o.addProperty("type", "minecraft:alternatives");
            JsonArray children = new JsonArray();
            alt.getChildren().forEach(c -> children.add(entry(c)));
            o.add("children", children);
        } else {
            throw new IllegalArgumentException("No JSON form for loot entry " + e);
        }
        if (e instanceof LootPoolSingletonContainer s) {
            // Only weight is kept. Vanilla singleton entries also carry a quality value, which is
            // neither written nor read here.
            if (s.getWeight() != 1) o.addProperty("weight", s.getWeight());
            if (!s.getFunctions().isEmpty()) {
                JsonArray fs = new JsonArray();
                s.getFunctions().forEach(f -> fs.add(function(f)));
                o.add("functions", fs);
            }
        }
        conditions(o, e.getConditions());
        return o;
    }

    private static JsonObject condition(LootItemCondition c) {
        JsonObject o = new JsonObject();
        if (c instanceof ExplosionCondition) {
            o.addProperty("condition", "minecraft:survives_explosion");
        } else if (c instanceof MatchTool m) {
            o.addProperty("condition", "minecraft:match_tool");
            JsonObject levels = new JsonObject();
            // Only one enchantment, at minimum level 1, is written. Vanilla match_tool takes a
            // full item predicate with items, counts, level ranges and more.
            levels.addProperty("min", 1);
            JsonObject ench = new JsonObject();
            ench.addProperty("enchantment", m.getEnchantment().toString());
            ench.add("levels", levels);
            JsonArray list = new JsonArray();
            list.add(ench);
            JsonObject predicate = new JsonObject();
            predicate.add("enchantments", list);
            o.add("predicate", predicate);
        } else if (c instanceof LootItemBlockStatePropertyCondition b) {
            o.addProperty("condition", "minecraft:block_state_property");
            o.addProperty("block", BuiltInRegistries.f_256975_.m_7981_(b.getBlock()).toString());
            JsonObject props = new JsonObject();
            // Writes one exact property value. Vanilla allows several properties and min/max
            // ranges, and readCondition here reads only the first property.
            props.addProperty(b.getProperty().m_61708_(), valueName(b.getProperty(), b.getValue()));
            o.add("properties", props);
        } else if (c instanceof LootItemRandomChanceWithLootingCondition r) {
            o.addProperty("condition", "minecraft:random_chance_with_looting");
            o.addProperty("chance", r.getChance());
            o.addProperty("looting_multiplier", r.getLootingMultiplier());
        } else {
            throw new IllegalArgumentException("No JSON form for loot condition " + c);
        }
        return o;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String valueName(Property property, Object value) {
        return property.m_6940_((Comparable) value);
    }

    private static JsonObject function(LootItemFunction f) {
        JsonObject o = new JsonObject();
        if (f instanceof SetItemCountFunction s) {
            o.addProperty("function", "minecraft:set_count");
            o.add("count", number(s.getCount()));
            o.addProperty("add", false);
        } else if (f instanceof LootingEnchantFunction l) {
            o.addProperty("function", "minecraft:looting_enchant");
            // No limit field is written or read. Vanilla looting_enchant has an optional limit on
            // the resulting count.
            o.add("count", number(l.getValue()));
        } else if (f instanceof ApplyExplosionDecay) {
            o.addProperty("function", "minecraft:explosion_decay");
        } else if (f instanceof ApplyBonusCount b) {
            o.addProperty("function", "minecraft:apply_bonus");
            o.addProperty("enchantment", b.getEnchantment().toString());
            // Always writes the ore_drops formula, and reading ignores the formula field. Vanilla
            // apply_bonus also supports the binomial and uniform bonus formulas with their
            // parameters.
            o.addProperty("formula", "minecraft:ore_drops");
        } else if (f instanceof SetPotionFunction p) {
            o.addProperty("function", "minecraft:set_potion");
            o.addProperty("id", p.getPotion().id());
        } else {
            throw new IllegalArgumentException("No JSON form for loot function " + f);
        }
        if (f instanceof LootItemConditionalFunction cf) conditions(o, cf.getConditions());
        return o;
    }

    private static String itemId(ItemLike item) {
        return BuiltInRegistries.f_257033_.m_7981_(item.m_5456_()).toString();
    }

    // ---- reading ----

    /** Reads a loot table file; ids name items, blocks and enchantments of the game's registries. */
    public static LootTable fromJson(ResourceLocation id, JsonObject json) {
        try {
            LootTable.Builder table = LootTable.m_79147_();
            if (json.has("type")) {
                LootContextParamSet set = TYPES.get(json.get("type").getAsString());
                if (set == null) throw new JsonParseException("unknown type " + json.get("type"));
                table.m_79165_(set);
            }
            if (json.has("pools")) {
                for (JsonElement pe : json.getAsJsonArray("pools")) {
                    JsonObject p = pe.getAsJsonObject();
                    LootPool.Builder pool = LootPool.m_79043_().m_165133_(readNumber(p.get("rolls")));
                    for (JsonElement e : p.getAsJsonArray("entries")) pool.m_79076_(readEntry(e.getAsJsonObject()));
                    for (LootItemCondition c : readConditions(p)) pool.m_79080_(() -> c);
                    table.m_79161_(pool);
                }
            }
            return table.m_79167_();
        } catch (RuntimeException e) {
            throw new JsonParseException("Bad loot table " + id + ": " + e.getMessage(), e);
        }
    }

    private static NumberProvider readNumber(JsonElement json) {
        if (json.isJsonPrimitive()) return ConstantValue.m_165692_(json.getAsFloat());
        JsonObject o = json.getAsJsonObject();
        String type = o.has("type") ? o.get("type").getAsString() : "minecraft:uniform";
        if (type.equals("minecraft:uniform")) {
            return UniformGenerator.m_165780_(o.get("min").getAsFloat(), o.get("max").getAsFloat());
        }
        if (type.equals("minecraft:constant")) return ConstantValue.m_165692_(o.get("value").getAsFloat());
        throw new JsonParseException("unknown number provider " + type);
    }

    private static List<LootItemCondition> readConditions(JsonObject o) {
        List<LootItemCondition> list = new ArrayList<>();
        if (o.has("conditions")) for (JsonElement c : o.getAsJsonArray("conditions")) list.add(readCondition(c.getAsJsonObject()));
        return list;
    }

    private static LootPoolEntryContainer.Builder<?> readEntry(JsonObject o) {
        String type = o.get("type").getAsString();
        LootPoolEntryContainer.Builder<?> builder;
        switch (type) {
            case "minecraft:item" -> builder = LootItem.m_79579_(item(o.get("name").getAsString()));
            case "minecraft:tag" -> builder = TagEntry.m_205095_(ItemTags.create(new ResourceLocation(o.get("name").getAsString())));
            case "minecraft:alternatives" -> {
                List<LootPoolEntryContainer.Builder<?>> children = new ArrayList<>();
                for (JsonElement c : o.getAsJsonArray("children")) children.add(readEntry(c.getAsJsonObject()));
                builder = AlternativesEntry.m_79395_(children.toArray(LootPoolEntryContainer.Builder[]::new));
            }
            // Only item, tag and alternatives entries are known here. Vanilla also has empty,
            // loot_table, group, sequence and dynamic entries.
            default -> throw new JsonParseException("unknown loot entry type " + type);
        }
        if (builder instanceof LootPoolSingletonContainer.Builder<?> single) {
            if (o.has("weight")) single.m_79707_(o.get("weight").getAsInt());
            if (o.has("functions")) {
                for (JsonElement f : o.getAsJsonArray("functions")) {
                    LootItemFunction fn = readFunction(f.getAsJsonObject());
                    single.m_79078_(() -> fn);
                }
            }
        }
        for (LootItemCondition c : readConditions(o)) builder.m_79080_(() -> c);
        return builder;
    }

    private static LootItemCondition readCondition(JsonObject o) {
        String type = o.get("condition").getAsString();
        return switch (type) {
            case "minecraft:survives_explosion" -> ExplosionCondition.m_81661_().build();
            // Keeps only the first enchantment's id and drops its level range and any other part
            // of the predicate. Vanilla reads the whole item predicate.
            case "minecraft:match_tool" -> new MatchTool(enchantment(o.getAsJsonObject("predicate")
                    .getAsJsonArray("enchantments").get(0).getAsJsonObject().get("enchantment").getAsString()));
            case "minecraft:random_chance_with_looting" -> new LootItemRandomChanceWithLootingCondition(
                    o.get("chance").getAsFloat(), o.get("looting_multiplier").getAsFloat());
            case "minecraft:block_state_property" -> {
                Block block = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(o.get("block").getAsString()));
                if (block == null) throw new JsonParseException("unknown block " + o.get("block"));
                Map.Entry<String, JsonElement> prop = o.getAsJsonObject("properties").entrySet().iterator().next();
                Property<?> property = block.m_49965_().m_61081_(prop.getKey());
                if (property == null) throw new JsonParseException("block " + o.get("block") + " has no property " + prop.getKey());
                Object value = property.m_6215_(prop.getValue().getAsString())
                        .orElseThrow(() -> new JsonParseException("bad value " + prop.getValue() + " for " + prop.getKey()));
                yield new LootItemBlockStatePropertyCondition(block, property, value);
            }
            default -> throw new JsonParseException("unknown loot condition " + type);
        };
    }

    private static LootItemFunction readFunction(JsonObject o) {
        String type = o.get("function").getAsString();
        List<LootItemCondition> conditions = readConditions(o);
        return switch (type) {
            case "minecraft:set_count" -> new SetItemCountFunction(conditions, readNumber(o.get("count")));
            case "minecraft:looting_enchant" -> new LootingEnchantFunction(readNumber(o.get("count")));
            case "minecraft:explosion_decay" -> new ApplyExplosionDecay();
            case "minecraft:apply_bonus" -> new ApplyBonusCount(enchantment(o.get("enchantment").getAsString()));
            case "minecraft:set_potion" -> {
                String potion = o.get("id").getAsString();
                // The potion is named by the id's path alone, so minecraft:swiftness gives
                // swiftness, and an id without a colon is kept whole. Vanilla looks the id up in
                // the potion registry instead.
                yield new SetPotionFunction(new Potion(potion.substring(potion.indexOf(':') + 1)));
            }
            default -> throw new JsonParseException("unknown loot function " + type);
        };
    }

    private static Item item(String id) {
        ResourceLocation loc = new ResourceLocation(id);
        if (!BuiltInRegistries.f_257033_.m_7804_(loc)) throw new JsonParseException("unknown item " + id);
        return BuiltInRegistries.f_257033_.m_7745_(loc);
    }

    /** The vanilla enchantment with this id (those the host declares in {@link Enchantments}). */
    private static Enchantment enchantment(String id) {
        for (Field f : Enchantments.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == Enchantment.class) {
                try {
                    Enchantment e = (Enchantment) f.get(null);
                    if (e.toString().equals(id)) return e;
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        throw new JsonParseException("unknown enchantment " + id);
    }
}
