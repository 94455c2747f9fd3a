// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

/** Settings for a new world. */
public class LevelSettings {
    private final String levelName;
    private final GameType gameType;
    private final boolean hardcore;
    private final Difficulty difficulty;
    private final boolean allowCommands;
    private final GameRules gameRules;
    /**
     * Stored but read by no accessor in this stub, whereas Minecraft's LevelSettings exposes it
     * through a getter.
     */
    private final WorldDataConfiguration dataConfiguration;

    public LevelSettings(String levelName, GameType gameType, boolean hardcore, Difficulty difficulty,
                         boolean allowCommands, GameRules gameRules, WorldDataConfiguration dataConfiguration) {
        this.levelName = levelName;
        this.gameType = gameType;
        this.hardcore = hardcore;
        this.difficulty = difficulty;
        this.allowCommands = allowCommands;
        this.gameRules = gameRules;
        this.dataConfiguration = dataConfiguration;
    }

    /** levelName() */
    public String levelName() { return levelName; }
    /** gameType() */
    public GameType gameType() { return gameType; }
    /** hardcore() */
    public boolean hardcore() { return hardcore; }
    /** difficulty() */
    public Difficulty difficulty() { return difficulty; }
    /** allowCommands() */
    public boolean allowCommands() { return allowCommands; }
    /** gameRules() */
    public GameRules gameRules() { return gameRules; }
}
