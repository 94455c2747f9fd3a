// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The server: its levels, players, commands and loaded data. The host drives it one tick at a
 * time ({@link #tickServer(BooleanSupplier)}); nothing here sleeps.
 */
public class MinecraftServer {
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final LootDataManager lootData = new LootDataManager();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final RegistryAccess registries;
    private boolean started;
    private volatile boolean running = true;

    public MinecraftServer(RegistryAccess registries) {
        this.registries = registries;
    }

    public MinecraftServer() {
        this(new RegistryAccess());
    }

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

    /** registryAccess() */
    public RegistryAccess m_206579_() {
        return registries;
    }

    /** Adds a level (the host's world creation). */
    public void addLevel(ServerLevel level) {
        levels.put(level.m_46472_(), level);
    }

    /** overworld() */
    public ServerLevel m_129783_() {
        ServerLevel l = levels.get(Level.f_46428_);
        return l != null ? l : levels.values().iterator().next();
    }

    /** getAllLevels() */
    public Iterable<ServerLevel> m_129785_() {
        return new ArrayList<>(levels.values());
    }

    /** Whether the server runs (not halted). */
    public boolean isRunning() {
        return running;
    }

    /** halt(wait): stops the server. */
    public void m_7570_(boolean waitForShutdown) {
        running = false;
    }

    /** Fills the command tree (RegisterCommandsEvent) and announces the start; once. */
    public void startServer() {
        if (started) return;
        started = true;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    /**
     * tickServer(haveTime): the clients' requests, mod packets, ServerTickEvent START, each level's
     * tick, ServerTickEvent END.
     */
    public void tickServer(BooleanSupplier haveTime) {
        for (ServerPlayer p : playerList.m_11314_()) {
            ServerGamePacketListenerImpl c = p.f_8906_;
            if (c != null) c.handleIncoming();
        }
        SimpleChannel.processInbox(false);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, haveTime, this));
        for (ServerLevel level : m_129785_()) tickLevel(level, haveTime);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, haveTime, this));
    }

    /** One level's tick (the level's own: time, weather, chunks, block entities, spawns, entities). */
    protected void tickLevel(ServerLevel level, BooleanSupplier haveTime) {
        level.tick();
    }

    /** The command source of a player: at the player, permission level 4 (the dev world's operator). */
    public CommandSourceStack playerSource(ServerPlayer player) {
        return new CommandSourceStack(player::m_213846_, player.m_20182_(), player.serverLevel(), 4,
                player.m_36316_().getName(), this, player);
    }
}
