// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

/** A named key binding: held state plus a count of presses not yet consumed. */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final int key;
    private final String category;
    private boolean down;
    private int clicks;

    /** key is a GLFW key code, or a negative code for a mouse button (see Options). */
    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
        ALL.add(this);
    }

    /** releaseAll(): every binding up, pending presses dropped. */
    public static void m_90847_() {
        for (KeyMapping k : ALL) {
            k.down = false;
            k.clicks = 0;
        }
    }

    /** setDown(down): a press (up to down) also counts one click. */
    public void m_7249_(boolean down) {
        if (down && !this.down) clicks++;
        this.down = down;
    }

    /** isDown() */
    public boolean m_90857_() {
        return down;
    }

    /** consumeClick(): takes one pending press. */
    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** matches(keyCode, scanCode) */
    public boolean m_90832_(int keyCode, int scanCode) {
        return key >= 0 && keyCode == key;
    }

}
