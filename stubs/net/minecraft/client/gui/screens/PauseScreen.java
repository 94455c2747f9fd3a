// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** The in-game menu; pauses a single-player game. */
public class PauseScreen extends Screen {
    private final boolean showMenu;

    public PauseScreen(boolean showMenu) {
        super(Component.m_237115_(showMenu ? "menu.game" : "menu.paused"));
        this.showMenu = showMenu;
    }

}
