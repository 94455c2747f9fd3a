// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/**
 * The server's loaded loot tables by id. A new manager starts with the tables read from the
 * generated data on the classpath ({@link #setLoaded}, called by net.minecraft.data.DataLoad).
 */
public class LootDataManager {
    private static final Map<ResourceLocation, LootTable> LOADED = new ConcurrentHashMap<>();

    private final Map<ResourceLocation, LootTable> tables = new HashMap<>(LOADED);

    /** The tables every manager made from now on starts with (replacing the previous ones). */
    public static void setLoaded(Map<ResourceLocation, LootTable> loaded) {
        LOADED.clear();
        LOADED.putAll(loaded);
    }

    /** The tables a new manager starts with. */
    public static Map<ResourceLocation, LootTable> loaded() {
        return Map.copyOf(LOADED);
    }

    /** Stores a loaded table. */
    public void put(ResourceLocation id, LootTable table) {
        tables.put(id, table);
    }

    /** getLootTable(id): the table, or the empty table when none has that id (nor was loaded). */
    public LootTable m_278676_(ResourceLocation id) {
        LootTable t = tables.get(id);
        return t != null ? t : LOADED.getOrDefault(id, LootTable.f_79105_);
    }
}
