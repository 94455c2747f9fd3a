// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.network;

/** Which way a packet travels. */
public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT, LOGIN_TO_SERVER, LOGIN_TO_CLIENT;

    /** The side that receives packets going this way. */
    public boolean toClient() {
        return this == PLAY_TO_CLIENT || this == LOGIN_TO_CLIENT;
    }
}
