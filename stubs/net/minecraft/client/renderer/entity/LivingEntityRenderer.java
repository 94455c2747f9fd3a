// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/** Draws a living entity's model in its body pose, then its layers. */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>>
        extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    /** model */
    protected M f_115290_;
    /** layers */
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    /** addLayer(layer) */
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    /** getModel() */
    @Override
    public M m_7200_() {
        return f_115290_;
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        f_115290_.f_102608_ = entity.m_21324_(partialTick);
        float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        float headYaw = entity.f_20885_;
        float headPitch = Mth.m_14189_(partialTick, entity.f_19860_, entity.m_146909_());
        float age = entity.f_19797_ + partialTick;
        m_7523_(entity, pose, age, bodyYaw, partialTick);
        pose.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, pose, partialTick);
        pose.m_85837_(0.0, -1.501, 0.0);
        float[] walk = walk(entity);
        float limbAmount = Math.min(1.0F, walk[1]);
        float limbSwing = walk[0] - walk[1] * (1.0F - partialTick);
        f_115290_.m_6973_(entity, limbSwing, limbAmount, age, headYaw - bodyYaw, headPitch);
        boolean visible = !entity.m_20145_();
        RenderType type = m_7225_(entity, visible, false, false);
        if (type != null) {
            int overlay = OverlayTexture.m_118093_(0.0F, entity.f_20916_ > 0 || entity.f_20919_ > 0);
            f_115290_.m_7695_(pose, buffers.m_6299_(type), light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.m_6494_(pose, buffers, light, entity, limbSwing, limbAmount, partialTick, age,
                    headYaw - bodyYaw, headPitch);
        }
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }

    /** Walk cycle per entity: position, speed, and the tick they were last advanced at. */
    private final Map<T, float[]> walks = new WeakHashMap<>();

    /**
     * The entity's walk animation: once per tick the speed eases toward the ground distance moved
     * (times 4, at most 1) and the cycle position advances by the speed.
     */
    private float[] walk(T entity) {
        float[] w = walks.computeIfAbsent(entity, e -> new float[] { 0F, 0F, Float.NaN });
        if (w[2] != entity.f_19797_) {
            w[2] = entity.f_19797_;
            double dx = entity.m_20185_() - entity.f_19854_, dz = entity.m_20189_() - entity.f_19856_;
            float target = Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F);
            w[1] += (target - w[1]) * 0.4F;
            w[0] += w[1];
        }
        return w;
    }

    /** setupRotations(entity, pose, age, bodyYaw, partialTick): faces the body yaw, tips over in death. */
    protected void m_7523_(T entity, PoseStack pose, float age, float bodyYaw, float partialTick) {
        pose.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyYaw));
        if (entity.f_20919_ > 0) {
            float t = (entity.f_20919_ + partialTick - 1.0F) / 20.0F * 1.6F;
            t = Math.min(1.0F, (float) Math.sqrt(t));
            pose.m_252781_(Axis.f_252403_.m_252977_(t * m_6441_(entity)));
        }
    }

    /** getFlipDegrees(entity): how far the body rolls on death. */
    protected float m_6441_(T entity) {
        return 90.0F;
    }

    /** scale(entity, pose, partialTick): extra model scaling. */
    protected void m_7546_(T entity, PoseStack pose, float partialTick) {}

    /** getRenderType(entity, bodyVisible, translucent, glowing): null draws no body. */
    @Nullable
    protected RenderType m_7225_(T entity, boolean visible, boolean translucent, boolean glowing) {
        ResourceLocation texture = m_5478_(entity);
        if (translucent) return RenderType.m_110473_(texture);
        if (visible) return f_115290_.m_103119_(texture);
        return glowing ? RenderType.m_110491_(texture) : null;
    }
}
