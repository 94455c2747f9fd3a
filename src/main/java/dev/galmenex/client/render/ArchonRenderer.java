package dev.galmenex.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.galmenex.client.anim.ArchonAnimator;
import dev.galmenex.content.boss.ArchonEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

/**
 * Rendering for the Archon:
 * - the JSON model, swelling with {@link ArchonEntity#charge()};
 * - while {@link ArchonEntity#beam()}/{@link ArchonEntity#beam2()} are live, two light beams along
 *   the body's facing axis, one forward and one backward, each made of leaning wall sheets and
 *   flat ribbons.
 *
 * Beams are drawn at {@link ArchonEntity#floorHeight()} relative to the entity's interpolated Y.
 */
public final class ArchonRenderer extends JsonMobRenderer<ArchonEntity> {

    /** Height of the beam wall sheets. */
    private static final float HEIGHT = 3.4F;

    public ArchonRenderer(EntityRendererProvider.Context context) {
        super(context, "archon", 1.4F, 1.2F, true, false, new ArchonAnimator());
    }

    @Override
    protected float m_6441_(ArchonEntity entity) {
        return 0.0F;
    }

    /** Swells with the charge level. */
    @Override
    protected void m_7546_(ArchonEntity entity, PoseStack pose, float partialTick) {
        // The base 1.2 scale is applied first and the charge growth multiplies it, e.g. charge 1
        // gives 1.2 × 1.12 ≈ 1.34.
        super.m_7546_(entity, pose, partialTick);
        float grow = 1.0F + 0.12F * entity.charge();
        pose.m_85841_(grow, grow, grow);
    }

    /** The beams reach far outside the bounding box, so the Archon is never frustum-culled. */
    @Override
    public boolean m_5523_(ArchonEntity entity, Frustum frustum,
                           double camX, double camY, double camZ) {
        return true;
    }

    @Override
    public void m_7392_(ArchonEntity entity, float entityYaw, float partialTick, PoseStack pose,
                        MultiBufferSource buffers, int light) {
        super.m_7392_(entity, entityYaw, partialTick, pose, buffers, light);

        float first = entity.beam();
        float second = entity.beam2();
        // With neither beam live, no buffer is fetched and nothing beyond the model is drawn.
        if (first <= 0.0F && second <= 0.0F) return;

        // Interpolating the two stored body yaws by partialTick keeps the beams turning smoothly
        // between ticks.
        double yawRad = Math.toRadians(Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_));
        // Body forward direction in world XZ.
        double dx = -Math.sin(yawRad);
        // At yaw 0 this gives (0, 1), so forward is +Z.
        double dz = Math.cos(yawRad);
        // Subtracting the interpolated Y turns the world floor height into a height relative to
        // the entity.
        float floor = (float) (entity.floorHeight()
                - Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()));
        float pulse = 0.88F + 0.12F * Mth.m_14031_((entity.f_19797_ + partialTick) * 0.7F);

        // Position + colour geometry in the lightning render type.
        VertexConsumer vc = buffers.m_6299_(RenderType.m_110502_());
        Matrix4f m = pose.m_85850_().m_252922_();
        if (first > 0.0F) hand(vc, m, dx, dz, first, floor, pulse);
        // Negating the direction mirrors the first beam backward; its length comes from beam2
        // alone.
        if (second > 0.0F) hand(vc, m, -dx, -dz, second, floor, pulse);
    }

    /**
     * One beam along (dx, dz) from {@code start} to {@code length}: three vertical wall sheets
     * (centre upright, sides leaning outward) plus three stacked flat ribbons.
     */
    private static void hand(VertexConsumer vc, Matrix4f m, double dx, double dz,
                             float length, float floor, float pulse) {
        // length is measured from the entity, not from start, so a beam length of 1.6 or less
        // gives empty or reversed quads.
        float start = 1.6F;                 // beam begins just ahead of the body
        // (-dz, dx) is the unit forward vector turned 90° in XZ, so lean and halfWidth are in
        // blocks.
        float nx = (float) -dz;             // horizontal normal to the beam
        float nz = (float) dx;
        float y0 = floor + 0.06F;           // just above the floor

        // Three sheets, each leaned about its lower edge.
        for (int i = 0; i < 3; i++) {
            // Gives leans of -0.9, 0 and +0.9: the side sheets' top edges sit 0.9 blocks to either
            // side.
            float lean = (i - 1) * 0.9F;
            // The centre sheet is the brightest; the side sheets are fainter.
            float alphaBottom = (i == 1 ? 0.55F : 0.32F) * pulse;
            wall(vc, m, dx, dz, nx, nz, start, length, y0, HEIGHT, lean, alphaBottom);
        }

        // Bright narrow core.
        ribbon(vc, m, dx, dz, nx, nz, start, length, y0, 0.25F, 1.0F, 0.97F, 0.82F, 0.95F * pulse);
        // Wider warm gold band, slightly raised so it doesn't share the core's plane.
        ribbon(vc, m, dx, dz, nx, nz, start, length, y0 + 0.01F, 1.0F, 1.0F, 0.78F, 0.30F, 0.55F * pulse);
        // Widest, faintest orange outer glow.
        ribbon(vc, m, dx, dz, nx, nz, start, length, y0 + 0.02F, 1.7F, 1.0F, 0.66F, 0.18F, 0.22F * pulse);
    }

    /** A double-sided sheet rising from the beam line, fading out toward its top and far end. */
    private static void wall(VertexConsumer vc, Matrix4f m, double dx, double dz, float nx, float nz, float start,
                             float length, float y0, float height, float lean, float alphaBottom) {
        float x0 = (float) dx * start;
        float z0 = (float) dz * start;
        float x1 = (float) dx * length;
        float z1 = (float) dz * length;
        float ox = nx * lean;
        float oz = nz * lean;
        float r = 1.0F;
        float g = 0.84F;
        float b = 0.38F;
        // Each quad is emitted twice with opposite winding so it shows from both sides under
        // back-face culling.
        for (int side = 0; side < 2; side++) {
            if (side == 0) {
                v(vc, m, x0, y0, z0, r, g, b, alphaBottom);
                // The far bottom corner keeps 20% of the base alpha and the top edge is fully
                // transparent.
                v(vc, m, x1, y0, z1, r, g, b, alphaBottom * 0.2F);
                v(vc, m, x1 + ox, y0 + height, z1 + oz, r, g, b, 0.0F);
                v(vc, m, x0 + ox, y0 + height, z0 + oz, r, g, b, 0.0F);
            } else {
                v(vc, m, x0 + ox, y0 + height, z0 + oz, r, g, b, 0.0F);
                v(vc, m, x1 + ox, y0 + height, z1 + oz, r, g, b, 0.0F);
                v(vc, m, x1, y0, z1, r, g, b, alphaBottom * 0.2F);
                v(vc, m, x0, y0, z0, r, g, b, alphaBottom);
            }
        }
    }

    /** A double-sided horizontal strip along the beam, fading toward its far end. */
    private static void ribbon(VertexConsumer vc, Matrix4f m, double dx, double dz, float nx, float nz, float start,
                               float length, float y, float halfWidth, float r, float g, float b, float alpha) {
        float x0 = (float) dx * start;
        float z0 = (float) dz * start;
        float x1 = (float) dx * length;
        float z1 = (float) dz * length;
        // Total ribbon width is twice halfWidth: 0.5, 2.0 and 3.4 blocks for the three ribbons.
        float ax = nx * halfWidth;
        float az = nz * halfWidth;
        for (int side = 0; side < 2; side++) {
            if (side == 0) {
                v(vc, m, x0 - ax, y, z0 - az, r, g, b, alpha);
                // The far end keeps a quarter of the alpha.
                v(vc, m, x1 - ax, y, z1 - az, r, g, b, alpha * 0.25F);
                v(vc, m, x1 + ax, y, z1 + az, r, g, b, alpha * 0.25F);
                v(vc, m, x0 + ax, y, z0 + az, r, g, b, alpha);
            } else {
                v(vc, m, x0 + ax, y, z0 + az, r, g, b, alpha);
                v(vc, m, x1 + ax, y, z1 + az, r, g, b, alpha * 0.25F);
                v(vc, m, x1 - ax, y, z1 - az, r, g, b, alpha * 0.25F);
                v(vc, m, x0 - ax, y, z0 - az, r, g, b, alpha);
            }
        }
    }

    /**
     * Only position and colour are written, matching the lightning render type: no UV, light or
     * normal.
     */
    private static void v(VertexConsumer vc, Matrix4f m, float x, float y, float z, float r, float g, float b, float a) {
        vc.m_252986_(m, x, y, z).m_85950_(r, g, b, a).m_5752_();
    }
}
