package dev.galmenex.codex;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Persistence of codex progress, stored under the player's
 * {@code PlayerPersisted} NBT compound.
 */
public final class CodexData {
    private static final String ROOT = "galmenex";
    private static final String CODEX = "codex";

    private CodexData() {
    }

    /**
     * Missing or wrong-typed tags are created along the way, so even a read writes empty compounds
     * into the player data.
     */
    private static CompoundTag compound(Player player) {
        // Forge copies the PlayerPersisted compound to the new player on respawn, so progress
        // survives death.
        CompoundTag data = player.getPersistentData();
        CompoundTag persisted = child(data, Player.PERSISTED_NBT_TAG);
        CompoundTag root = child(persisted, ROOT);
        return child(root, CODEX);
    }

    /**
     * The mod's whole data root, for other Galmenex state kept in the player's
     * persisted data.
     */
    public static CompoundTag modData(Player player) {
        return child(child(player.getPersistentData(), Player.PERSISTED_NBT_TAG), ROOT);
    }

    private static CompoundTag child(CompoundTag parent, String key) {
        // 10 is the compound tag type id
        if (!parent.m_128425_(key, 10)) {
            // A value of another type under this key is replaced and lost.
            parent.m_128365_(key, new CompoundTag());
        }
        return parent.m_128469_(key);
    }

    /** Current level of an entry, 0 when unknown. */
    public static int get(Player player, String id) {
        return compound(player).m_128451_(id);
    }

    /**
     * Raise an entry to at least {@code level}.
     *
     * @return true when the level actually changed, so callers can announce only
     *         genuinely new knowledge
     */
    public static boolean raise(Player player, String id, int level) {
        CompoundTag tag = compound(player);
        int previous = tag.m_128451_(id);
        // An equal or higher stored level is kept, so levels never go down here.
        if (previous >= level) return false;
        tag.m_128405_(id, level);
        return true;
    }

    /** Every known entry and its level. */
    public static Map<String, Integer> all(Player player) {
        CompoundTag tag = compound(player);
        Map<String, Integer> out = new HashMap<>();
        for (String key : tag.m_128431_()) {
            out.put(key, tag.m_128451_(key));
        }
        return out;
    }

    public static void clear(Player player) {
        CompoundTag root = child(child(player.getPersistentData(),
                Player.PERSISTED_NBT_TAG), ROOT);
        // Only the codex compound is replaced; other mod data under the root stays.
        root.m_128365_(CODEX, new CompoundTag());
    }
}
