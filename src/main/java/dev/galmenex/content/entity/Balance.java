package dev.galmenex.content.entity;

import dev.galmenex.config.GalmenexConfig;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Scales hostile-mob health and damage from {@link GalmenexConfig}'s {@code COMMON} multipliers.
 * Per-mob classes only declare <em>which</em> {@link Tier} they are.
 */
public final class Balance {

    /** How strongly a mob scales above the world baseline. */
    public enum Tier {REGULAR, MINIBOSS, BOSS}

    private Balance() {
    }

    /**
     * Scale the mob's health and attack damage to its tier, then heal to full. Each call multiplies
     * the current base values again, so a mob should only be tuned once.
     */
    public static void apply(LivingEntity mob, Tier tier) {
        // This switch has no default branch. A new Tier constant will not compile until both this
        // switch and damageMultiplier cover it.
        double health = switch (tier) {
            case REGULAR -> GalmenexConfig.COMMON.mobHealthMultiplier.get();
            case MINIBOSS -> GalmenexConfig.COMMON.minibossHealthMultiplier.get();
            case BOSS -> GalmenexConfig.COMMON.bossHealthMultiplier.get();
        };
        double damage = damageMultiplier(tier);

        // scale skips a null attribute, so a mob that lacks one keeps its other tuning.
        scale(mob.m_21051_(Attributes.f_22276_), health);
        scale(mob.m_21051_(Attributes.f_22281_), damage);
        // Heal after scaling, or the mob starts below full. For example, base health 20 at ×1.5
        // gives a max of 30, and health is set to 30 rather than left at 20/30.
        mob.m_21153_(mob.m_21233_());
    }

    /** The tier's damage multiplier. */
    public static double damageMultiplier(Tier tier) {
        return switch (tier) {
            case REGULAR -> GalmenexConfig.COMMON.mobDamageMultiplier.get();
            case MINIBOSS -> GalmenexConfig.COMMON.minibossDamageMultiplier.get();
            case BOSS -> GalmenexConfig.COMMON.bossDamageMultiplier.get();
        };
    }

    private static void scale(AttributeInstance attribute, double multiplier) {
        // A multiplier of exactly 1.0 writes nothing. Any other value is applied to the current
        // base, e.g. base damage 4 at ×2.0 becomes 8. A second call would make it 16.
        if (attribute != null && multiplier != 1.0) {
            attribute.m_22100_(attribute.m_22115_() * multiplier);
        }
    }
}
