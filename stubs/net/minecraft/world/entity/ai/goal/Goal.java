// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** One behaviour of a mob, run by a GoalSelector when it can be used and its flags are free. */
public abstract class Goal {
    /** The controls a goal claims while running. */
    public enum Flag { MOVE, LOOK, JUMP, TARGET }

    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** canUse(): whether the goal should start. */
    public abstract boolean m_8036_();

    /** canContinueToUse(): whether a running goal keeps running. */
    public boolean m_8045_() { return m_8036_(); }

    /** isInterruptable(): whether a higher-priority goal may take its flags. */
    public boolean m_6767_() { return true; }

    /** start() */
    public void m_8056_() { }

    /** stop() */
    public void m_8041_() { }

    /** requiresUpdateEveryTick() */
    public boolean m_183429_() { return false; }

    /** tick() */
    public void m_8037_() { }

    /** setFlags(EnumSet) */
    public void m_7021_(EnumSet<Flag> newFlags) {
        flags.clear();
        flags.addAll(newFlags);
    }

    /** getFlags() */
    public EnumSet<Flag> m_7684_() { return flags; }

    @Override
    public String toString() { return getClass().getSimpleName(); }
}
