// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package com.mojang.blaze3d.pipeline;

import java.awt.image.BufferedImage;

/** A frame the client draws into: here a plain image of the window size. */
public class RenderTarget {
    /** width */
    public int f_83915_;
    /** height */
    public int f_83916_;
    /** The drawn pixels (ARGB). */
    public BufferedImage image;

    public RenderTarget(int width, int height) {
        m_83941_(width, height);
    }

    /** resize(width, height): a new, cleared image. */
    public void m_83941_(int width, int height) {
        f_83915_ = width;
        f_83916_ = height;
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }
}
