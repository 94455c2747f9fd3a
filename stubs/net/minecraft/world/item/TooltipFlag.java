// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item;

/** Tooltip options: advanced (F3+H) or not. */
public interface TooltipFlag {
    /** NORMAL / ADVANCED */
    TooltipFlag f_256752_ = () -> false;
    TooltipFlag f_256730_ = () -> true;

    /** isAdvanced() */
    boolean m_7050_();
}
