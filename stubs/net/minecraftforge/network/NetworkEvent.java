// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

/** Network events; {@link Context} is what a packet handler is given. */
public class NetworkEvent {
    /** The context of one received packet. */
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** Runs work on the receiving side's main thread (handlers already run there, so now). */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
            this.packetHandled = handled;
        }

    }
}
