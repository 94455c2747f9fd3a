// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.client.model.generators;

import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Blockstate files in the vanilla format: "variants" keyed by "prop=value,..." over every state of
 * the block, or "multipart" for walls and panes.
 */
final class BlockStateJson {
    private BlockStateJson() {
    }

    static JsonObject toJson(Block block, Object state) {
        if (state instanceof VariantBlockStateBuilder v) {
            if (v.getMapper() == null) throw new IllegalStateException("Blockstate of " + block + " has no models");
            return variants(block, s -> models(v.getMapper().apply(s)));
        }
        BlockStateProvider.ShapeState shape = (BlockStateProvider.ShapeState) state;
        Map<String, ModelFile> m = shape.models();
        return switch (shape.kind()) {
            case "axis" -> variants(block, s -> switch (value(s, "axis")) {
                case "x" -> model(m.get("horizontal"), 90, 90, false);
                case "z" -> model(m.get("horizontal"), 90, 0, false);
                default -> model(m.get("vertical"), 0, 0, false);
            });
            case "slab" -> variants(block, s -> model(m.get(value(s, "type")), 0, 0, false));
            case "horizontal" -> variants(block, s -> model(m.get("model"), 0, (yRot(value(s, "facing")) + 180) % 360, false));
            case "stairs" -> variants(block, s -> {
                String shapeName = value(s, "shape");
                boolean top = value(s, "half").equals("top");
                // Turned from the model's east-facing form: the facing's clockwise neighbour's rotation.
                int y = yRot(clockwise(value(s, "facing")));
                if (shapeName.endsWith("_left")) y += 270;
                if (!shapeName.equals("straight") && top) y += 90;
                y %= 360;
                String role = shapeName.startsWith("inner") ? "inner" : shapeName.startsWith("outer") ? "outer" : "straight";
                return model(m.get(role), top ? 180 : 0, y, y != 0 || top);
            });
            case "wall" -> {
                JsonArray parts = new JsonArray();
                parts.add(part(when("up", "true"), model(m.get("post"), 0, 0, false)));
                String[] dirs = {"north", "east", "south", "west"};
                for (int i = 0; i < 4; i++) {
                    parts.add(part(when(dirs[i], "low"), model(m.get("side"), 0, i * 90, true)));
                    parts.add(part(when(dirs[i], "tall"), model(m.get("side_tall"), 0, i * 90, true)));
                }
                yield multipart(parts);
            }
            case "pane" -> {
                JsonArray parts = new JsonArray();
                parts.add(part(null, model(m.get("post"), 0, 0, false)));
                parts.add(part(when("north", "true"), model(m.get("side"), 0, 0, false)));
                parts.add(part(when("east", "true"), model(m.get("side"), 0, 90, false)));
                parts.add(part(when("south", "true"), model(m.get("side_alt"), 0, 0, false)));
                parts.add(part(when("west", "true"), model(m.get("side_alt"), 0, 90, false)));
                parts.add(part(when("north", "false"), model(m.get("noside"), 0, 0, false)));
                parts.add(part(when("east", "false"), model(m.get("noside_alt"), 0, 0, false)));
                parts.add(part(when("south", "false"), model(m.get("noside_alt"), 0, 90, false)));
                parts.add(part(when("west", "false"), model(m.get("noside"), 0, 270, false)));
                yield multipart(parts);
            }
            default -> throw new IllegalStateException("Unknown blockstate shape " + shape.kind());
        };
    }

    /** One variant per state of the block, keyed by its property values in definition order. */
    private static JsonObject variants(Block block, Function<BlockState, JsonElement> model) {
        JsonObject variants = new JsonObject();
        // Every property of every state goes into the key, waterlogged included. Forge keys slab
        // and pillar blockstates only by type or axis, and leaves waterlogged out for stairs, so
        // these files list more variants than Forge's but pick the same models.
        for (BlockState s : block.m_49965_().m_61056_()) {
            StringBuilder key = new StringBuilder();
            for (Property<?> p : block.m_49965_().m_61092_()) {
                if (key.length() > 0) key.append(',');
                key.append(p.m_61708_()).append('=').append(name(p, s));
            }
            variants.add(key.toString(), model.apply(s));
        }
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        return json;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String name(Property p, BlockState s) {
        return p.m_6940_(s.m_61143_(p));
    }

    /** What a shape property reads as when this host's block does not declare it. */
    private static final Map<String, String> ABSENT = Map.of(
            "axis", "y", "type", "bottom", "half", "bottom", "shape", "straight", "facing", "north");

    /** The named property's value in the state, as written in files. */
    private static String value(BlockState s, String property) {
        Property<?> p = s.m_60734_().m_49965_().m_61081_(property);
        if (p == null) return ABSENT.get(property);
        return name(p, s);
    }

    private static int yRot(String facing) {
        return switch (facing) {
            case "south" -> 0;
            case "west" -> 90;
            case "north" -> 180;
            default -> 270;
        };
    }

    private static String clockwise(String facing) {
        return switch (facing) {
            case "north" -> "east";
            case "east" -> "south";
            case "south" -> "west";
            default -> "north";
        };
    }

    private static JsonElement models(ConfiguredModel[] models) {
        if (models.length == 1) return configured(models[0], false);
        JsonArray a = new JsonArray();
        for (ConfiguredModel c : models) a.add(configured(c, true));
        return a;
    }

    private static JsonObject configured(ConfiguredModel c, boolean weighted) {
        JsonObject o = model(c.model, c.rotationX, c.rotationY, c.uvLock);
        if (weighted && c.weight != 1) o.addProperty("weight", c.weight);
        return o;
    }

    private static JsonObject model(ModelFile file, int x, int y, boolean uvlock) {
        if (file == null) throw new IllegalStateException("Missing model in blockstate");
        JsonObject o = new JsonObject();
        o.addProperty("model", file.getLocation().toString());
        if (x != 0) o.addProperty("x", x);
        if (y != 0) o.addProperty("y", y);
        if (uvlock) o.addProperty("uvlock", true);
        return o;
    }

    private static JsonObject when(String property, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(property.toLowerCase(Locale.ROOT), value);
        return o;
    }

    private static JsonObject part(JsonObject when, JsonObject apply) {
        JsonObject o = new JsonObject();
        if (when != null) o.add("when", when);
        o.add("apply", apply);
        return o;
    }

    private static JsonObject multipart(JsonArray parts) {
        JsonObject json = new JsonObject();
        json.add("multipart", parts);
        return json;
    }
}
