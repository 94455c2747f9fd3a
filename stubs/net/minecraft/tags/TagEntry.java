// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/** One line of a tag file: an element id or a nested tag (#id), required or optional. */
public class TagEntry {
    private final ResourceLocation id;
    private final boolean tag;
    private final boolean required;

    public TagEntry(ResourceLocation id, boolean tag, boolean required) {
        this.id = id;
        this.tag = tag;
        this.required = required;
    }

    public ResourceLocation getId() { return id; }

    public boolean isTag() { return tag; }

    /** A required entry as "id" or "#id"; an optional one as {"id": ..., "required": false}. */
    public com.google.gson.JsonElement toJson() {
        String text = (tag ? "#" : "") + id;
        if (required) return new com.google.gson.JsonPrimitive(text);
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("id", text);
        o.addProperty("required", false);
        return o;
    }

    /** Reads one entry of a tag file's "values". */
    public static TagEntry fromJson(com.google.gson.JsonElement json) {
        String text;
        boolean required = true;
        if (json.isJsonObject()) {
            text = json.getAsJsonObject().get("id").getAsString();
            if (json.getAsJsonObject().has("required")) required = json.getAsJsonObject().get("required").getAsBoolean();
        } else {
            text = json.getAsString();
        }
        boolean isTag = text.startsWith("#");
        return new TagEntry(new ResourceLocation(isTag ? text.substring(1) : text), isTag, required);
    }

    @Override
    public String toString() {
        return (tag ? "#" : "") + id + (required ? "" : "?");
    }
}
