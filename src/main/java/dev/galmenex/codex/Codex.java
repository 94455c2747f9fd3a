package dev.galmenex.codex;

import dev.galmenex.Galmenex;
import dev.galmenex.network.ModNetwork;
import dev.galmenex.network.packet.CodexUpdatePacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * The Codex registry and unlock logic. The server decides what is known and
 * pushes the result to the client with {@link CodexUpdatePacket}.
 *
 * <p>Knowledge only ever raises a level, never lowers it.
 */
public final class Codex {
    /**
     * LinkedHashMap keeps registration order. entries() returns that order, and the category sort
     * keeps it for equal orders.
     */
    private static final Map<String, CodexEntry> ENTRIES = new LinkedHashMap<>();

    /** Reverse index item to entry id, built lazily after registration. */
    private static Map<Item, String> itemBindings;

    private Codex() {
    }

    /** Start a new entry in a category; call {@code register()} to finish it. */
    public static Builder entry(String id, CodexCategory category, Supplier<ItemStack> icon) {
        return new Builder(id, category, icon);
    }

    public static final class Builder {
        private final String id;
        private final CodexCategory category;
        private final Supplier<ItemStack> icon;
        private int order = 100;
        private int levels = 1;
        private boolean secret;
        private Supplier<? extends Item> item;
        private ResourceKey<Structure> structure;
        private String[] reveals = new String[0];

        private Builder(String id, CodexCategory category, Supplier<ItemStack> icon) {
            this.id = id;
            this.category = category;
            this.icon = icon;
        }

        public Builder order(int order) {
            this.order = order;
            return this;
        }

        public Builder levels(int levels) {
            this.levels = levels;
            return this;
        }

        public Builder secret() {
            this.secret = true;
            return this;
        }

        public Builder item(Supplier<? extends Item> item) {
            this.item = item;
            return this;
        }

        public Builder structure(ResourceKey<Structure> structure) {
            this.structure = structure;
            return this;
        }

        /** Entry ids that this one cross references when first learned. */
        public Builder reveals(String... ids) {
            // The array is stored as given, not copied.
            this.reveals = ids;
            return this;
        }

        public CodexEntry register() {
            CodexEntry entry = new CodexEntry(id, category, icon, order, levels, secret,
                    item, structure, reveals);
            // A duplicate id throws, and the first registration stays in place.
            if (ENTRIES.putIfAbsent(id, entry) != null) {
                throw new IllegalStateException("Duplicate codex entry " + id);
            }
            return entry;
        }
    }

    // queries

    public static CodexEntry get(String id) {
        return ENTRIES.get(id);
    }

    public static List<CodexEntry> entries() {
        // This is a snapshot, so later registrations do not appear in a returned list.
        return Collections.unmodifiableList(new ArrayList<>(ENTRIES.values()));
    }

    public static List<CodexEntry> entries(CodexCategory category) {
        List<CodexEntry> out = new ArrayList<>();
        for (CodexEntry e : ENTRIES.values()) {
            if (e.category == category) out.add(e);
        }
        // List.sort is stable, so entries with equal order keep their registration order.
        out.sort((a, b) -> Integer.compare(a.order, b.order));
        return out;
    }

    public static int level(Player player, String id) {
        return CodexData.get(player, id);
    }

    public static boolean knows(Player player, String id, int level) {
        return level(player, id) >= level;
    }

    // progression

    /**
     * Raise an entry to {@code level} (clamped to its maximum) and notify the
     * client. Returns true only if something was actually learned.
     */
    public static boolean unlock(ServerPlayer player, String id, int level) {
        CodexEntry entry = ENTRIES.get(id);
        if (entry == null) {
            Galmenex.LOGGER.warn("Codex: unknown entry '{}'", id);
            return false;
        }
        // Clamped only from above: with levels 2, a request for 5 becomes 2. A target of 0 or less
        // never raises and returns false.
        int target = Math.min(level, entry.levels);
        // If the entry is already at or above the target, no packet is sent and nothing is
        // revealed. This also ends reveal cycles, because each nested call must raise a stored
        // level.
        if (!CodexData.raise(player, id, target)) return false;

        ModNetwork.sendTo(player, new CodexUpdatePacket(id, target, true));

        // a fresh entry also makes its cross-references known
        for (String revealed : entry.reveals) {
            // Runs on every successful raise, not only the first. Reveals already at level 1 stop
            // inside raise, and unknown ids only log a warning.
            unlock(player, revealed, 1);
        }
        return true;
    }

    /** Finish an entry completely. */
    public static boolean unlockFully(ServerPlayer player, String id) {
        CodexEntry entry = ENTRIES.get(id);
        // An unknown id returns false without the warning that unlock would log.
        return entry != null && unlock(player, id, entry.levels);
    }

    // registers that are keyed by the object rather than an id

    /** Canonical entry id for an entity type, e.g. {@code mob.creeper}. */
    public static String mobId(EntityType<?> type) {
        ResourceLocation key = BuiltInRegistries.f_256780_.m_7981_(type);
        return "mob." + key.m_135815_();
    }

    /** Mark a mob as sighted (level 1). Safe to call for unregistered mobs. */
    public static void seen(ServerPlayer player, EntityType<?> type) {
        String id = mobId(type);
        // Checked first so mobs without an entry do not trigger unlock's warning.
        if (ENTRIES.containsKey(id)) unlock(player, id, 1);
    }

    /** Mark a mob as slain (level 2). */
    public static void killed(ServerPlayer player, EntityType<?> type) {
        String id = mobId(type);
        // Sets level 2 even if the mob was never seen. An entry with one level is clamped to 1.
        if (ENTRIES.containsKey(id)) unlock(player, id, 2);
    }

    /** The entry (if any) that is carried by the given item. */
    public static String entryForItem(Item item) {
        // Built once, on the first call. Every item supplier is resolved here, so this must run
        // after items exist. Entries registered later are never indexed, and when two entries
        // share an item the later one wins.
        if (itemBindings == null) {
            Map<Item, String> map = new HashMap<>();
            for (CodexEntry e : ENTRIES.values()) {
                if (e.item != null) map.put(e.item.get(), e.id);
            }
            itemBindings = map;
        }
        return itemBindings.get(item);
    }
}
