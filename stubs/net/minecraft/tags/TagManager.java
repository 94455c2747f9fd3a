// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Where a registry's tag files live under data/&lt;namespace&gt;/. */
public final class TagManager {
    private TagManager() {
    }

    /** getTagDir(registry): "tags/blocks", "tags/items", "tags/entity_types", "tags/worldgen/biome", ... */
    public static String getTagDir(ResourceKey<? extends Registry<?>> registry) {
        ResourceLocation id = registry.location();
        String path = switch (id.getPath()) {
            case "block", "item", "entity_type", "fluid", "game_event" -> id.getPath() + "s";
            default -> id.getPath();
        };
        return "tags/" + (id.getNamespace().equals("minecraft") ? path : id.getNamespace() + "/" + path);
    }
}
