// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.renderer.texture;

/** Packed overlay coordinates: u is the white flash, v the red hurt tint (10 = none, 3 = hurt). */
public final class OverlayTexture {
    /** NO_OVERLAY */
    public static final int f_118083_ = m_118090_(0, 10);

    private OverlayTexture() {}

    /** pack(u, v) */
    public static int m_118090_(int u, int v) {
        return u | v << 16;
    }

    /** pack(whiteProgress, hurt) */
    public static int m_118093_(float white, boolean hurt) {
        return m_118090_((int) (white * 15f), hurt ? 3 : 10);
    }
}
