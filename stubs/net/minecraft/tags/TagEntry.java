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

    public boolean isRequired() { return required; }

    @Override
    public String toString() {
        return (tag ? "#" : "") + id + (required ? "" : "?");
    }
}
