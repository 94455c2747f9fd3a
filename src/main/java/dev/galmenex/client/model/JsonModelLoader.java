/*
 * Reads an entity model JSON from the classpath and turns it into a LayerDefinition, and
 * separately offers the parts' name and parent list. read is the only file access; hierarchy and
 * load each call it, so the file is read and parsed again on every call. load walks the parts
 * array once. It looks up each part's parent in a map seeded with the mesh root, builds the part's
 * cubes and pose, and stores the result under the part's name so later parts can attach to it. A
 * part whose parent only appears later in the array therefore fails with an IllegalStateException.
 */
package dev.galmenex.client.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Reads a data-driven entity model (assets/galmenex/entity_model/<name>.json) and turns it into a
 * vanilla-renderable {@link LayerDefinition}.
 */
public final class JsonModelLoader {

    /**
     * Converts the degree values in each part's rot array to radians. It is the same factor as
     * Animator.DEG.
     */
    private static final float DEG = 0.017453292F;

    private JsonModelLoader() {}

    /** One part of a data model: its name and its parent ("root" for top-level parts). */
    public record PartInfo(String name, String parent) {}

    /** The parsed JSON object of a data model (the single place the file is read). */
    public static JsonObject read(String name) {
        // The leading slash makes getResourceAsStream resolve from the classpath root rather than
        // from this class's package.
        String path = "/assets/galmenex/entity_model/" + name + ".json";
        try (InputStream in = JsonModelLoader.class.getResourceAsStream(path)) {
            // A missing resource comes back as null rather than an exception, so it becomes an
            // IllegalStateException here. An IOException from reading or closing the stream is
            // wrapped the same way below.
            if (in == null) throw new IllegalStateException("Missing entity model " + path);
            // getAsJsonObject throws if the top-level JSON value is not an object.
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read entity model " + path, e);
        }
    }

    /**
     * The data model's part hierarchy in JSON order - parents before children, which is exactly
     * the order {@link dev.galmenex.client.model.JsonModel} must add parts in.
     */
    public static List<PartInfo> hierarchy(String name) {
        List<PartInfo> out = new ArrayList<>();
        // Only name and parent are taken. An absent parent defaults to root, the same rule load
        // applies, so both views of the file agree.
        for (JsonElement e : read(name).getAsJsonArray("parts")) {
            JsonObject p = e.getAsJsonObject();
            out.add(new PartInfo(p.get("name").getAsString(),
                    p.has("parent") ? p.get("parent").getAsString() : "root"));
        }
        return out;
    }

    /** Build the layer definition for the named data model. */
    public static LayerDefinition load(String name) {
        JsonObject json = read(name);

        // The first two integers of texture_size go to m_171565_ together with the finished mesh
        // at the end.
        JsonArray size = json.getAsJsonArray("texture_size");
        MeshDefinition mesh = new MeshDefinition();
        Map<String, PartDefinition> defs = new HashMap<>();
        // The root entry maps to the mesh's m_171576_() part, so parts without a parent attach
        // directly under it.
        defs.put("root", mesh.m_171576_());

        // JSON lists parts parents-first, so a single pass can attach them by parent name.
        for (JsonElement element : json.getAsJsonArray("parts")) {
            JsonObject part = element.getAsJsonObject();
            String partName = part.get("name").getAsString();
            String parentName = part.has("parent") ? part.get("parent").getAsString() : "root";
            // defs only holds parts already processed, so a misspelled parent or one listed after
            // its child is caught here.
            PartDefinition parent = defs.get(parentName);
            if (parent == null) {
                throw new IllegalStateException("Model " + name + ": part '" + partName
                        + "' references unknown parent '" + parentName + "'");
            }

            CubeListBuilder cubes = CubeListBuilder.m_171558_();
            if (part.has("cubes")) {
                int index = 0;
                for (JsonElement ce : part.getAsJsonArray("cubes")) {
                    JsonObject cube = ce.getAsJsonObject();
                    // index counts cubes within this part from zero, so the message identifies
                    // which cube lacks uv.
                    if (!cube.has("uv")) {
                        // A cube without baked UVs cannot be textured.
                        throw new IllegalStateException("Model " + name + ": cube " + index
                                + " of '" + partName + "' has no uv (run gradlew genAssets)");
                    }
                    JsonArray uv = cube.getAsJsonArray("uv");
                    JsonArray origin = cube.getAsJsonArray("origin");
                    JsonArray dim = cube.getAsJsonArray("size");
                    // inflate defaults to 0 and mirror to false when the keys are absent.
                    float inflate = cube.has("inflate") ? cube.get("inflate").getAsFloat() : 0f;
                    // uv supplies two integers, and origin and size three floats each. An array
                    // with fewer entries makes get throw.
                    cubes.m_171514_(uv.get(0).getAsInt(), uv.get(1).getAsInt())
                            .m_171555_(cube.has("mirror") && cube.get("mirror").getAsBoolean())
                            .m_171488_(origin.get(0).getAsFloat(), origin.get(1).getAsFloat(), origin.get(2).getAsFloat(),
                                    dim.get(0).getAsFloat(), dim.get(1).getAsFloat(), dim.get(2).getAsFloat(),
                                    new CubeDeformation(inflate));
                    index++;
                }
            }

            // pivot has no default: if it is absent, the array is null and the reads below throw.
            JsonArray pivot = part.getAsJsonArray("pivot");
            float rx = 0f, ry = 0f, rz = 0f;
            // rot is optional and leaves all angles at 0 when absent. A JSON value of 90 becomes
            // about 1.5708 radians.
            if (part.has("rot")) {
                JsonArray rot = part.getAsJsonArray("rot");
                rx = rot.get(0).getAsFloat() * DEG;
                ry = rot.get(1).getAsFloat() * DEG;
                rz = rot.get(2).getAsFloat() * DEG;
            }

            PartPose pose = PartPose.m_171423_(
                    pivot.get(0).getAsFloat(), pivot.get(1).getAsFloat(), pivot.get(2).getAsFloat(),
                    rx, ry, rz);

            // Storing the new definition lets children later in the array find it. A repeated part
            // name replaces the earlier map entry, so later children attach to the newer part.
            defs.put(partName, parent.m_171599_(partName, cubes, pose));
        }

        return LayerDefinition.m_171565_(mesh, size.get(0).getAsInt(), size.get(1).getAsInt());
    }
}
