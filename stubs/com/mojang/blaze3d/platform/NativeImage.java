// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/** A pixel image (held as an ARGB BufferedImage). */
public class NativeImage implements AutoCloseable {
    private BufferedImage image;

    public NativeImage(int width, int height, boolean clear) {
        this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    public NativeImage(BufferedImage image) {
        this.image = image;
    }

    /** writeToFile(path) as PNG. */
    public void m_85066_(Path path) throws IOException {
        Path parent = path.toAbsolutePath().getParent();
        if (parent != null) Files.createDirectories(parent);
        if (!ImageIO.write(live(), "png", path.toFile())) throw new IOException("No PNG writer");
    }

    /** The image behind this one. */
    public BufferedImage image() {
        return live();
    }

    @Override
    public void close() {
        image = null;
    }

    private BufferedImage live() {
        if (image == null) throw new IllegalStateException("Image is not allocated");
        return image;
    }

}
