// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level;

import java.util.Locale;

/** A player's game mode. */
public enum GameType {
    SURVIVAL(0), CREATIVE(1), ADVENTURE(2), SPECTATOR(3);

    private final int id;

    GameType(int id) { this.id = id; }

    /** getId() */
    public int getId() { return id; }

    /** getName(): lower-case name as typed in commands */
    public String getName() { return name().toLowerCase(Locale.ROOT); }

}
