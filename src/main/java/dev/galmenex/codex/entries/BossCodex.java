/*
 * Registers the boss-related codex entries: an ATLAS entry tied to the boss structure key, two
 * secret MECHANICS entries, five CHRONICLE lore entries and five BOSS entries. Each call builds
 * one entry from an id, a category and an icon supplier, sets options on the builder, and ends it
 * with register(). Nothing is returned or kept here.
 */
package dev.galmenex.codex.entries;

import dev.galmenex.codex.Codex;
import dev.galmenex.codex.CodexCategory;
import dev.galmenex.content.boss.BossContent;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.registry.ModItems;

import net.minecraft.world.item.ItemStack;

/** The boss: the Archon beneath the hollow galmenex. */
public final class BossCodex {

    private BossCodex() {}

    public static void register() {
        // The icon is a supplier, so HOUR_PILLAR.get() runs only when that supplier is invoked,
        // not while this method runs. structure(...) links the entry to GALMENEX_KEY rather than
        // to an item.
        Codex.entry("structure.hollow_galmenex", CodexCategory.ATLAS,
                        () -> new ItemStack(BossContent.HOUR_PILLAR.get()))
                .order(90)
                .structure(BossContent.GALMENEX_KEY)
                .register();

        Codex.entry("mech.gate_of_hours", CodexCategory.MECHANICS,
                        () -> new ItemStack(BossContent.HOUR_GATE.get()))
                .order(40).levels(2).secret().register();
        Codex.entry("mech.the_core", CodexCategory.MECHANICS,
                        () -> new ItemStack(BossContent.GALMENEX_CORE.get()))
                .order(41).levels(2).secret().register();

        // Across the shown files the CHRONICLE orders are 0 in CoreCodex, 20 and 21 in
        // ClockworkCodex, and 90 and 92 to 95 here. Of this group, only this first entry is not
        // marked secret.
        Codex.entry("lore.gate_of_hours", CodexCategory.CHRONICLE,
                        () -> new ItemStack(ModBlocks.CHISELED_VESPER.get()))
                .order(90).register();
        Codex.entry("lore.twelve_hours", CodexCategory.CHRONICLE,
                        () -> new ItemStack(ModItems.BRASS_COG.get()))
                .order(92).secret().register();
        Codex.entry("lore.the_archon", CodexCategory.CHRONICLE,
                        () -> new ItemStack(ModItems.ARCHON_HEART.get()))
                .order(93).secret().register();
        Codex.entry("lore.the_last_astronomer", CodexCategory.CHRONICLE,
                        () -> new ItemStack(ModItems.LENS_CRYSTAL.get()))
                .order(94).secret().register();
        Codex.entry("lore.last_light", CodexCategory.CHRONICLE,
                        () -> new ItemStack(ModItems.STAR_FRAGMENT.get()))
                .order(95).secret().register();

        // Only this file uses the BOSS category, with orders 0 to 4. The archon entry alone is not
        // secret, and it is the only one with two levels.
        Codex.entry("mob.archon", CodexCategory.BOSS,
                        () -> new ItemStack(ModItems.ARCHON_HEART.get()))
                .order(0).levels(2).register();
        Codex.entry("boss.first_hours", CodexCategory.BOSS,
                        () -> new ItemStack(ModItems.BRASS_COG.get()))
                .order(1).secret().register();
        Codex.entry("boss.eclipse", CodexCategory.BOSS,
                        () -> new ItemStack(ModBlocks.STAR_LAMP.get()))
                .order(2).secret().register();
        Codex.entry("boss.falling_star", CodexCategory.BOSS,
                        () -> new ItemStack(ModItems.STAR_FRAGMENT.get()))
                .order(3).secret().register();
        // boss.last_light and lore.last_light differ only by their prefix, so each entry is
        // identified by the whole id string.
        Codex.entry("boss.last_light", CodexCategory.BOSS,
                        () -> new ItemStack(ModItems.LENS_CRYSTAL.get()))
                .order(4).secret().register();
    }
}
