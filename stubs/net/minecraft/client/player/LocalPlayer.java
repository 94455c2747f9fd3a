// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** The client's own player, whose requests go through its connection. */
public class LocalPlayer extends Player {
    /** connection */
    public final ClientPacketListener f_108617_;

    public LocalPlayer(ClientLevel level, GameProfile profile, ClientPacketListener connection) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_108617_ = connection;
    }

    /** respawn(): asks the server to respawn this dead player (keeping Forge's persisted data). */
    public void m_7583_() {
        f_108617_.sendRequest(() -> {
            ServerPlayer p = f_108617_.server().f_9743_;
            if (!p.m_6084_() || p.m_21224_()) p.m_20194_().m_6846_().m_11236_(p, false);
        });
    }

    /** onUpdateAbilities(): tells the server the flying state changed. */
    @Override
    public void m_6885_() {
        boolean flying = m_150110_().f_35935_;
        f_108617_.sendRequest(() -> {
            ServerPlayer p = f_108617_.server().f_9743_;
            p.m_150110_().f_35935_ = flying && p.m_150110_().f_35936_;
        });
    }
}
