// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

/** A baked model part: boxes, children and a live pose the animators change. Units are pixels. */
public final class ModelPart {
    /** x: offset from the parent. */
    public float f_104200_;
    /** y */
    public float f_104201_;
    /** z */
    public float f_104202_;
    /** xRot (radians) */
    public float f_104203_;
    /** yRot */
    public float f_104204_;
    /** zRot */
    public float f_104205_;
    /** xScale */
    public float f_233553_ = 1f;
    /** yScale */
    public float f_233554_ = 1f;
    /** zScale */
    public float f_233555_ = 1f;
    /** visible */
    public boolean f_104207_ = true;

    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    /** getChild(name): an unknown name fails. */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new java.util.NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** loadPose(pose): sets offset and rotation, scale back to 1. */
    public void m_171322_(PartPose pose) {
        f_104200_ = pose.x;
        f_104201_ = pose.y;
        f_104202_ = pose.z;
        f_104203_ = pose.xRot;
        f_104204_ = pose.yRot;
        f_104205_ = pose.zRot;
        f_233553_ = f_233554_ = f_233555_ = 1f;
    }

    /** setInitialPose(pose): the pose resetPose returns to; also loads it. */
    public void m_233560_(PartPose pose) {
        initialPose = pose;
        m_171322_(pose);
    }

    /** resetPose(): back to the initial pose. */
    public void m_233569_() {
        m_171322_(initialPose);
    }

    /** translateAndRotate(pose): applies this part's offset, rotation (Z, Y, X) and scale. */
    public void m_104299_(PoseStack pose) {
        pose.m_85837_(f_104200_ / 16f, f_104201_ / 16f, f_104202_ / 16f);
        if (f_104203_ != 0f || f_104204_ != 0f || f_104205_ != 0f) {
            pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
        if (f_233553_ != 1f || f_233554_ != 1f || f_233555_ != 1f) {
            pose.m_85841_(f_233553_, f_233554_, f_233555_);
        }
    }

    /** render(pose, buffer, light, overlay, r, g, b, a): this part's boxes, then its children. */
    public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay,
                          float r, float g, float b, float a) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) return;
        pose.m_85836_();
        m_104299_(pose);
        Matrix4f m = pose.m_85850_().m_252922_();
        Matrix3f n = pose.m_85850_().m_252943_();
        for (Cube cube : cubes) cube.m_171332_(m, n, buffer, light, overlay, r, g, b, a);
        for (ModelPart child : children.values()) child.m_104306_(pose, buffer, light, overlay, r, g, b, a);
        pose.m_85849_();
    }

    /** A baked box: six textured quads. */
    public static final class Cube {
        private final float[][] quads = new float[6][];

        public Cube(int texU, int texV, float x, float y, float z, float w, float h, float d,
                    float gx, float gy, float gz, boolean mirror, int texW, int texH) {
            float x0 = x - gx, y0 = y - gy, z0 = z - gz, x1 = x + w + gx, y1 = y + h + gy, z1 = z + d + gz;
            float u = texU, v = texV;
            // Box texture layout: top strip holds down/up, the row below holds the four sides.
            quads[0] = face(x1, y0, z1, x0, y0, z1, x0, y0, z0, x1, y0, z0, u + d, v, u + d + w, v + d, 0, -1, 0);
            quads[1] = face(x1, y1, z0, x0, y1, z0, x0, y1, z1, x1, y1, z1, u + d + w, v + d, u + d + w + w, v, 0, 1, 0);
            quads[2] = face(x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0, u, v + d, u + d, v + d + h, -1, 0, 0);
            quads[3] = face(x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0, u + d, v + d, u + d + w, v + d + h, 0, 0, -1);
            quads[4] = face(x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1, u + d + w, v + d, u + d + w + d, v + d + h, 1, 0, 0);
            quads[5] = face(x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1, u + d + w + d, v + d, u + d + w + d + w, v + d + h, 0, 0, 1);
            for (float[] q : quads) {
                if (mirror) {
                    float t = q[12]; q[12] = q[14]; q[14] = t;
                }
                q[12] /= texW; q[14] /= texW; q[13] /= texH; q[15] /= texH;
            }
        }

        private static float[] face(float ax, float ay, float az, float bx, float by, float bz,
                                    float cx, float cy, float cz, float dx, float dy, float dz,
                                    float u0, float v0, float u1, float v1, float nx, float ny, float nz) {
            return new float[] { ax, ay, az, bx, by, bz, cx, cy, cz, dx, dy, dz, u0, v0, u1, v1, nx, ny, nz };
        }

        /** compile(...): emits the six quads, corners in blocks, through the matrices. */
        public void m_171332_(Matrix4f m, Matrix3f n, VertexConsumer buffer, int light, int overlay,
                     float r, float g, float b, float a) {
            for (float[] q : quads) {
                Vector3f normal = n.transform(new Vector3f(q[16], q[17], q[18]));
                for (int i = 0; i < 4; i++) {
                    Vector4f p = m.transform(new Vector4f(q[i * 3] / 16f, q[i * 3 + 1] / 16f, q[i * 3 + 2] / 16f, 1f));
                    float tu = i == 0 || i == 3 ? q[14] : q[12];
                    float tv = i < 2 ? q[13] : q[15];
                    buffer.m_5954_(p.x, p.y, p.z, r, g, b, a, tu, tv, overlay, light, normal.x, normal.y, normal.z);
                }
            }
        }
    }
}
