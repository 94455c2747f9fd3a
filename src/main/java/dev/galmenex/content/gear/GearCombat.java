package dev.galmenex.content.gear;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/** Shared combat helpers for the gear weapons: hit classification, secondary and magic hits, and
 *  facing / arc tests.
 */
public final class GearCombat {
    private GearCombat() {}

    /** True while a gear-art secondary hit is being applied, so melee handling can tell it apart and
     *  not re-enter. */
    private static boolean secondary;

    public static boolean isSecondary() { return secondary; }

    /** Is this a direct player-attack hit by {@code player}? */
    public static boolean isMelee(DamageSource source, Player player) {
        return source.m_276093_(DamageTypes.f_268464_) && source.m_7640_() == player;
    }

    /** Living hostile, or a mob targeting the player; never the player, other players, armour stands or allies. */
    public static boolean isEnemy(LivingEntity e, Player player) {
        if (e == player || !e.m_6084_() || e.m_5833_()) return false;
        if (e instanceof Player || e instanceof ArmorStand) return false;
        if (e.m_7307_(player)) return false; // tamed pets / allies aren't the player's enemies
        // A mob that is not an Enemy only counts while its current target is this player.
        return e instanceof Enemy || (e instanceof Mob m && m.m_5448_() == player);
    }

    /** Apply a secondary per-target hit flagged so the melee handling doesn't recurse. */
    public static boolean secondaryHit(Player player, LivingEntity target, float amount) {
        // The previous value is restored rather than cleared. A secondary hit nested inside
        // another therefore leaves the flag set for the outer one.
        boolean previous = secondary;
        secondary = true;
        try {
            // The flag is static and shared by all players, so it only means anything for the
            // duration of this call.
            return target.m_6469_(player.m_269291_().m_269075_(player), amount);
        } finally {
            secondary = previous;
        }
    }

    /** A magic strike with the player as both the direct and indirect attacker. */
    public static boolean magicHit(Player player, LivingEntity target, float amount) {
        return target.m_6469_(player.m_269291_().m_269104_(player, player), amount);
    }

    /** Is {@code attacker} roughly behind {@code target} (target's head facing away from {@code attacker})? */
    public static boolean isBehind(LivingEntity target, Entity attacker) {
        Vec3 facing = Vec3.m_82498_(0f, target.m_6080_()); // head facing, horizontal
        Vec3 toAttacker = attacker.m_20182_().m_82546_(target.m_20182_());
        toAttacker = new Vec3(toAttacker.f_82479_, 0, toAttacker.f_82481_);
        // An attacker straight above or below the target has no horizontal direction, so it never
        // counts as behind.
        if (toAttacker.m_82556_() < 1.0e-4) return false;
        // cos 110° ≈ -0.34, so a dot product below -0.35 needs the attacker a little more than
        // 110° away from where the head faces.
        return facing.m_82526_(toAttacker.m_82541_()) < -0.35; // ~>110° off the target's front
    }

    /** Is {@code point} within {@code halfAngleDeg} of {@code forward} from {@code origin} (horizontal
     *  arc, so height is ignored)? Degenerate directions count as inside. */
    public static boolean inCone(Vec3 origin, Vec3 forward, Vec3 point, double halfAngleDeg) {
        Vec3 fwd  = new Vec3(forward.f_82479_, 0, forward.f_82481_);
        Vec3 toPt = new Vec3(point.f_82479_ - origin.f_82479_, 0, point.f_82481_ - origin.f_82481_);
        // A zero-length forward, or a point in the origin's own column, has no direction to
        // measure, so it is accepted.
        if (fwd.m_82556_() < 1.0e-6 || toPt.m_82556_() < 1.0e-6) return true;
        // For example, halfAngleDeg 60 gives cos 0.5, which accepts points up to 60° either side
        // of forward (120° in total).
        return fwd.m_82541_().m_82526_(toPt.m_82541_()) >= Math.cos(Math.toRadians(halfAngleDeg));
    }
}
