// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

/** One box of a part before baking: corner, size, growth, texture offset, mirror. */
public final class CubeDefinition {
    final float x, y, z, w, h, d;
    final CubeDeformation grow;
    final int u, v;
    final boolean mirror;

    CubeDefinition(float x, float y, float z, float w, float h, float d, CubeDeformation grow,
                   int u, int v, boolean mirror) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
        this.h = h;
        this.d = d;
        this.grow = grow;
        this.u = u;
        this.v = v;
        this.mirror = mirror;
    }

    /** bake(texWidth, texHeight) */
    public ModelPart.Cube m_171455_(int texWidth, int texHeight) {
        return new ModelPart.Cube(u, v, x, y, z, w, h, d, grow.growX, grow.growY, grow.growZ,
                mirror, texWidth, texHeight);
    }
}
