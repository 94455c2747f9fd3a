// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.gui.components.toasts;

/** A notification shown in the corner; the stand-in prints it. */
public interface Toast {
    /** The text printed on the HUD line. */
    String text();
}
