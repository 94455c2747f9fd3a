/*
 * Sets up the mod's single network channel and sends messages to one player at a time over it.
 * init registers three server-to-client message types, each with its encode, decode and handle
 * methods, and sendTo can only carry a message whose class init has registered. The handlers are
 * attached with consumerMainThread, so they run on the receiving side's main game thread rather
 * than the network thread.
 */
package dev.galmenex.network;

import dev.galmenex.Galmenex;
import dev.galmenex.network.packet.CodexSyncPacket;
import dev.galmenex.network.packet.CodexUpdatePacket;
import dev.galmenex.network.packet.ScreenShakePacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/** Packets are delivered server-to-client over a versioned SimpleChannel. */
public final class ModNetwork {
    /**
     * Both sides check the peer's version with PROTOCOL::equals, so a client and server connect
     * only when both report exactly this string.
     */
    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            Galmenex.id("main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    private ModNetwork() {}

    /** Register packets in a fixed order (discriminator values depend on it). */
    public static void init() {
        // Discriminators are handed out as 0, 1, 2 in call order, so reordering or inserting a
        // registration changes the ids, and both sides must register in the same order.
        int id = 0;
        CHANNEL.messageBuilder(CodexSyncPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(CodexSyncPacket::encode).decoder(CodexSyncPacket::decode)
                .consumerMainThread(CodexSyncPacket::handle).add();
        CHANNEL.messageBuilder(CodexUpdatePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(CodexUpdatePacket::encode).decoder(CodexUpdatePacket::decode)
                .consumerMainThread(CodexUpdatePacket::handle).add();
        CHANNEL.messageBuilder(ScreenShakePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ScreenShakePacket::encode).decoder(ScreenShakePacket::decode)
                .consumerMainThread(ScreenShakePacket::handle).add();
    }

    public static void sendTo(ServerPlayer player, Object message) {
        // The distributor supplier targets this one player's connection only.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
