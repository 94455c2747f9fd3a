// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The players on the server: joining, respawning, leaving, broadcasts. */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** Adds a joining player. */
    public void add(ServerPlayer player) {
        if (!players.contains(player)) players.add(player);
    }

    public void remove(ServerPlayer player) {
        players.remove(player);
    }

    /**
     * placeNewPlayer: gives the player its connection, puts it on the ground at the level's spawn
     * (0, 0), adds it to the level and the list, and fires PlayerLoggedInEvent.
     */
    public ServerGamePacketListenerImpl placeNewPlayer(ServerPlayer player) {
        ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(player);
        moveToSpawn(player);
        player.serverLevel().m_7967_(player);
        add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return connection;
    }

    private static void moveToSpawn(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0);
        player.m_7678_(0.5, y, 0.5, 0.0F, 0.0F);
    }

    /**
     * respawn(player, keepAll): a new player object for the same profile and connection, at the
     * spawn, with full health; Forge's persisted data ({@link Player#PERSISTED_NBT_TAG}) and the
     * game mode are carried over.
     */
    public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
        ServerLevel level = server.m_129783_();
        old.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);
        old.serverLevel().pruneRemoved();
        remove(old);
        ServerPlayer fresh = new ServerPlayer(server, level, old.m_36316_());
        fresh.m_20234_(old.m_19879_());
        fresh.m_143403_(old.gameMode());
        CompoundTag persisted = old.getPersistentData();
        if (persisted.m_128441_(Player.PERSISTED_NBT_TAG)) {
            Tag kept = persisted.m_128423_(Player.PERSISTED_NBT_TAG);
            fresh.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, kept.m_6426_());
        }
        ServerGamePacketListenerImpl connection = old.f_8906_;
        fresh.f_8906_ = connection;
        if (connection != null) connection.f_9743_ = fresh;
        moveToSpawn(fresh);
        level.m_7967_(fresh);
        add(fresh);
        return fresh;
    }

    /** getPlayers() */
    public List<ServerPlayer> m_11314_() {
        return Collections.unmodifiableList(players);
    }

    /** broadcastSystemMessage(message, overlay): to every player's chat, or action bar when overlay. */
    public void m_240416_(Component message, boolean overlay) {
        for (ServerPlayer p : new ArrayList<>(players)) {
            if (overlay) p.m_5661_(message, true);
            else p.m_213846_(message);
        }
    }
}
