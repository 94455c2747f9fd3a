/*
 * Brings up the mod's content by calling init on seven modules in a fixed order (starborn,
 * clockwork, prism, umbral, gear, nav and boss), and only after those registers all Codex entries
 * through CodexEntries.registerAll.
 */
package dev.galmenex.content;

import dev.galmenex.codex.entries.CodexEntries;
import dev.galmenex.content.boss.BossContent;
import dev.galmenex.content.clockwork.ClockworkContent;
import dev.galmenex.content.gear.GearContent;
import dev.galmenex.content.nav.NavContent;
import dev.galmenex.content.prism.PrismContent;
import dev.galmenex.content.starborn.StarbornContent;
import dev.galmenex.content.umbral.UmbralContent;

/** Central registration entry point for every content module. */
public final class Content {

    private Content() {}

    public static void init() {
        StarbornContent.init();
        ClockworkContent.init();
        PrismContent.init();
        UmbralContent.init();
        GearContent.init();
        NavContent.init();
        BossContent.init();
        CodexEntries.registerAll();
    }
}
