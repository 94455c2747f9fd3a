// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A mob's goals with priorities (lower runs first). Each tick: running goals that can no longer
 * continue stop; goals that can be used start when each of their flags is free or held by an
 * interruptable goal of lower priority (which then stops); running goals tick.
 */
public class GoalSelector {
    /** A goal with its priority and running state. */
    private static final class WrappedGoal {
        final int priority;
        final Goal goal;
        boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> locks = new EnumMap<>(Goal.Flag.class);

    /** addGoal(priority, goal) */
    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
    }

    private void stop(WrappedGoal w) {
        w.running = false;
        w.goal.m_8041_();
        for (Goal.Flag f : w.goal.m_7684_()) if (locks.get(f) == w) locks.remove(f);
    }

    /** tick(): stop, start and tick goals. */
    public void tick() {
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.running && !w.goal.m_8045_()) stop(w);
        }
        List<WrappedGoal> order = new ArrayList<>(goals);
        order.sort((a, b) -> Integer.compare(a.priority, b.priority));
        for (WrappedGoal w : order) {
            if (w.running || !canTakeFlags(w) || !w.goal.m_8036_()) continue;
            for (Goal.Flag f : w.goal.m_7684_()) {
                WrappedGoal holder = locks.get(f);
                if (holder != null && holder.running) stop(holder);
                locks.put(f, w);
            }
            w.running = true;
            w.goal.m_8056_();
        }
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.running) w.goal.m_8037_();
        }
    }

    private boolean canTakeFlags(WrappedGoal w) {
        for (Goal.Flag f : w.goal.m_7684_()) {
            WrappedGoal holder = locks.get(f);
            if (holder != null && holder.running && (holder.priority <= w.priority || !holder.goal.m_6767_())) return false;
        }
        return true;
    }
}
