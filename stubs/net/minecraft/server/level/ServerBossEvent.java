// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/**
 * A server boss bar: shown to the players added to it while visible. Every change a player would
 * see (added or removed, shown or hidden, new name or progress) is sent through the player's
 * connection ({@code ServerGamePacketListenerImpl.sendBossEvent}), which the client's HUD prints.
 */
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    private void send(ServerPlayer player, boolean remove) {
        if (player.f_8906_ != null) player.f_8906_.sendBossEvent(getId(), name, progress, remove);
    }

    private void update() {
        if (!visible) return;
        for (ServerPlayer p : new ArrayList<>(players)) send(p, false);
    }

    /** addPlayer(ServerPlayer) */
    public void m_6543_(ServerPlayer player) {
        if (players.add(player) && visible) send(player, false);
    }

    /** removePlayer(ServerPlayer) */
    public void m_6539_(ServerPlayer player) {
        if (players.remove(player) && visible) send(player, true);
    }

    /** removeAllPlayers() */
    public void m_7706_() {
        for (ServerPlayer p : new ArrayList<>(players)) m_6539_(p);
    }

    /** setVisible(boolean): hidden bars leave their players' screens and come back when shown. */
    public void m_8321_(boolean visible) {
        if (visible == this.visible) return;
        this.visible = visible;
        for (ServerPlayer p : new ArrayList<>(players)) send(p, !visible);
    }

    /** setProgress(float): sent when it changes. */
    @Override
    public void m_142711_(float progress) {
        if (progress == this.progress) return;
        super.m_142711_(progress);
        update();
    }

    /** setName(Component): sent when it changes. */
    @Override
    public void m_6456_(Component name) {
        if (name.getString().equals(this.name.getString())) {
            super.m_6456_(name);
            return;
        }
        super.m_6456_(name);
        update();
    }

    /** getPlayers(): the players watching this bar */
    public Collection<ServerPlayer> m_8324_() {
        return Collections.unmodifiableSet(players);
    }
}
