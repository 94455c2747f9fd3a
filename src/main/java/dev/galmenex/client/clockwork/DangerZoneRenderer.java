/*
 * Draws a DangerZone entity as textured ground quads whose colour and alpha follow the zone's
 * progress and hot state. Each frame the render method reads progress and hot for the partial tick
 * and picks a colour: amber before the strike, flat red once hot. A LANE zone becomes one rotated
 * strip with a scrolling texture; any other shape becomes two stacked square quads, a growing
 * inner disc and a fixed outer ring. The quad and vertex helpers write every corner at y = 0 with
 * an upward normal and the same constant light value.
 */
package dev.galmenex.client.clockwork;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import dev.galmenex.Galmenex;
import dev.galmenex.content.clockwork.DangerZone;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Draws a danger zone as flat, full-bright translucent quads on the ground: a disc or a lane,
 * with an alpha pulse once the zone is hot.
 */
public final class DangerZoneRenderer extends EntityRenderer<DangerZone> {

    /**
     * The texture is picked by shape, and each shape's render type is built from that same
     * texture, so the two choices stay in step.
     */
    private static final ResourceLocation DISC = Galmenex.id("textures/entity/danger_zone.png");
    private static final ResourceLocation LANE = Galmenex.id("textures/entity/danger_lane.png");

    public DangerZoneRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.f_114477_ = 0f; // no shadow
    }

    @Override
    public ResourceLocation m_5478_(DangerZone entity) {
        return entity.shape() == DangerZone.LANE ? LANE : DISC;
    }

    @Override
    public boolean m_5523_(DangerZone entity, Frustum frustum, double x, double y, double z) {
        // A zone is drawn only when both the entity's own check on the camera position and the
        // frustum test on its bounding box pass.
        return entity.m_6000_(x, y, z) && frustum.m_113029_(entity.m_6921_());
    }

    @Override
    public void m_7392_(DangerZone entity, float yaw, float partialTick, PoseStack pose,
                        MultiBufferSource buffers, int light) {
        // Progress drives the telegraph colour and the inner disc size; hot switches both the
        // colour and the alpha pulse.
        float progress = entity.progress(partialTick);
        boolean hot = entity.hot(partialTick);
        // Telegraph: amber that deepens toward red as the strike lands; on impact, flat red.
        float r = 1f, g = hot ? 0.12f : Mth.m_14179_(progress, 0.62f, 0.35f), b = hot ? 0.08f : 0.12f;
        // Age is the tick count plus the partial tick, so the pulse and the scroll move smoothly
        // between ticks.
        float age = entity.f_19797_ + partialTick;
        // Before impact the alpha factor is a steady 0.9; once hot it varies with age at a rate of
        // 1.6 per tick, around a base of 0.78.
        float pulse = hot ? 0.78f + 0.22f * Mth.m_14031_(age * 1.6f) : 0.9f;

        pose.m_85836_();
        if (entity.shape() == DangerZone.LANE) {
            // The lane is laid out from z = 0 to z = len in local space, so rotating by the
            // negated laneYaw makes that strip run along the lane's direction from the entity's
            // position.
            pose.m_252781_(Axis.f_252436_.m_252977_(-entity.laneYaw()));
            VertexConsumer consumer = buffers.m_6299_(RenderType.m_110473_(LANE));
            float half = entity.size();
            float len = entity.length();
            // Texture scrolls along the lane over time.
            float scroll = -age * 0.06f;
            // Here size is the lane's half-width, so x spans -half to half. V runs from scroll to
            // scroll + len / 2, one texture height per two units of length: for len 8 the v span
            // is 4, and at age 100 the offset is -6.
            quad(consumer, pose, -half, 0f, half, len, 0f, scroll, 1f, scroll + len / 2f,
                    r, g, b, 0.85f * pulse);
        } else {
            float radius = entity.size();
            VertexConsumer consumer = buffers.m_6299_(RenderType.m_110473_(DISC));
            // Inner build-up disc swells as the strike nears.
            float inner = Math.max(0.05f, radius * (0.12f + 0.88f * progress));
            // The inner disc samples the right half of the texture (u 0.5 to 1) and the ring
            // samples the left half (u 0 to 0.5).
            quad(consumer, pose, -inner, -inner, inner, inner, 0.5f, 0f, 1f, 1f,
                    r, g, b, (hot ? 0.55f : 0.34f) * pulse);
            // Outer ring always shows the full danger radius.
            quad(consumer, pose, -radius, -radius, radius, radius, 0f, 0f, 0.5f, 1f,
                    r, g, b, 0.95f * pulse);
        }
        pose.m_85849_();
    }

    /** One horizontal quad (new-style entity vertex format). */
    private static void quad(VertexConsumer consumer, PoseStack pose,
                             float x0, float z0, float x1, float z1,
                             float u0, float v0, float u1, float v1,
                             float r, float g, float b, float a) {
        // Both matrices come from the current pose entry, so the lane rotation applied above
        // reaches every corner.
        Matrix4f m = pose.m_85850_().m_252922_();
        Matrix3f n = pose.m_85850_().m_252943_();
        // Corners go x0z0, x0z1, x1z1, x1z0, walking the rectangle's edge.
        vertex(consumer, m, n, x0, z0, u0, v0, r, g, b, a);
        vertex(consumer, m, n, x0, z1, u0, v1, r, g, b, a);
        vertex(consumer, m, n, x1, z1, u1, v1, r, g, b, a);
        vertex(consumer, m, n, x1, z0, u1, v0, r, g, b, a);
    }

    private static void vertex(VertexConsumer consumer, Matrix4f m, Matrix3f n,
                               float x, float z, float u, float v,
                               float r, float g, float b, float a) {
        // Every vertex sits at y = 0 with normal (0, 1, 0) and the same constant light value,
        // whatever the light argument passed to the render method.
        consumer.m_252986_(m, x, 0f, z)
                .m_85950_(r, g, b, a)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0)
                .m_252939_(n, 0f, 1f, 0f)
                .m_5752_();
    }
}
