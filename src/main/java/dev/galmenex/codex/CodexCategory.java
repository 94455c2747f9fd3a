/*
 * Top-level Codex groupings, each with a string id used for translation keys and for lookup by
 * byId, plus an icon built only on request.
 */
package dev.galmenex.codex;

import dev.galmenex.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The top level groupings of the Codex.
 */
public enum CodexCategory {
    CHRONICLE("chronicle", () -> new ItemStack(Items.f_42615_)),
    ATLAS("atlas", () -> new ItemStack(Items.f_42573_)),
    BESTIARY("bestiary", () -> new ItemStack(ModItems.CINDER_DUST.get())),
    ARMORY("armory", () -> new ItemStack(ModItems.STARMETAL_INGOT.get())),
    MATERIALS("materials", () -> new ItemStack(ModItems.STAR_FRAGMENT.get())),
    MECHANICS("mechanics", () -> new ItemStack(ModItems.BRASS_COG.get())),
    SECRETS("secrets", () -> new ItemStack(ModItems.LENS_CRYSTAL.get())),
    BOSS("boss", () -> new ItemStack(ModItems.ARCHON_HEART.get()));

    private final String id;
    private final java.util.function.Supplier<ItemStack> icon;

    CodexCategory(String id, java.util.function.Supplier<ItemStack> icon) {
        this.id = id;
        this.icon = icon;
    }

    public String id() {
        return id;
    }

    /** Lazily built so registry-backed icons resolve after items exist. */
    public ItemStack icon() {
        // Every call runs the supplier, which builds a new ItemStack, so a caller can change the
        // returned stack without affecting anyone else.
        return icon.get();
    }

    public String titleKey() {
        // For example, ATLAS gives codex.galmenex.category.atlas.
        return "codex.galmenex.category." + id;
    }

    public static CodexCategory byId(String id) {
        // Matching is exact and case-sensitive; an unknown or null id yields CHRONICLE instead of
        // failing.
        for (CodexCategory c : values()) if (c.id.equals(id)) return c;
        return CHRONICLE;
    }
}
