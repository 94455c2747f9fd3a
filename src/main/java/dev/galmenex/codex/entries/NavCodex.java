/*
 * Registers navigation entries: two MECHANICS entries at orders 10 and 11, and six MATERIALS
 * entries at orders 20 to 25. Every entry except mech.celestial_navigation passes its icon's
 * registry object to item(...). That one entry is instead named by the star chart's reveals call.
 */
package dev.galmenex.codex.entries;

import dev.galmenex.codex.Codex;
import dev.galmenex.codex.CodexCategory;
import dev.galmenex.content.nav.NavContent;

import net.minecraft.world.item.ItemStack;

/** Wayfinding and tools: astrolabe, celestial navigation, charts and the Meridian Key. */
public final class NavCodex {

    private NavCodex() {}

    public static void register() {
        Codex.entry("mech.astrolabe", CodexCategory.MECHANICS,
                        () -> new ItemStack(NavContent.ASTROLABE.get()))
                .order(10).item(NavContent.ASTROLABE).register();
        // This entry uses the star chart as its icon but has no item(...) call. mat.star_chart
        // further down is the entry that carries item(NavContent.STAR_CHART) and reveals this id.
        Codex.entry("mech.celestial_navigation", CodexCategory.MECHANICS,
                        () -> new ItemStack(NavContent.STAR_CHART.get()))
                .order(11).register();

        Codex.entry("mat.chart_fragment_azimuth", CodexCategory.MATERIALS,
                        () -> new ItemStack(NavContent.CHART_AZIMUTH.get()))
                .order(20).item(NavContent.CHART_AZIMUTH).register();
        Codex.entry("mat.chart_fragment_altitude", CodexCategory.MATERIALS,
                        () -> new ItemStack(NavContent.CHART_ALTITUDE.get()))
                .order(21).item(NavContent.CHART_ALTITUDE).register();
        // The four chart fragments take orders 20 to 23, and each passes the same registry object
        // to both the icon and item(...). Changing a fragment's item therefore means changing both
        // references.
        Codex.entry("mat.chart_fragment_declination", CodexCategory.MATERIALS,
                        () -> new ItemStack(NavContent.CHART_DECLINATION.get()))
                .order(22).item(NavContent.CHART_DECLINATION).register();
        Codex.entry("mat.chart_fragment_epoch", CodexCategory.MATERIALS,
                        () -> new ItemStack(NavContent.CHART_EPOCH.get()))
                .order(23).item(NavContent.CHART_EPOCH).register();
        Codex.entry("mat.star_chart", CodexCategory.MATERIALS,
                        () -> new ItemStack(NavContent.STAR_CHART.get()))
                .order(24).item(NavContent.STAR_CHART).reveals("mech.celestial_navigation").register();
        Codex.entry("mat.meridian_key", CodexCategory.MATERIALS,
                        () -> new ItemStack(NavContent.MERIDIAN_KEY.get()))
                .order(25).item(NavContent.MERIDIAN_KEY).register();
    }
}
