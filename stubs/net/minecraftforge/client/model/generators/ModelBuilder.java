// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.client.model.generators;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

/** A model under construction: parent, textures, render type and elements. */
public class ModelBuilder<T extends ModelBuilder<T>> extends ModelFile {
    protected final ExistingFileHelper existingFileHelper;
    protected ModelFile parent;
    protected final Map<String, String> textures = new LinkedHashMap<>();
    protected ResourceLocation renderType;
    protected final List<ElementBuilder> elements = new ArrayList<>();

    protected ModelBuilder(ResourceLocation location, ExistingFileHelper existingFileHelper) {
        super(location);
        this.existingFileHelper = existingFileHelper;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T parent(ModelFile parent) {
        // The parent is stored as given, with no existence check in this stub, unlike Forge, which
        // asserts that the parent model exists.
        this.parent = parent;
        return self();
    }

    /** A texture variable: "#other" refers to another variable, anything else is a location. */
    public T texture(String key, String texture) {
        if (texture.startsWith("#")) {
            textures.put(key, texture);
            return self();
        }
        // A texture string without a namespace becomes a minecraft location in this stub. Forge
        // puts it in the namespace of the model being built, so a bare name on a mod model is
        // checked and written differently here.
        return texture(key, new ResourceLocation(texture));
    }

    /**
     * A texture location: it must exist as assets/&lt;ns&gt;/textures/&lt;path&gt;.png in the existing
     * resources (vanilla's own textures, namespace minecraft, belong to the game and are not checked).
     */
    public T texture(String key, ResourceLocation texture) {
        if (existingFileHelper != null && !texture.getNamespace().equals("minecraft")
                && !existingFileHelper.exists(texture, "assets", "textures", ".png")) {
            throw new IllegalArgumentException("Texture " + texture + " does not exist in any known resource pack"
                    + " (model " + location + ")");
        }
        textures.put(key, texture.toString());
        return self();
    }

    /** toJson(): parent, render_type, textures and elements, as in a model file. */
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        if (parent != null) json.addProperty("parent", parent.getLocation().toString());
        if (renderType != null) json.addProperty("render_type", renderType.toString());
        if (!textures.isEmpty()) {
            com.google.gson.JsonObject tex = new com.google.gson.JsonObject();
            textures.forEach(tex::addProperty);
            json.add("textures", tex);
        }
        if (!elements.isEmpty()) {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (ElementBuilder e : elements) list.add(e.toJson());
            json.add("elements", list);
        }
        return json;
    }

    private static com.google.gson.JsonArray floats(float... values) {
        com.google.gson.JsonArray a = new com.google.gson.JsonArray();
        for (float v : values) a.add(v);
        return a;
    }

    /** renderType(name): a bare name means the minecraft namespace. */
    public T renderType(String renderType) {
        this.renderType = new ResourceLocation(renderType);
        return self();
    }

    public ElementBuilder element() {
        ElementBuilder e = new ElementBuilder();
        elements.add(e);
        return e;
    }

    /** One cuboid of the model. */
    public class ElementBuilder {
        private final float[] from = {0, 0, 0};
        private final float[] to = {16, 16, 16};
        private final Map<Direction, FaceBuilder> faces = new EnumMap<>(Direction.class);
        private RotationBuilder rotation;

        public ElementBuilder from(float x, float y, float z) {
            // This stub does not range-check the from and to coordinates. Forge rejects values
            // outside -16 to 32.
            from[0] = x; from[1] = y; from[2] = z;
            return this;
        }

        public ElementBuilder to(float x, float y, float z) {
            to[0] = x; to[1] = y; to[2] = z;
            return this;
        }

        public FaceBuilder face(Direction dir) {
            return faces.computeIfAbsent(dir, d -> new FaceBuilder());
        }

        public ElementBuilder allFaces(BiConsumer<Direction, FaceBuilder> action) {
            for (Direction d : Direction.values()) action.accept(d, face(d));
            return this;
        }

        public RotationBuilder rotation() {
            if (rotation == null) rotation = new RotationBuilder();
            return rotation;
        }

        public T end() {
            return self();
        }

        com.google.gson.JsonObject toJson() {
            com.google.gson.JsonObject json = new com.google.gson.JsonObject();
            json.add("from", floats(from));
            json.add("to", floats(to));
            if (rotation != null && rotation.axis != null) {
                com.google.gson.JsonObject r = new com.google.gson.JsonObject();
                r.addProperty("angle", rotation.angle);
                r.addProperty("axis", rotation.axis.name().toLowerCase(java.util.Locale.ROOT));
                r.add("origin", floats(rotation.origin));
                json.add("rotation", r);
            }
            com.google.gson.JsonObject fs = new com.google.gson.JsonObject();
            faces.forEach((dir, face) -> {
                com.google.gson.JsonObject f = new com.google.gson.JsonObject();
                if (face.texture != null) f.addProperty("texture", face.texture);
                if (face.uvs != null) f.add("uv", floats(face.uvs));
                fs.add(dir.name().toLowerCase(java.util.Locale.ROOT), f);
            });
            json.add("faces", fs);
            return json;
        }

        /** One face: texture variable and uvs. */
        public class FaceBuilder {
            private String texture;
            private float[] uvs;

            public FaceBuilder texture(String texture) {
                this.texture = texture;
                return this;
            }

            public FaceBuilder uvs(float u1, float v1, float u2, float v2) {
                this.uvs = new float[] {u1, v1, u2, v2};
                return this;
            }

            public ElementBuilder end() {
                return ElementBuilder.this;
            }

        }

        /** The element's rotation: origin, axis and angle. */
        public class RotationBuilder {
            private final float[] origin = {8, 8, 8};
            private Direction.Axis axis;
            private float angle;

            public RotationBuilder origin(float x, float y, float z) {
                origin[0] = x; origin[1] = y; origin[2] = z;
                return this;
            }

            public RotationBuilder axis(Direction.Axis axis) {
                this.axis = axis;
                return this;
            }

            public RotationBuilder angle(float angle) {
                if (angle != 0 && Math.abs(angle) != 22.5F && Math.abs(angle) != 45F) {
                    throw new IllegalArgumentException("Invalid rotation " + angle + " found, only -45/-22.5/0/22.5/45 allowed");
                }
                this.angle = angle;
                return this;
            }

            public ElementBuilder end() {
                return ElementBuilder.this;
            }

        }
    }
}
