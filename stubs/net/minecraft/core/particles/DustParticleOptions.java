// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.core.particles;

import org.joml.Vector3f;

/** A coloured dust particle of a given scale. */
public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = new Vector3f(color);
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    @Override
    public ParticleType<DustParticleOptions> m_6012_() { return ParticleTypes.DUST; }

    @Override
    public String toString() { return "dust{" + color.x + "," + color.y + "," + color.z + " x" + scale + "}"; }
}
