// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;

/** Screenshots of a render target. */
public class Screenshot {
    /** takeScreenshot(target): a copy of the target's pixels. */
    public static NativeImage m_92279_(RenderTarget target) {
        BufferedImage copy = new BufferedImage(target.f_83915_, target.f_83916_, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = copy.createGraphics();
        g.drawImage(target.image, 0, 0, null);
        g.dispose();
        return new NativeImage(copy);
    }
}
