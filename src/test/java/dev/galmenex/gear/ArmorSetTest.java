/*
 * Puts the four armour sets on the shared player piece by piece and checks each set bonus as it
 * shows in play: Wayfinder speed on server and client, Stargazer regeneration and absorption only
 * at night, the Veil hiding a sneaking player from far mobs in the dark, and Borrowed Time
 * surviving one lethal hit. wear equips a given number of pieces and waits for the once-a-second
 * set tick; the cleanup empties all four slots, stops sneaking, drops two persisted tags and runs
 * m_7911_(0) before game.clean.
 */
package dev.galmenex.gear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.content.clockwork.ClockworkContent;
import dev.galmenex.content.clockwork.mob.BrassSentinel;
import dev.galmenex.content.gear.ArmorSets;
import dev.galmenex.content.gear.GearArmorMaterial;
import dev.galmenex.content.gear.GearContent;
import dev.galmenex.host.Game;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 36: the four armour sets' bonuses, worn as a player wears them, and their tooltips. */
class ArmorSetTest {
    /**
     * The order head, chest, legs, feet matches the item order of GearContent.armorSet, since wear
     * pairs SLOTS[i] with set.get(i).
     */
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private final Game game = Game.get();

    private ServerPlayer wear(GearArmorMaterial material, int pieces) {
        ServerPlayer p = game.player();
        var set = GearContent.armorSet(material);
        // The first `pieces` slots get the set's items and the rest are emptied: 3 fills head,
        // chest and legs and leaves the feet bare.
        for (int i = 0; i < 4; i++) p.m_8061_(SLOTS[i], i < pieces ? new ItemStack(set.get(i).get()) : ItemStack.f_41583_);
        game.tick(21); // equipment change, then the once-a-second set tick
        return p;
    }

    @AfterEach
    void clean() {
        ServerPlayer p = game.player();
        for (EquipmentSlot s : SLOTS) p.m_8061_(s, ItemStack.f_41583_);
        p.m_20260_(false);
        p.getPersistentData().m_128473_("PlayerPersisted");
        p.getPersistentData().m_128473_("galmenex_invulnerable_until");
        p.m_7911_(0);
        game.clean();
    }

    @Test
    void wayfinderSpeedComesWithTheFourthPieceAndTheTooltipCountsThem() {
        ServerPlayer p = wear(GearArmorMaterial.VERDIGRIS, 3);
        // 0.1 is the player's base speed value, unchanged with three pieces.
        assertEquals(0.1, p.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9, "three pieces: no bonus");
        List<String> three = tooltip(GearContent.VERDIGRIS_HELMET.get());
        // The tooltip counts the worn pieces and lists the bonus name on an indented line.
        assertTrue(three.contains("Surveyor's Verdigris (3/4)") && three.contains("  Wayfinder"), three.toString());

        wear(GearArmorMaterial.VERDIGRIS, 4);
        // The fourth piece gives 0.1 * 1.1 = 0.11.
        assertEquals(0.11, p.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9, "+10% base speed");
        // The client's local player must read the same 0.11, so the modifier reaches the client as
        // well.
        assertEquals(0.11, game.localPlayer().m_21051_(Attributes.f_22279_).m_22135_(), 1e-9, "the client moves with it");
        assertTrue(tooltip(GearContent.VERDIGRIS_BOOTS.get()).contains("Surveyor's Verdigris (4/4)"));
    }

    private List<String> tooltip(net.minecraft.world.item.Item item) {
        // Builds the tooltip lines for a fresh stack through the client's Screen and turns them
        // into plain strings for contains checks.
        return Screen.m_96555_(game.client(), new ItemStack(item)).stream().map(Component::getString).toList();
    }

    @Test
    void stargazerHealsOnlyUnderANightSky() {
        ServerPlayer p = wear(GearArmorMaterial.STARMETAL, 4); // noon
        assertFalse(p.m_21023_(MobEffects.f_19605_), "not by day");
        // Time 18000 is midnight; 41 ticks cover at least two set ticks after the change.
        game.level().m_8615_(18000);
        game.tick(41);
        assertTrue(p.m_21023_(MobEffects.f_19605_), "regeneration at night");
        // The absorption must be between 2 and 4, refilling toward its cap of 4.
        assertTrue(p.m_6103_() >= 2F && p.m_6103_() <= 4F, "absorption refills toward 4: " + p.m_6103_());
    }

    @Test
    void veilMakesFarMobsLoseTheSneakingPlayerInTheDark() {
        // Night is set before the set is worn, so the Veil's dark condition already holds on its
        // first set tick.
        game.level().m_8615_(18000);
        ServerPlayer p = wear(GearArmorMaterial.DUSKWOVEN, 4);
        // Sentinels at 9 and 3 blocks sit on either side of the four-block range the Veil keeps.
        BrassSentinel far = GearArtifactTest.mob(game, ClockworkContent.BRASS_SENTINEL.get(), 9, 0);
        BrassSentinel near = GearArtifactTest.mob(game, ClockworkContent.BRASS_SENTINEL.get(), 3, 0);
        far.m_6710_(p);
        near.m_6710_(p);
        p.m_20260_(true); // sneaking
        // 21 ticks include one set tick with the player sneaking.
        game.tick(21);
        assertNull(far.m_5448_(), "the far mob lost the target");
        assertSame(p, near.m_5448_(), "within four blocks it keeps it");
        far.m_6710_(p);
        // While the Veil holds, a new attempt to target the player is also refused.
        assertNull(far.m_5448_(), "nor can it pick the player again");
        p.m_20260_(false);
        far.m_6710_(p);
        assertSame(p, far.m_5448_(), "standing up ends the veil");
    }

    @Test
    void borrowedTimeSurvivesOneLethalHitThenCoolsDown() {
        ServerPlayer p = wear(GearArmorMaterial.REGALIA, 4);
        p.m_143403_(GameType.SURVIVAL);
        game.clearHud();
        // 40 damage is double the full 20 health, so without the set bonus this hit would kill.
        p.m_6469_(game.level().m_269111_().fall(), 40F);
        game.tick(1);
        assertTrue(p.m_6084_() && p.m_21223_() >= 12F, "survived at " + p.m_21223_());
        assertTrue(game.hudContains("[bar] Borrowed Time"), game.hud().toString());
        // More than 5900 ticks of cooldown are left one tick after the bonus fired.
        assertTrue(ArmorSets.borrowedTimeRemaining(p) > 5900, "cooling down");
        p.m_6469_(game.level().m_269111_().fall(), 40F);
        // The same 40-damage hit right after leaves the player alive, within the three seconds of
        // invulnerability.
        assertTrue(p.m_6084_(), "invulnerable for three seconds after");
        // tryBorrowedTime called directly must return false while the cooldown runs.
        assertFalse(ArmorSets.tryBorrowedTime(p, game.level().m_269111_().fall(), 40F), "not again while cooling down");
    }
}
