package dev.galmenex.codex;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.jetbrains.annotations.Nullable;

/**
 * One page of the Codex.
 *
 * <h3>Levels</h3>
 * Entries are not booleans: an entry can have several levels of knowledge
 * (for mobs, level 1 is "seen" and level 2 is "slain"). Level 0 is "unknown".
 *
 * <h3>Keys</h3>
 * Every string here is a <em>translation key</em> derived from the entry id.
 */
public final class CodexEntry {
    /** Entry id, e.g. {@code mob.creeper}. */
    public final String id;
    /**
     * Compared by identity in Codex.entries(category).
     */
    public final CodexCategory category;
    /** The page icon. Suppliers so registry backed icons resolve late. */
    public final Supplier<ItemStack> icon;
    /** Sort order within the category; lower first. */
    public final int order;
    /** Number of levels to fill. Level 1 is the minimum for "known". */
    public final int levels;
    public final boolean secret;
    /** Optional item this entry describes. */
    @Nullable
    public final Supplier<? extends Item> item;
    /** Optional structure this entry describes. */
    @Nullable
    public final ResourceKey<Structure> structure;
    /**
     * Entries revealed when this one is learned, so the Codex cross references
     * itself.
     */
    public final String[] reveals;

    /**
     * Package-private. Entries are made through Codex.entry(...).register(), which also rejects
     * duplicate ids.
     */
    CodexEntry(String id, CodexCategory category, Supplier<ItemStack> icon, int order,
               int levels, boolean secret, @Nullable Supplier<? extends Item> item,
               @Nullable ResourceKey<Structure> structure, String[] reveals) {
        this.id = id;
        this.category = category;
        this.icon = icon;
        this.order = order;
        this.levels = levels;
        this.secret = secret;
        this.item = item;
        this.structure = structure;
        // The builder's array is kept by reference.
        this.reveals = reveals;
    }

    /** Translation keys, all derived from the id. */
    public String key(String part) {
        // For id mob.creeper and part title, this gives codex.galmenex.mob.creeper.title.
        return "codex.galmenex." + id + "." + part;
    }

    public String titleKey() {
        return key("title");
    }

    public String summaryKey() {
        return key("summary");
    }

    public String bodyKey() {
        return key("body");
    }

    public String hintKey() {
        return key("hint");
    }

    /**
     * Same as levels. Codex.unlockFully raises an entry to this.
     */
    public int fullLevel() {
        return levels;
    }
}
