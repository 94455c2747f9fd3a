// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

/** The GUI font: an AWT font measured in GUI pixels. */
public class Font {
    private final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private final FontMetrics metrics;

    public Font() {
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        metrics = g.getFontMetrics(awt);
        g.dispose();
    }

    /** The AWT font text is drawn with. */
    public java.awt.Font awt() {
        return awt;
    }

    /** width(text) in GUI pixels. */
    public int m_92895_(String text) {
        return metrics.stringWidth(text);
    }

    /** plainSubstrByWidth(text, maxWidth): the longest prefix that fits. */
    public String m_92834_(String text, int maxWidth) {
        int end = 0;
        while (end < text.length() && m_92895_(text.substring(0, end + 1)) <= maxWidth) end++;
        return text.substring(0, end);
    }

    /** split(text, maxWidth): word-wrapped lines; newlines always break. */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        List<FormattedCharSequence> out = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                String tryLine = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && m_92895_(tryLine) > maxWidth) {
                    out.add(FormattedCharSequence.m_13714_(line, Style.f_131099_));
                    line = word;
                } else {
                    line = tryLine;
                }
                // A single word wider than the line is cut by characters.
                while (m_92895_(line) > maxWidth && line.length() > 1) {
                    String head = m_92834_(line, maxWidth);
                    if (head.isEmpty()) head = line.substring(0, 1);
                    out.add(FormattedCharSequence.m_13714_(head, Style.f_131099_));
                    line = line.substring(head.length());
                }
            }
            out.add(FormattedCharSequence.m_13714_(line, Style.f_131099_));
        }
        return out;
    }

    /** The plain text of a sequence. */
    public static String text(FormattedCharSequence seq) {
        StringBuilder sb = new StringBuilder();
        seq.m_13731_((index, style, codePoint) -> {
            sb.appendCodePoint(codePoint);
            return true;
        });
        return sb.toString();
    }
}
