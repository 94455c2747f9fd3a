/*
 * Uses the astrolabe the way a player would. sight holds the client's use key for 42 ticks and
 * releases it, and the result is read from the HUD's bar and chat lines and from the held stack's
 * tag. First each refusal is triggered in turn: no star chart, daytime, a block overhead, then
 * rain. Next, two sightings from points far apart triangulate the observatory, and the tooltip and
 * the needle's item property are checked on the client. Last, triangulation is turned off and one
 * sighting gives an exact fix. The cooldown is set to 0 so sightings can follow each other, and
 * the finally block puts everything back because the world is shared.
 */
package dev.galmenex.nav;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.boss.BossContent;
import dev.galmenex.content.nav.NavContent;
import dev.galmenex.host.Game;
import dev.galmenex.world.UniqueStructures;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** Job 12: sightings with the use key, triangulation to the observatory, the needle, and each refusal. */
class AstrolabeTest {

    /**
     * HUD lines are cleared first so the checks see only this sighting's messages. The key is held
     * for 42 ticks, and 2 more ticks after release let the feedback reach the HUD.
     */
    private static void sight(Game g) {
        g.clearHud();
        g.client().f_91066_.f_92095_.m_7249_(true);
        g.tick(42);
        g.client().f_91066_.f_92095_.m_7249_(false);
        g.tick(2);
    }

    /**
     * Locale.ROOT keeps a dot as the decimal separator whatever the default locale, so the tp
     * command can parse the numbers. For example, 12.34 is formatted as 12.3.
     */
    private static void tp(Game g, double x, double z) {
        g.run(String.format(java.util.Locale.ROOT, "tp @s %.1f ~ %.1f", x, z));
        g.tick(2);
    }

    /**
     * The expected line is exactly "[bar] " followed by the translated text of
     * message.galmenex.astrolabe.<key>, not a substring of it.
     */
    private static void assertBar(Game g, String key) {
        assertTrue(g.hud().contains("[bar] " + I18n.m_118938_("message.galmenex.astrolabe." + key)), key + ": " + g.hud());
    }

    @Test
    void twoSightingsResolveTheObservatoryAndEachMistakeIsRefused() {
        Game g = Game.get();
        ServerPlayer p = g.player();
        double x0 = p.m_20185_(), z0 = p.m_20189_();
        var cooldown = GalmenexConfig.COMMON.astrolabeCooldownTicks;
        int oldCooldown = cooldown.get();
        cooldown.set(0);
        p.m_150109_().f_35977_ = 0;
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(NavContent.ASTROLABE.get()));
        try {
            g.run("time set midnight");
            sight(g);
            assertBar(g, "need_chart");
            // Puts a star chart into inventory slot 8, which clears the need_chart refusal seen
            // just above.
            p.m_150109_().f_35974_.set(8, new ItemStack(NavContent.STAR_CHART.get()));
            g.run("time set noon");
            sight(g);
            assertBar(g, "need_night");
            g.run("time set midnight");
            // A stone block three above the player's position covers the sky. It is removed again
            // before the rain check, so that only the weather blocks the next sighting.
            BlockPos roof = p.m_20183_().m_6630_(3);
            g.run("setblock " + roof.m_123341_() + " " + roof.m_123342_() + " " + roof.m_123343_() + " minecraft:stone");
            sight(g);
            assertBar(g, "need_sky");
            g.run("setblock " + roof.m_123341_() + " " + roof.m_123342_() + " " + roof.m_123343_() + " minecraft:air");
            g.run("weather rain");
            // The ticks give the rain time to set in before the sighting. The 100 ticks after
            // clearing the weather do the same for clear skies.
            g.tick(50);
            sight(g);
            assertBar(g, "need_sky");
            g.run("weather clear");
            g.tick(100);

            // The observatory's real position is used both to pick the second sighting point and
            // to judge the resulting fix.
            BlockPos target = UniqueStructures.find(g.level(), BossContent.OBSERVATORY_SET_KEY);
            sight(g);
            assertTrue(g.hud().stream().anyMatch(l -> l.startsWith("[bar] Sighting: bearing")), g.hud().toString());
            assertTrue(g.hud().stream().anyMatch(l -> l.startsWith("[chat] The Anchor Star lies on a bearing")), g.hud().toString());
            // A second sighting from the same spot has no baseline, so instead of a fix the
            // astrolabe sends the baseline message in chat.
            sight(g); // the same spot: too short a baseline
            assertTrue(g.hud().contains("[chat] " + I18n.m_118938_("message.galmenex.astrolabe.baseline")), g.hud().toString());

            // Step sideways to the line of sight, farther than the minimum baseline.
            double dx = target.m_123341_() - x0, dz = target.m_123343_() - z0, len = Math.hypot(dx, dz);
            // The step is the configured minimum baseline plus a 60-block margin.
            double step = GalmenexConfig.COMMON.astrolabeMinBaseline.get() + 60;
            // (-dz, dx)/len is the line of sight turned a quarter turn, so the move is sideways to
            // it. For example, a target due +x (dx = len, dz = 0) moves the player step blocks
            // along +z.
            tp(g, x0 - dz / len * step, z0 + dx / len * step);
            sight(g);
            CompoundTag tag = g.player().m_21205_().m_41783_();
            // Two bearings give only an approximate position, and the test accepts a fix within 64
            // blocks horizontally of the structure.
            int rx = tag.m_128451_("ResX"), rz = tag.m_128451_("ResZ");
            assertTrue(Math.hypot(rx - target.m_123341_(), rz - target.m_123343_()) < 64,
                    rx + ", " + rz + " vs " + target);
            assertTrue(g.hud().stream().anyMatch(l -> l.startsWith("[chat] The measurements agree")), g.hud().toString());

            // The client's stack: tooltip with the rounded fix, and the needle pointing along the view to it.
            ItemStack held = g.localPlayer().m_21205_();
            List<Component> tip = Screen.m_96555_(g.client(), held);
            // The tooltip shows the fix rounded to the nearest multiple of 16. For example, rx =
            // 1000 gives 1000/16 = 62.5, which rounds to 63 and is shown as 1008.
            String line = I18n.m_118938_("item.galmenex.astrolabe.resolved", Math.round(rx / 16f) * 16, Math.round(rz / 16f) * 16);
            assertTrue(tip.stream().anyMatch(c -> c.getString().equals(line)), line + " in " + tip.stream().map(Component::getString).toList());
            // Computes the yaw toward the centre of the fixed block. In the game's convention yaw
            // 0 faces +z and x shrinks as yaw grows, hence atan2(-dx, dz).
            double yaw = Math.toDegrees(Math.atan2(-(rx + 0.5 - g.localPlayer().m_20185_()), rz + 0.5 - g.localPlayer().m_20189_()));
            ResourceLocation needle = new ResourceLocation("galmenex", "needle");
            g.localPlayer().m_146922_((float) yaw);
            // Facing the fix, the needle property is expected near 1/32. After turning 90 degrees
            // right it is expected 0.75 higher, a quarter turn back around the dial. Both checks
            // allow a tolerance of 0.01.
            assertEquals(1 / 32f, ItemProperties.value(held, needle, g.client().f_91073_, g.localPlayer()), 0.01, "facing it");
            g.localPlayer().m_146922_((float) yaw + 90);
            assertEquals(0.75f + 1 / 32f, ItemProperties.value(held, needle, g.client().f_91073_, g.localPlayer()), 0.01, "turned right: it lies on the left, a quarter turn back");

            // Without triangulation one sighting is enough.
            GalmenexConfig.COMMON.astrolabeTriangulation.set(false);
            // The server player is fetched again because it may be a new object. The fresh
            // astrolabe stack starts without the tag left by the earlier sightings.
            p = g.player();
            p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(NavContent.ASTROLABE.get()));
            sight(g);
            tag = g.player().m_21205_().m_41783_();
            // With triangulation off, the stored fix equals the structure's x and z exactly.
            assertEquals(target.m_123341_(), tag.m_128451_("ResX"));
            assertEquals(target.m_123343_(), tag.m_128451_("ResZ"));
        } finally {
            // Restores the config, weather, time, held items, yaw and position even when an
            // assertion has failed. The player is fetched again for the same reason as above.
            GalmenexConfig.COMMON.astrolabeTriangulation.set(true);
            cooldown.set(oldCooldown);
            g.run("weather clear");
            g.run("time set day");
            p = g.player();
            p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            p.m_150109_().f_35974_.set(8, ItemStack.f_41583_);
            p.m_146922_(0);
            tp(g, x0, z0);
        }
    }
}
