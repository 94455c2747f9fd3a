// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.loot;

import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;

/** Produces loot tables by id. */
public interface LootTableSubProvider {
    /** generate(out) */
    void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> out);
}
