// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

/** Where a command source's feedback goes (a player's chat, the server log). */
public interface CommandSource {

    void sendSystemMessage(Component message);
}
