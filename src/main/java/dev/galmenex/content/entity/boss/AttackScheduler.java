package dev.galmenex.content.entity.boss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Owns a boss's attack pool and decides what runs, for how long, and when to rest. The boss code
 * calls {@link #tick} each server tick and can read {@link #current} / {@link #locksMovement};
 * the scheduler runs the attack.
 */
public final class AttackScheduler<B extends BossMonster> {

    private final B boss;
    private final List<BossAttack<B>> attacks = new ArrayList<>();
    /**
     * Cooldowns are keyed by id, so attacks that share an id share one cooldown. An id with no
     * entry counts as ready, because the default is 0.
     */
    private final Map<String, Integer> readyAt = new HashMap<>();

    private BossAttack<B> current;
    private BossAttack<B> last;
    /**
     * Ticks the current attack has run. It is handed to BossAttack.tick and post-incremented, so
     * the first tick sees 0.
     */
    private int running;
    private int recovery;

    public AttackScheduler(B boss) {
        this.boss = boss;
    }

    public AttackScheduler<B> add(BossAttack<B> attack) {
        attacks.add(attack);
        return this;
    }

    public BossAttack<B> current() {
        return current;
    }

    public boolean busy() {
        return current != null;
    }

    /** Whether the active attack freezes the boss's walking. */
    public boolean locksMovement() {
        return current != null && current.locksMovement();
    }

    /**
     * Force-start a named attack regardless of cooldown/recovery, interrupting any current one.
     * Returns false if no attack has that id.
     */
    public boolean force(String id, LivingEntity target) {
        for (BossAttack<B> a : attacks) {
            if (!a.id().equals(id)) {
                continue;
            }
            // The displaced attack is stopped but gets no cooldown. The forced attack also skips
            // canStart and weight.
            interrupt();
            current = a;
            running = 0;
            recovery = 0;
            boss.setAttackAnimation(a.animationId());
            a.start(boss, target);
            return true;
        }
        return false;
    }

    /** Ids of everything offered, in registration order. */
    public List<String> attackIds() {
        List<String> ids = new ArrayList<>();
        for (BossAttack<B> a : attacks) {
            ids.add(a.id());
        }
        return ids;
    }

    /** Externally hold the boss still for at least {@code ticks}. */
    public void pause(int ticks) {
        // Never shortens a recovery that is already longer.
        recovery = Math.max(recovery, ticks);
    }

    /** Cancel the current attack without cooldown. */
    public void interrupt() {
        if (current != null) {
            current.stop(boss);
            boss.setAttackAnimation(0);
            last = current;
            current = null;
        }
    }

    /** Full reset: no current attack, no cooldowns, and a short settling pause. */
    public void reset() {
        interrupt();
        readyAt.clear();
        // 40-tick settle before the next pick.
        recovery = 40;
    }

    /**
     * Advance one tick.
     *
     * @param recoveryTicks ticks the boss idles after each attack before choosing the next
     */
    public void tick(LivingEntity target, int recoveryTicks) {
        // Cooldowns are stored as absolute boss ticks. An attack that finishes at tick 500 with
        // cooldown 100 becomes pickable again at tick 600.
        int now = boss.f_19797_;
        if (current != null) {
            // Losing the target mid-attack cancels it with no cooldown and no recovery.
            if (target == null || !target.m_6084_()) {
                interrupt();
                return;
            }
            if (current.tick(boss, target, running++)) {
                BossAttack<B> done = current;
                done.stop(boss);
                boss.setAttackAnimation(0);
                readyAt.put(done.id(), now + done.cooldown());
                last = done;
                current = null;
                recovery = recoveryTicks;
            }
            // Return here so that finishing and picking never happen in the same tick. Recovery
            // starts counting down on the next tick.
            return;
        }

        if (target == null || !target.m_6084_()) {
            return;
        }
        // Recovery only counts down while a living target exists.
        if (recovery > 0) {
            recovery--;
            return;
        }

        BossAttack<B> chosen = pick(target);
        if (chosen != null) {
            current = chosen;
            running = 0;
            boss.setAttackAnimation(chosen.animationId());
            chosen.start(boss, target);
        }
    }

    private BossAttack<B> pick(LivingEntity target) {
        int now = boss.f_19797_;
        List<BossAttack<B>> eligible = new ArrayList<>();
        int total = 0;
        for (BossAttack<B> a : attacks) {
            if (readyAt.getOrDefault(a.id(), 0) > now) {
                continue;
            }
            int weight = a.weight(boss);
            if (weight <= 0 || !a.canStart(boss, target)) {
                continue;
            }
            eligible.add(a);
            total += weight;
        }
        if (eligible.isEmpty()) {
            return null;
        }
        // Discourage an immediate repeat when there's alternate weight to spend on something else.
        if (eligible.size() > 1 && last != null && eligible.remove(last)) {
            total -= Math.max(0, last.weight(boss));
        }
        RandomSource random = boss.m_217043_();
        // Keeps the roll bound at least 1.
        int roll = random.m_188503_(Math.max(1, total));
        for (BossAttack<B> a : eligible) {
            roll -= a.weight(boss);
            if (roll < 0) {
                return a;
            }
        }
        // Reached only if the subtracted weights never push the roll below zero.
        return eligible.get(eligible.size() - 1);
    }
}
