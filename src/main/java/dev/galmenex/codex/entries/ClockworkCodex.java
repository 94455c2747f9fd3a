/*
 * Registers the clockwork cistern entries and links them through reveals ids. The ATLAS structure
 * entry names a CHRONICLE lore entry, and that entry names four BESTIARY mobs; a second lore entry
 * names the matron. Every bestiary entry here has two levels and an order from 10 to 14.
 */
package dev.galmenex.codex.entries;

import dev.galmenex.codex.Codex;
import dev.galmenex.codex.CodexCategory;
import dev.galmenex.content.clockwork.ClockworkContent;
import dev.galmenex.content.nav.NavContent;
import dev.galmenex.registry.ModBlocks;
import dev.galmenex.registry.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The clockwork cistern: servants (sentinel, tick mite, drone, guardian) and the matron. */
public final class ClockworkCodex {

    private ClockworkCodex() {}

    public static void register() {
        // Each reveals argument is a plain id string that must exactly match an id passed to
        // Codex.entry further down. Renaming a mob entry therefore means editing this list as
        // well.
        Codex.entry("lore.clockwork_servants", CodexCategory.CHRONICLE,
                        () -> new ItemStack(ModItems.BRASS_COG.get()))
                .order(20)
                .reveals("mob.brass_sentinel", "mob.tick_mite", "mob.mender_drone", "mob.armillary_guardian")
                .register();
        Codex.entry("lore.the_cistern", CodexCategory.CHRONICLE,
                        () -> new ItemStack(ModBlocks.VERDIGRIS_BLOCK.get()))
                .order(21).reveals("mob.gear_matron").register();

        // This entry is registered after the two lore entries even though it reveals one of them.
        // At ATLAS order 10 it sits between the crater at 0 and the hollow galmenex at 90.
        Codex.entry("structure.clockwork_cistern", CodexCategory.ATLAS,
                        () -> new ItemStack(ModBlocks.GEARWORK.get()))
                .order(10)
                .structure(ClockworkContent.CISTERN_KEY)
                .reveals("lore.clockwork_servants")
                .register();

        Codex.entry("mob.brass_sentinel", CodexCategory.BESTIARY,
                        () -> new ItemStack(ModItems.BRASS_COG.get()))
                .order(10).levels(2).register();
        Codex.entry("mob.tick_mite", CodexCategory.BESTIARY,
                        () -> new ItemStack(Items.f_42524_))
                .order(11).levels(2).register();
        Codex.entry("mob.mender_drone", CodexCategory.BESTIARY,
                        () -> new ItemStack(ModItems.VERDIGRIS_INGOT.get()))
                .order(12).levels(2).register();
        Codex.entry("mob.armillary_guardian", CodexCategory.BESTIARY,
                        () -> new ItemStack(ModBlocks.GEARWORK.get()))
                .order(13).levels(2).register();
        Codex.entry("mob.gear_matron", CodexCategory.BESTIARY,
                        () -> new ItemStack(NavContent.CHART_AZIMUTH.get()))
                .order(14).levels(2).register();
    }
}
