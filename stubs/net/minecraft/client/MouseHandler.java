// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client;

/** Mouse state: whether the cursor is captured by the game. */
public class MouseHandler {
    private boolean grabbed;

    /** releaseMouse() */
    public void m_91602_() {
        grabbed = false;
    }

}
