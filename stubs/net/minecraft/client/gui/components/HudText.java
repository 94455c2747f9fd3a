// Stand-in for Minecraft: not the real host. The HUD, printed as text lines on standard output.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's HUD: each chat message, action-bar text, title, subtitle, boss bar change and
 * toast is printed as one line ({@code [chat] ...}, {@code [bar] ...}, {@code [title] ...},
 * {@code [subtitle] ...}, {@code [bossbar] <name> <percent>%}, {@code [toast] ...}) and kept, as is each creative
 * tab's count when a world opens ({@code [creative] <tab title>: <n> items}).
 */
public final class HudText {
    private static final List<String> LINES = new ArrayList<>();
    private static final Map<UUID, String> BOSS_BARS = new HashMap<>();

    private HudText() { }

    /** Prints and keeps one HUD line of a kind (chat, bar, title, subtitle, bossbar, toast). */
    public static synchronized void print(String kind, String text) {
        String line = "[" + kind + "] " + text.replace('\n', ' ');
        LINES.add(line);
        System.out.println(line);
    }

    /** A boss bar shown or changed: printed when its name or whole percent changes. */
    public static synchronized void bossBar(UUID id, String name, float progress) {
        String shown = name + " " + Math.round(Math.max(0, Math.min(1, progress)) * 100) + "%";
        if (shown.equals(BOSS_BARS.put(id, shown))) return;
        print("bossbar", shown);
    }

    /** A boss bar removed. */
    public static synchronized void removeBossBar(UUID id) {
        BOSS_BARS.remove(id);
    }

    /** Every line printed so far, oldest first. */
    public static synchronized List<String> lines() {
        return Collections.unmodifiableList(new ArrayList<>(LINES));
    }

    /** Forgets the lines printed so far (boss bars stay). */
    public static synchronized void clear() {
        LINES.clear();
    }
}
