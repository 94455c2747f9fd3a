// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.multiplayer;

/** The client's end of the in-process connection: requests go to the server side it was given. */
public class ClientPacketListener {
    /** What the client's requests reach (the integrated server's handler for this player). */
    public interface ServerSide {
        /** Runs a command (no leading slash) as the player. */
        void command(String command);

        /** The player changed its flying state. */
        void abilities(boolean flying);

        /** The dead player asks to respawn. */
        void respawn();
    }

    private final ServerSide server;

    public ClientPacketListener(ServerSide server) {
        this.server = server;
    }

    /** sendCommand(command): a command without its leading slash. */
    public void m_246623_(String command) {
        server.command(command);
    }

    /** The server side this connection talks to. */
    public ServerSide server() {
        return server;
    }
}
