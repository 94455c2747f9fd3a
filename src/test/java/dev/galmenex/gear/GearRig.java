package dev.galmenex.gear;

import dev.galmenex.content.clockwork.ClockworkContent;
import dev.galmenex.content.clockwork.mob.BrassSentinel;
import dev.galmenex.host.Game;

import net.minecraft.client.KeyMapping;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

/** The gear tests' shared moves: a spot on the superflat ground, a held item, keys, a still target, a clean exit. */
final class GearRig {
    static final Game game = Game.get();
    /** A spot away from the other tests, on the superflat ground (feet at Y). */
    static final double X = 32.5, Y = -60, Z = 32.5;

    private static Vec3 home;

    private GearRig() {}

    /** The player in survival at the spot, facing yaw/pitch on both sides, holding the stack in slot 0. */
    static ServerPlayer ready(ItemStack stack, float yaw, float pitch) {
        ServerPlayer p = game.player();
        if (home == null) home = p.m_20182_();
        p.m_143403_(GameType.SURVIVAL);
        game.run(String.format(java.util.Locale.ROOT, "tp @s %.1f %.1f %.1f %.0f %.0f", X, Y, Z, yaw, pitch));
        game.localPlayer().m_146922_(yaw);
        game.localPlayer().m_146926_(pitch);
        p.m_150109_().f_35977_ = 0;
        game.localPlayer().m_150109_().f_35977_ = 0;
        p.m_150109_().items.set(0, stack);
        game.tick(2);
        return p;
    }

    /** Holds the key down for the ticks, then lets go. */
    static void press(KeyMapping key, int ticks) {
        key.m_7249_(true);
        game.tick(ticks);
        key.m_7249_(false);
        game.tick(1);
    }

    static KeyMapping use() { return game.client().f_91066_.f_92095_; }

    static KeyMapping attack() { return game.client().f_91066_.f_92096_; }

    /** A still Brass Sentinel (an Enemy with 30 health) at the spot plus (dx, dz), its head turned to yaw. */
    static BrassSentinel sentinel(double dx, double dz, float yaw) {
        BrassSentinel s = ClockworkContent.BRASS_SENTINEL.get().m_20615_(game.level());
        s.m_7678_(X + dx, Y, Z + dz, yaw, 0);
        s.m_5616_(yaw);
        s.m_21557_(true);
        game.level().m_7967_(s);
        return s;
    }

    /** Damage the target took from one attack of the player (through the host's attack entry). */
    static float hit(Player p, BrassSentinel s) {
        float before = s.m_21223_();
        p.hostAttack(s);
        return before - s.m_21223_();
    }

    /** Back as found: creative, healed, no effects, empty hand, cooldowns over, noon, nothing else around, home again. */
    static void clean() {
        ServerPlayer p = game.player();
        p.m_36335_().m_41527_(p.m_21205_().m_41720_());
        p.m_150109_().items.set(0, ItemStack.f_41583_);
        p.m_143403_(GameType.CREATIVE);
        p.m_21219_();
        p.m_21153_(20);
        p.m_20256_(Vec3.f_82478_);
        p.f_19789_ = 0;
        p.getPersistentData().m_128473_("galmenex_invulnerable_until");
        for (var e : game.level().entities()) if (!(e instanceof ServerPlayer)) e.m_146870_();
        game.level().m_8615_(6000);
        if (home != null) {
            game.run(String.format(java.util.Locale.ROOT, "tp @s %.2f %.2f %.2f 0 0", home.f_82479_, home.f_82480_, home.f_82481_));
            game.localPlayer().m_146922_(0);
            game.localPlayer().m_146926_(0);
        }
        game.tick(2);
    }
}
