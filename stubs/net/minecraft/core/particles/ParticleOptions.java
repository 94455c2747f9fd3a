// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.core.particles;

/** A particle to show: its type plus any options. */
public interface ParticleOptions {
    /** getType */
    ParticleType<?> m_6012_();
}
