// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.renderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * The world pass's buffers: every four vertices make a quad whose four edges are projected from
 * camera space (the pose already holds the view rotation) into the image. Each quad is also kept,
 * by render type, until {@link #clear()}.
 */
public class WireframeBuffers implements MultiBufferSource {
    private static final float NEAR = 0.05F;

    private final Graphics2D g;
    private final Matrix4f projection;
    private final int width, height;
    private final Map<String, List<float[]>> quads = new LinkedHashMap<>();

    public WireframeBuffers(Graphics2D g, Matrix4f projection, int width, int height) {
        this.g = g;
        this.projection = projection;
        this.width = width;
        this.height = height;
    }

    @Override
    public VertexConsumer m_6299_(RenderType type) {
        return new Consumer(type, quads.computeIfAbsent(type.toString(), k -> new ArrayList<>()));
    }

    /** The quads drawn, by render type name: each is x, y, z of four corners in camera space. */
    public Map<String, List<float[]>> quads() {
        return quads;
    }

    public void clear() {
        quads.clear();
    }

    /** The colour of an edge: the vertex colour, tinted by the type when the vertices are white. */
    private static Color color(RenderType type, int r, int g, int b, int a) {
        if (r == 255 && g == 255 && b == 255) {
            if (type.emissive()) { r = 255; g = 190; b = 60; }
            else if (type.texture() == null) { r = 150; g = 150; b = 150; }
            else { r = 210; g = 210; b = 220; }
        }
        // Faint geometry stays visible as a faint line.
        a = Math.max(a, 80);
        return new Color(r, g, b, a);
    }

    private void edge(float[] p, float[] q, Color c) {
        float[] a = p.clone(), b = q.clone();
        if (a[2] > -NEAR && b[2] > -NEAR) return;
        if (a[2] > -NEAR || b[2] > -NEAR) {
            // Cut the edge where it crosses the near plane.
            float t = (-NEAR - a[2]) / (b[2] - a[2]);
            float[] cut = { a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t, -NEAR };
            if (a[2] > -NEAR) a = cut; else b = cut;
        }
        int[] sa = screen(a), sb = screen(b);
        g.setColor(c);
        g.drawLine(sa[0], sa[1], sb[0], sb[1]);
    }

    private int[] screen(float[] v) {
        Vector4f p = projection.transform(new Vector4f(v[0], v[1], v[2], 1F));
        float nx = p.x / p.w, ny = p.y / p.w;
        long x = Math.round((nx + 1F) * 0.5F * width), y = Math.round((1F - ny) * 0.5F * height);
        return new int[] { (int) Math.max(-1_000_000, Math.min(1_000_000, x)),
                (int) Math.max(-1_000_000, Math.min(1_000_000, y)) };
    }

    /** Collects one vertex at a time; the fourth of each group closes a quad. */
    private final class Consumer implements VertexConsumer {
        private final RenderType type;
        private final List<float[]> out;
        private final float[] quad = new float[12];
        private final int[] rgba = new int[4];
        private int n;
        private double x, y, z;
        private int r = 255, gr = 255, b = 255, a = 255;

        Consumer(RenderType type, List<float[]> out) {
            this.type = type;
            this.out = out;
        }

        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int r, int g, int b, int a) {
            this.r = r;
            this.gr = g;
            this.b = b;
            this.a = a;
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) { return this; }

        @Override
        public VertexConsumer m_7122_(int u, int v) { return this; }

        @Override
        public VertexConsumer m_7120_(int u, int v) { return this; }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) { return this; }

        @Override
        public void m_5752_() {
            quad[n * 3] = (float) x;
            quad[n * 3 + 1] = (float) y;
            quad[n * 3 + 2] = (float) z;
            if (n == 0) { rgba[0] = r; rgba[1] = gr; rgba[2] = b; rgba[3] = a; }
            else rgba[3] = Math.max(rgba[3], a);
            if (++n < 4) return;
            n = 0;
            out.add(quad.clone());
            Color c = color(type, rgba[0], rgba[1], rgba[2], rgba[3]);
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                edge(new float[] { quad[i * 3], quad[i * 3 + 1], quad[i * 3 + 2] },
                        new float[] { quad[j * 3], quad[j * 3 + 1], quad[j * 3 + 2] }, c);
            }
        }
    }
}
