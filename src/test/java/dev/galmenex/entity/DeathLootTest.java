/*
 * Kills a brass sentinel in the shared Game host and checks each result in turn: exactly one
 * LivingDeathEvent for it, a brass cog item entity and an experience orb in the level, the mob
 * gone 25 ticks later, and then both drops picked up by the player. Listeners on the global Forge
 * bus copy death and pickup events into local lists, so the assertions can inspect them after the
 * actions that fire them.
 */
package dev.galmenex.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galmenex.content.clockwork.ClockworkContent;
import dev.galmenex.content.clockwork.mob.BrassSentinel;
import dev.galmenex.host.Game;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A mob the player kills dies (LivingDeathEvent), drops its generated loot table and experience, and is removed; the player picks the drops up. */
class DeathLootTest {
    private final Game game = Game.get();

    @AfterEach
    void clean() {
        game.clean();
    }

    @Test
    void killedSentinelDropsLootAndXp() {
        ServerPlayer p = game.player();
        p.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
        List<LivingDeathEvent> deaths = new ArrayList<>();
        List<ItemStack> picked = new ArrayList<>();
        // The listener sees every death on the bus, not only this one, which is why the count
        // below filters on the sentinel itself.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingDeathEvent.class, deaths::add);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, PlayerEvent.ItemPickupEvent.class, e -> picked.add(e.getStack()));
        BrassSentinel s = MobAttackTest.spawn(game, ClockworkContent.BRASS_SENTINEL.get(), 1.0, 0);
        s.m_21557_(true);
        game.tick(2);
        // Health 1.0 lets a single blow kill; the field set next is the one PlayerActionTest
        // checks as attack strength, set to 100 so the blow is a full-strength one.
        s.m_21153_(1.0F);
        p.f_36093_ = 100;
        p.m_5706_(s);
        assertTrue(s.m_21224_(), "the blow killed it");
        // Exactly one event: zero would mean the death hook never ran, two would mean it ran twice
        // for the same mob.
        assertEquals(1, deaths.stream().filter(e -> e.getEntity() == s).count(), "LivingDeathEvent once");
        var cog = ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation("galmenex", "brass_cog"));
        // The cog is looked up by its registry id galmenex:brass_cog and matched by item, so any
        // stack size of it counts.
        assertTrue(game.level().entities().stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(cog)),
                "the loot table's brass cog dropped");
        assertTrue(game.level().entities().stream().anyMatch(e -> e instanceof ExperienceOrb o && o.m_20801_() > 0), "experience dropped");
        // 25 ticks give the death animation time to finish before the removal checks.
        game.tick(25);
        assertTrue(s.m_213877_(), "removed after the death animation");
        assertFalse(game.level().entities().contains(s));
        for (var e : game.level().entities()) {
            // The player is moved onto each cog's coordinates so that the next two ticks can run
            // the pickup.
            if (e instanceof ItemEntity i && i.m_32055_().m_150930_(cog)) p.m_6021_(i.m_20185_(), i.m_20186_(), i.m_20189_());
        }
        game.tick(2);
        // Only more than zero is required, because the number of cogs the loot table yields is not
        // fixed here.
        assertTrue(p.m_150109_().countItem(cog) > 0, "the player picked the cogs up");
        assertTrue(picked.stream().anyMatch(st -> st.m_150930_(cog)), "ItemPickupEvent names the cog");
        // The orbs get the same treatment as the cogs; totalExperience rises only once an orb has
        // been collected.
        for (var e : game.level().entities()) if (e instanceof ExperienceOrb o) p.m_6021_(o.m_20185_(), o.m_20186_(), o.m_20189_());
        game.tick(2);
        assertTrue(p.totalExperience > 0, "the player collected the orb");
    }
}
