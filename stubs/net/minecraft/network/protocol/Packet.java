// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.network.protocol;

/** A packet handled by a listener of type T. */
public interface Packet<T> {
    /** handle(listener) */
    void m_5797_(T listener);
}
