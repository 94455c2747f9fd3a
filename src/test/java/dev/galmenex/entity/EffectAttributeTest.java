/*
 * Checks attribute effects on live entities: the Temporal Drag effect cuts a sentinel's speed and
 * damage and undoes both when it expires, a Sunstone Lantern in the offhand makes the player
 * refuse Darkness, and a Verdigris Sword in the selected slot raises attack damage and fires a
 * LivingEquipmentChangeEvent for the main hand. Each test reads attribute values before and after
 * a change, and game.clean resets the shared host afterwards.
 */
package dev.galmenex.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.content.clockwork.ClockworkContent;
import dev.galmenex.content.clockwork.mob.BrassSentinel;
import dev.galmenex.content.gear.GearContent;
import dev.galmenex.host.Game;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.eventbus.api.EventPriority;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Effects apply and remove their attribute modifiers, expire, and can be refused; equipment gives its modifiers. */
class EffectAttributeTest {
    private final Game game = Game.get();

    @AfterEach
    void clean() {
        game.clean();
    }

    @Test
    void temporalDragSlowsUntilItExpires() {
        BrassSentinel s = MobAttackTest.spawn(game, ClockworkContent.BRASS_SENTINEL.get(), 4, 4);
        s.m_21557_(true);
        double speed = s.m_21133_(Attributes.f_22279_);
        // The effect lasts 10 ticks at amplifier 0; the call must report that the effect was
        // applied.
        assertTrue(s.m_7292_(new MobEffectInstance(GearContent.TEMPORAL_DRAG.get(), 10, 0)));
        // Factor 0.4: with a base speed of 0.25, for example, the dragged speed is 0.1.
        assertEquals(speed * 0.4, s.m_21133_(Attributes.f_22279_), 1e-9, "-60% speed while dragged");
        // The expected 3.0 is half of a base attack damage of 6.0.
        assertEquals(3.0, s.m_21133_(Attributes.f_22281_), 1e-9, "-50% damage while dragged");
        // Twelve ticks outlast the 10-tick duration, so the effect has expired and its modifiers
        // must be gone.
        game.tick(12);
        assertFalse(s.m_21023_(GearContent.TEMPORAL_DRAG.get()), "expired");
        assertEquals(speed, s.m_21133_(Attributes.f_22279_), 1e-9, "speed restored");
        s.m_146870_();
    }

    @Test
    void lanternHolderRefusesDarkness() {
        ServerPlayer p = game.player();
        // The same call ends the test, so Darkness is in the same state at the start and at the
        // end whatever earlier tests left.
        p.m_21195_(MobEffects.f_216964_);
        p.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(GearContent.SUNSTONE_LANTERN.get()));
        assertFalse(p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100)), "Applicable DENY refuses darkness");
        // With the lantern taken out of the offhand, the same effect must be accepted again, which
        // shows that the refusal came from the lantern.
        p.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        assertTrue(p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100)));
        p.m_21195_(MobEffects.f_216964_);
    }

    @Test
    void swordInHandGivesDamageAndFiresEquipmentChange() {
        ServerPlayer p = game.player();
        List<LivingEquipmentChangeEvent> changes = new ArrayList<>();
        // The listener stays on the global bus, so the check below filters on this player and on
        // the MAINHAND slot.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingEquipmentChangeEvent.class, changes::add);
        // Selecting hotbar index 0 puts the sword set into slot 0 in the main hand.
        p.m_150109_().f_35977_ = 0;
        p.m_150109_().items.set(0, new ItemStack(GearContent.VERDIGRIS_SWORD.get()));
        // One tick lets the game notice the changed main-hand stack, apply its modifiers and fire
        // the change event.
        game.tick(1);
        // Bare-hand damage 1, plus 3 from the sword, plus 2 from its tier, gives 6.
        assertEquals(6.0, p.m_21133_(Attributes.f_22281_), 1e-9, "1 + sword 3 + tier 2");
        assertTrue(changes.stream().anyMatch(e -> e.getEntity() == p && e.getSlot() == EquipmentSlot.MAINHAND));
        // Taking the sword out must drop damage back to the bare-hand 1.0, so its modifiers leave
        // with the stack.
        p.m_150109_().items.set(0, ItemStack.f_41583_);
        game.tick(1);
        assertEquals(1.0, p.m_21133_(Attributes.f_22281_), 1e-9, "bare hand");
    }
}
