/*
 * Exercises held use and attack with the mod's items on the shared player. The use key of the
 * client is pressed and released across ticks to test an astrolabe that completes only after a
 * full hold, and a Verdigris Sword is swung three times at a sentinel to test that every third
 * full-strength hit is boosted. The holding helper puts a stack in hotbar slot 0 and selects it,
 * and the cleanup empties that slot again.
 */
package dev.galmenex.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.content.clockwork.ClockworkContent;
import dev.galmenex.content.clockwork.mob.BrassSentinel;
import dev.galmenex.content.gear.GearContent;
import dev.galmenex.content.nav.NavContent;
import dev.galmenex.host.Game;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The player's held use (start, use ticks, finish or release) and attack (strength, reset order) through the mod's items. */
class PlayerActionTest {
    private final Game game = Game.get();

    /**
     * Selects hotbar index 0, places the stack there and ticks once so that the stack is the
     * main-hand item before the test acts.
     */
    private ServerPlayer holding(ItemStack stack) {
        ServerPlayer p = game.player();
        p.m_150109_().f_35977_ = 0;
        p.m_150109_().items.set(0, stack);
        game.tick(1);
        return p;
    }

    @AfterEach
    void empty() {
        // Slot 0 is emptied before clean so that the test's item does not stay in the shared
        // player's hand.
        game.player().m_150109_().items.set(0, ItemStack.f_41583_);
        game.clean();
    }

    @Test
    void astrolabeFinishesAfterFortyTicksButNotWhenReleasedEarly() {
        ServerPlayer p = holding(new ItemStack(NavContent.ASTROLABE.get()));
        game.level().m_8615_(6000); // noon: the sighting itself reports the missing night
        game.clearHud();
        // This is the client's use key; pressing and releasing it across ticks is how the held use
        // is driven.
        var use = game.client().f_91066_.f_92095_;
        use.m_7249_(true);
        game.tick(20);
        assertTrue(p.m_6117_() && p.m_21252_() >= 19, "using while the key is held");
        // Released at about 20 ticks of use, well short of 40, so the use must end without a
        // result.
        use.m_7249_(false);
        game.tick(2);
        assertFalse(p.m_6117_(), "released");
        assertFalse(game.hudContains("Wait for night"), "a released use does not finish");

        use.m_7249_(true);
        game.tick(1);
        // The use count after one tick may already be above zero, so the wait is computed from it:
        // started 1 means 37 more ticks, giving 38.
        int started = p.m_21252_();
        game.tick(38 - started);
        assertTrue(p.m_6117_() && p.m_21252_() == 38, "still using at 38: " + p.m_21252_());
        // Three more ticks pass 40, so the use finishes while the key is still held; the HUD line
        // below is the result of that finish.
        game.tick(3);
        use.m_7249_(false);
        game.tick(1);
        assertTrue(game.hudContains("[bar] The stars are hidden. Wait for night."), game.hud().toString());
    }

    @Test
    void verdigrisThirdFullStrengthHitIsBoosted() {
        ServerPlayer p = holding(new ItemStack(GearContent.VERDIGRIS_SWORD.get()));
        // The stored rhythm count is reset so that the first swing below is counted as the first
        // of the three.
        p.getPersistentData().m_128473_("galmenex_rhythm_count");
        BrassSentinel s = MobAttackTest.spawn(game, ClockworkContent.BRASS_SENTINEL.get(), 2, 0);
        s.m_21557_(true);
        // 15 ticks before each swing let the attack strength recover fully, so each hit counts as
        // full strength.
        game.tick(15);
        float[] dealt = new float[3];
        for (int i = 0; i < 3; i++) {
            float before = s.m_21223_();
            p.hostAttack(s);
            dealt[i] = before - s.m_21223_();
            assertEquals(0, p.f_36093_, "the swing reset the attack strength");
            game.tick(15);
        }
        assertEquals(6.0F, dealt[0], 1e-4);
        assertEquals(6.0F, dealt[1], 1e-4);
        // The third hit is 6.0 * 1.4 = 8.4.
        assertEquals(6.0F * 1.4F, dealt[2], 1e-4, "third full-strength hit x1.4");

        float before = s.m_21223_();
        p.hostAttack(s);
        game.tick(1);
        p.hostAttack(s); // at once: weak, and within the immunity window
        // Two hits one tick apart may add up to no more than 6, so the second one deals nothing.
        assertTrue(before - s.m_21223_() <= 6.0F + 1e-4, "a weak follow-up adds nothing beyond the first hit");
        s.m_146870_();
    }
}
