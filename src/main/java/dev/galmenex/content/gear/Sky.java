package dev.galmenex.content.gear;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Sky tests shared by the starlit gear. */
public final class Sky {
    private Sky() {}

    /** Night, with nothing but sky above the player's head. */
    public static boolean starlit(Level level, Player player) {
        return level.isNight() && level.m_45527_(player.m_20183_().m_7494_());
    }
}
