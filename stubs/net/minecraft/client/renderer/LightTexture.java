// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.renderer;

/** Packing of block and sky light (0..15) into one int. */
public final class LightTexture {
    /** FULL_BRIGHT: block and sky light 15. */
    public static final int f_173040_ = 0xF000F0;

    private LightTexture() {}

    /** pack(blockLight, skyLight) */
    public static int m_109885_(int block, int sky) {
        return block << 4 | sky << 20;
    }

    /** block(packed) */
    public static int m_109883_(int packed) {
        return packed >> 4 & 0xFFFF;
    }

    /** sky(packed) */
    public static int m_109894_(int packed) {
        return packed >> 20 & 0xFFFF;
    }
}
