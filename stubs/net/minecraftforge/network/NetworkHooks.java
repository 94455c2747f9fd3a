// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

/** Forge's network helpers. */
public class NetworkHooks {
    /** The packet that spawns a (modded) entity on clients. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity);
    }

    /**
     * Names the entity to spawn on the client. The in-process host creates client copies through
     * its own entity sync, so handling it needs nothing from the listener.
     */
    public record SpawnEntity(Entity entity) implements Packet<ClientGamePacketListener> {
        @Override
        public void m_5797_(ClientGamePacketListener listener) {
        }
    }
}
