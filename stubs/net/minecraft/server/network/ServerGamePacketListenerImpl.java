// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.network;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;

/**
 * A player's in-process connection, server side: packets sent to the client wait here until the
 * host's client takes them ({@link #pollOutgoing()}) and handles them on its main thread; requests
 * from the client wait in an inbox the server runs at the start of its tick.
 */
public class ServerGamePacketListenerImpl {
    /** player: the player this connection serves (replaced when the player respawns). */
    public ServerPlayer f_9743_;
    private final Deque<Packet<?>> outgoing = new ArrayDeque<>();
    private final Deque<Runnable> incoming = new ArrayDeque<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.f_9743_ = player;
        player.f_8906_ = this;
    }

    /** send(packet): queues a packet for the client. */
    public synchronized void m_9829_(Packet<?> packet) {
        outgoing.add(packet);
    }

    /** send(packet) */
    public void send(Packet<?> packet) {
        m_9829_(packet);
    }

    /** The next packet for the client, or null. */
    public synchronized Packet<?> pollOutgoing() {
        return outgoing.poll();
    }

    /** A system message for the player's chat, or for the action bar when overlay. */
    public void sendSystemMessage(Component message, boolean overlay) {
        Component copy = message.m_6881_();
        m_9829_((Packet<ClientGamePacketListener>) l -> ((ClientPacketListener) l).handleSystemChat(copy, overlay));
    }

    /** A boss bar shown or updated (remove = false), or removed, on the player's screen. */
    public void sendBossEvent(UUID id, Component name, float progress, boolean remove) {
        Component copy = name.m_6881_();
        m_9829_((Packet<ClientGamePacketListener>) l -> ((ClientPacketListener) l).handleBossEvent(id, copy, progress, remove));
    }

    /** A request from the client, run at the start of the next server tick. */
    public synchronized void receive(Runnable request) {
        incoming.add(request);
    }

    /** Runs the client's requests received so far; called by the server's tick. */
    public void handleIncoming() {
        while (true) {
            Runnable r;
            synchronized (this) {
                r = incoming.poll();
            }
            if (r == null) return;
            r.run();
        }
    }

    /** handleChatCommand: runs a command line (no leading slash) as the player. */
    public void handleCommand(String command) {
        f_9743_.m_20194_().getCommands().performPrefixedCommand(f_9743_.m_20194_().playerSource(f_9743_), command);
    }

    /** handleChat: a chat line to every player, as {@code <name> text}. */
    public void handleChat(String text) {
        f_9743_.m_20194_().m_6846_().m_240416_(
                Component.m_237113_("<" + f_9743_.m_36316_().getName() + "> " + text), false);
    }

    /** teleport(x, y, z, yaw, pitch): moves the player within its level, facing yaw/pitch. */
    public void m_9774_(double x, double y, double z, float yaw, float pitch) {
        f_9743_.teleportTo(f_9743_.serverLevel(), x, y, z, yaw, pitch);
    }

    /** handleUseItem: the player presses use with the hand (the player's own use entry). */
    public void handleUseItem(InteractionHand hand) {
        f_9743_.hostUse(hand);
    }

    /** handleUseItemOn: the player presses use on a block; the block's use runs on the server level. */
    public void handleUseItemOn(InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
        net.minecraft.server.level.ServerLevel level = f_9743_.serverLevel();
        level.m_8055_(hit.m_82425_()).m_60664_(level, f_9743_, hand, hit);
    }

    /** handlePlayerAction(RELEASE_USE_ITEM): lets go of the item in use. */
    public void handleReleaseUsingItem() {
        f_9743_.hostRelease();
    }

    private final net.minecraft.server.level.ServerPlayerGameMode blockBreaking = new net.minecraft.server.level.ServerPlayerGameMode();

    /** handlePlayerAction(START/continue DESTROY_BLOCK): one tick of the attack key held on the block. */
    public void handleMineBlock(net.minecraft.core.BlockPos pos) {
        blockBreaking.mineTick(f_9743_, pos);
    }

    /**
     * handleInteract(attack): the player attacks the entity (or, with none, only swings: the
     * attack-strength ticker restarts).
     */
    public void handleAttack(Entity target) {
        ServerPlayer p = f_9743_;
        if (target == null || target == p || !target.m_6084_() || target.m_9236_() != p.m_9236_()) {
            p.m_36334_();
            return;
        }
        p.hostAttack(target);
    }
}
