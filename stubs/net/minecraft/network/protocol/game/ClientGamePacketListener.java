// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.network.protocol.game;

/** The client side of the game connection: what the title packets call. */
public interface ClientGamePacketListener {
    void setTitleText(ClientboundSetTitleTextPacket packet);

    void setSubtitleText(ClientboundSetSubtitleTextPacket packet);

    void setTitlesAnimation(ClientboundSetTitlesAnimationPacket packet);
}
