// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.renderer;

/** Packing of block and sky light (0..15) into one int. */
public final class LightTexture {

    private LightTexture() {}

    /** pack(blockLight, skyLight) */
    public static int m_109885_(int block, int sky) {
        return block << 4 | sky << 20;
    }

}
