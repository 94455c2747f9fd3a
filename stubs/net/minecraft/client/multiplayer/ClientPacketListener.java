// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.client.gui.components.HudText;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * The client's end of the in-process connection: requests are queued on the server's end of the
 * player's connection (run at the server's next tick); packets from the server are handled in
 * {@link #handlePackets()} on the client's tick and shown on the HUD.
 */
public class ClientPacketListener implements ClientGamePacketListener {
    private final ServerGamePacketListenerImpl server;

    public ClientPacketListener(ServerGamePacketListenerImpl server) {
        this.server = server;
    }

    /** The server's end of this connection. */
    public ServerGamePacketListenerImpl server() {
        return server;
    }

    /** sendCommand(command): a command without its leading slash, run as the player. */
    public void m_246623_(String command) {
        server.receive(() -> server.handleCommand(command));
    }

    /** sendChat(text): a chat line from the player. */
    public void m_246175_(String text) {
        server.receive(() -> server.handleChat(text));
    }

    /** Sends a request to run on the server with the player's connection. */
    public void sendRequest(Runnable request) {
        server.receive(request);
    }

    /** Handles every packet the server sent since the last call. */
    @SuppressWarnings("unchecked")
    public void handlePackets() {
        Packet<?> p;
        while ((p = server.pollOutgoing()) != null) ((Packet<ClientGamePacketListener>) p).m_5797_(this);
    }

    /** handleSystemChat: posts ClientChatReceivedEvent, then shows it unless a listener canceled it. */
    public void handleSystemChat(Component message, boolean overlay) {
        ClientChatReceivedEvent.System event = new ClientChatReceivedEvent.System(message, overlay);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getMessage() == null) return;
        HudText.print(overlay ? "bar" : "chat", event.getMessage().getString());
    }

    /** A boss bar shown, updated or removed. */
    public void handleBossEvent(UUID id, Component name, float progress, boolean remove) {
        if (remove) HudText.removeBossBar(id);
        else HudText.bossBar(id, name.getString(), progress);
    }

    @Override
    public void setTitleText(ClientboundSetTitleTextPacket packet) {
        HudText.print("title", packet.getText().getString());
    }

    @Override
    public void setSubtitleText(ClientboundSetSubtitleTextPacket packet) {
        HudText.print("subtitle", packet.getText().getString());
    }

    @Override
    public void setTitlesAnimation(ClientboundSetTitlesAnimationPacket packet) {
        // Timing only: the text lines are printed when they arrive.
    }
}
