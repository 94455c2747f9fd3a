// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.Structure;

/** Where a player must be; here, only "inside this structure". */
public class LocationPredicate {
    private final ResourceKey<Structure> structure;

    public LocationPredicate(ResourceKey<Structure> structure) {
        this.structure = structure;
    }

    /** inStructure(structure) */
    public static LocationPredicate m_220589_(ResourceKey<Structure> structure) {
        return new LocationPredicate(structure);
    }

    public ResourceKey<Structure> getStructure() { return structure; }

    /** serializeToJson(): {"structure": id}. */
    public com.google.gson.JsonObject serializeToJson() {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        if (structure != null) json.addProperty("structure", structure.location().toString());
        return json;
    }
}
