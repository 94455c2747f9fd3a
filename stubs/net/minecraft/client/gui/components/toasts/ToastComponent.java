// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Holds the toasts shown so far; each one is printed as a "[toast]" HUD line. */
public class ToastComponent {
    private final List<Toast> toasts = new ArrayList<>();

    /** addToast(toast) */
    public void m_94922_(Toast toast) {
        toasts.add(toast);
        net.minecraft.client.gui.components.HudText.print("toast", toast.text());
    }

    /** The toasts shown so far, oldest first. */
    public List<Toast> toasts() {
        return Collections.unmodifiableList(toasts);
    }
}
