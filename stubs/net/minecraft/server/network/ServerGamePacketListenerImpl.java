// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

/**
 * A player's in-process connection, server side: packets sent to the client wait here until the
 * host's client takes them ({@link #pollOutgoing()}) and handles them on its main thread.
 */
public class ServerGamePacketListenerImpl {
    /** player */
    public final ServerPlayer f_9743_;
    private final Deque<Packet<?>> outgoing = new ArrayDeque<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.f_9743_ = player;
    }

    /** send(packet): queues a packet for the client. */
    public synchronized void m_9829_(Packet<?> packet) {
        outgoing.add(packet);
    }

    /** The next packet for the client, or null. */
    public synchronized Packet<?> pollOutgoing() {
        return outgoing.poll();
    }

    /** teleport(x, y, z, yaw, pitch): moves the player within its level, facing yaw/pitch. */
    public void m_9774_(double x, double y, double z, float yaw, float pitch) {
        f_9743_.teleportTo(f_9743_.serverLevel(), x, y, z, yaw, pitch);
    }
}
