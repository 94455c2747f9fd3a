package dev.galmenex.content.entity.boss;

import net.minecraft.world.entity.LivingEntity;

/**
 * One discrete attack a boss can perform. A boss type declares its attacks and hands them to an
 * {@link AttackScheduler}, which owns the weighted/cooldown/recovery selection.
 *
 * @param <B> the boss type
 */
public interface BossAttack<B extends BossMonster> {

    /** Stable id, used for cooldowns and forced starts. */
    String id();

    /** Animation id to play while this runs; 0 for an attack with no animation. */
    default int animationId() {
        // The scheduler also sets 0 whenever an attack ends or is interrupted.
        return 0;
    }

    /** Whether this attack can legally start now. */
    boolean canStart(B boss, LivingEntity target);

    /** Base selection weight; an attack with weight 0 or less is never picked. */
    default int weight(B boss) {
        // Weights are relative shares of the eligible total. With 10 against 30, the lighter
        // attack is picked 25% of the time.
        return 10;
    }

    /** Ticks this attack stays off-table after it runs. */
    default int cooldown() {
        // Counted from the tick the attack finishes. An interrupted or replaced attack records no
        // cooldown.
        return 100;
    }

    /** Whether the boss stands still while this runs. */
    default boolean locksMovement() {
        // Read through AttackScheduler.locksMovement only while this attack is current.
        return true;
    }

    /** Begin the attack. */
    void start(B boss, LivingEntity target);

    /**
     * Advance by one tick. {@code running} is 0 on the first tick. Return {@code true} once
     * finished, after which the scheduler calls {@link #stop} and starts the cooldown.
     */
    boolean tick(B boss, LivingEntity target, int running);

    /** Undo anything {@link #start} installed. */
    default void stop(B boss) {
    }
}
