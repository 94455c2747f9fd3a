// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.loot.LootDataManager;

/** The (integrated) server: its players, commands and loaded data; ticked by the host. */
public class MinecraftServer {
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final LootDataManager lootData = new LootDataManager();

    /** getPlayerList() */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** getLootData() */
    public LootDataManager m_278653_() {
        return lootData;
    }

    public Commands getCommands() {
        return commands;
    }
}
