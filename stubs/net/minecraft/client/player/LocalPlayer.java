// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

/** The client's own player, whose requests go through its connection. */
public class LocalPlayer extends Player {
    /** connection */
    public final ClientPacketListener f_108617_;

    public LocalPlayer(ClientLevel level, GameProfile profile, ClientPacketListener connection) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_108617_ = connection;
    }

    /** respawn(): asks the server to respawn this dead player. */
    public void m_7583_() {
        f_108617_.server().respawn();
    }

    /** onUpdateAbilities(): tells the server the flying state changed. */
    public void m_6885_() {
        f_108617_.server().abilities(m_150110_().f_35935_);
    }
}
