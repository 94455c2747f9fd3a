// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

/** A world's game rules, kept as named values. */
public class GameRules {
    private final Map<String, String> values = new HashMap<>();

    public GameRules() { }

    /** Value of a rule, or the given default when unset. */
    public String get(String rule, String def) { return values.getOrDefault(rule, def); }

    /** Sets a rule. */
    public void set(String rule, String value) { values.put(rule, value); }
}
