// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.gui.components.toasts;

import org.jetbrains.annotations.Nullable;

import net.minecraft.network.chat.Component;

/** A plain toast with a title and an optional message. */
public class SystemToast implements Toast {
    private final SystemToastIds id;
    private final Component title;
    @Nullable
    private final Component message;

    public SystemToast(SystemToastIds id, Component title, @Nullable Component message) {
        this.id = id;
        this.title = title;
        this.message = message;
    }

    /** add(toasts, id, title, message) */
    public static void m_94869_(ToastComponent toasts, SystemToastIds id, Component title, @Nullable Component message) {
        toasts.m_94922_(new SystemToast(id, title, message));
    }

    @Override
    public String text() {
        return message == null ? title.getString() : title.getString() + ": " + message.getString();
    }

    /** The kinds of system toast. */
    public enum SystemToastIds {
        PERIODIC_NOTIFICATION
    }
}
