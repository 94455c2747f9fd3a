// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.core.particles;

/** A kind of particle, named by its id. */
public class ParticleType<T extends ParticleOptions> {
    private final String id;

    public ParticleType(String id) {
        this.id = id;
    }

    /** The particle's id (host). */
    public String id() { return id; }

    @Override
    public String toString() { return id; }
}
