// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

/** The server's copy of a connected player. */
public class ServerPlayer extends Player {
    /** connection: the player's packet link; set by the host when the player joins. */
    public ServerGamePacketListenerImpl f_8906_;
    /** server */
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, net.minecraft.core.BlockPos.f_121853_, 0.0F, profile);
        this.f_8924_ = server;
    }

    /** serverLevel() */
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    /** serverLevel() */
    public ServerLevel serverLevel() { return m_284548_(); }

    /** teleportTo(ServerLevel, double, double, double, float, float): into the level at the spot, facing yaw/pitch. */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        if (level != m_9236_()) m_284535_(level);
        m_7678_(x, y, z, yaw, pitch);
        m_5616_(yaw);
    }

    /** getServer() */
    public MinecraftServer m_20194_() { return f_8924_; }

    // ---- R1 hook (start & loop): messages travel to the client's HUD through the connection ----

    /** sendSystemMessage(Component): to the player's chat. */
    @Override
    public void m_213846_(Component message) {
        if (f_8906_ != null) f_8906_.sendSystemMessage(message, false);
    }

    /** displayClientMessage(Component, boolean): chat, or the action bar when overlay. */
    @Override
    public void m_5661_(Component message, boolean overlay) {
        if (f_8906_ != null) f_8906_.sendSystemMessage(message, overlay);
    }
}
