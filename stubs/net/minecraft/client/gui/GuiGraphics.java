// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix4f;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/** Draws the GUI into an image: fills, outlines, text and items (a plain square each). */
public class GuiGraphics {
    private final BufferedImage image;
    private final float guiScale;
    private final PoseStack pose = new PoseStack();
    private final List<String> texts = new ArrayList<>();
    private final List<ItemStack> items = new ArrayList<>();

    public GuiGraphics(BufferedImage image, float guiScale) {
        this.image = image;
        this.guiScale = guiScale;
    }

    /** The strings drawn so far, in order. */
    public List<String> texts() {
        return texts;
    }

    /** The item stacks drawn so far, in order. */
    public List<ItemStack> items() {
        return items;
    }

    /** pose() */
    public PoseStack m_280168_() {
        return pose;
    }

    /** fill(x1, y1, x2, y2, argb) */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        if ((color >>> 24) == 0) return;
        Graphics2D g = begin();
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
        g.dispose();
    }

    /** renderOutline(x, y, width, height, argb): a one-pixel frame. */
    public void m_280637_(int x, int y, int w, int h, int color) {
        m_280509_(x, y, x + w, y + 1, color);
        m_280509_(x, y + h - 1, x + w, y + h, color);
        m_280509_(x, y + 1, x + 1, y + h - 1, color);
        m_280509_(x + w - 1, y + 1, x + w, y + h - 1, color);
    }

    /** drawString(font, text, x, y, color, shadow): returns the x after the text. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        texts.add(text);
        Graphics2D g = begin();
        g.setFont(font.awt());
        int baseline = y + g.getFontMetrics().getAscent();
        if (shadow) {
            g.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
            g.drawString(text, x + 1, baseline + 1);
        }
        g.setColor(new Color(color, true));
        g.drawString(text, x, baseline);
        g.dispose();
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    /** drawString(font, component, x, y, color, shadow) */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    /** drawString(font, sequence, x, y, color, shadow) */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, Font.text(text), x, y, color, shadow);
    }

    /** drawCenteredString(font, component, centerX, y, color) with shadow. */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        String s = text.getString();
        m_280056_(font, s, centerX - font.m_92895_(s) / 2, y, color, true);
    }

    /** renderTooltip(font, text, mouseX, mouseY): a dark box beside the mouse. */
    public void m_280557_(Font font, Component text, int x, int y) {
        String s = text.getString();
        int tx = x + 12, ty = y - 12, w = font.m_92895_(s);
        pose.m_85836_();
        pose.m_252880_(0, 0, 400);
        m_280509_(tx - 3, ty - 3, tx + w + 3, ty + 8 + 3, 0xF0100010);
        m_280637_(tx - 3, ty - 3, w + 6, 8 + 6, 0x505000FF);
        m_280056_(font, s, tx, ty, 0xFFFFFFFF, true);
        pose.m_85849_();
    }

    /** renderItem(stack, x, y): a plain 16x16 square; nothing for an empty stack. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        items.add(stack);
        m_280509_(x + 1, y + 1, x + 15, y + 15, 0xFF8B8B8B);
        m_280637_(x + 1, y + 1, 14, 14, 0xFF373737);
    }

    /** A Graphics2D for the image under the current pose and GUI scale. */
    private Graphics2D begin() {
        Graphics2D g = image.createGraphics();
        g.setComposite(AlphaComposite.SrcOver);
        Matrix4f m = pose.m_85850_().m_252922_();
        g.scale(guiScale, guiScale);
        g.transform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
        return g;
    }
}
