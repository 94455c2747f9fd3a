// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

/** The entries collected for one tag file, in order. */
public class TagBuilder {
    private final List<TagEntry> entries = new ArrayList<>();

    public static TagBuilder create() { return new TagBuilder(); }

    public TagBuilder add(TagEntry entry) { entries.add(entry); return this; }

    public TagBuilder addElement(ResourceLocation id) { return add(new TagEntry(id, false, true)); }

    public TagBuilder addTag(ResourceLocation id) { return add(new TagEntry(id, true, true)); }

    public List<TagEntry> build() { return List.copyOf(entries); }
}
