package dev.galmenex.client.umbral;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.galmenex.Galmenex;
import dev.galmenex.client.model.Animator;
import dev.galmenex.client.render.JsonMobRenderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Mob;

/**
 * Body renderer for the Umbral creatures, with a glowing overlay layer and a
 * per-frame fade of body and glow. When the renderer is always translucent, or
 * the body is partly faded, the body is drawn with a translucent render type;
 * animation comes from a per-creature {@link Animator}.
 */
public class UmbralRenderer<T extends Mob> extends JsonMobRenderer<T> {

    /** Fade state for this frame: body and glow opacity (0 = invisible, 1 = solid). */
    public record Fade(float body, float glow) {
        public static final Fade SOLID = new Fade(1f, 1f);
    }

    @FunctionalInterface
    public interface FadeFn<T> {
        Fade fade(T entity, float partialTick);
    }

    private final FadeFn<T> fadeFn;
    private final boolean alwaysTranslucent;
    /**
     * One renderer serves every entity of its type. These fields are set at the start of each
     * render call and are only valid during it.
     */
    private float bodyAlpha = 1f;
    private float glowAlpha = 1f;

    public UmbralRenderer(EntityRendererProvider.Context ctx, String name, float shadow,
                          float scale, boolean alwaysTranslucent, Animator<T> animator,
                          FadeFn<T> fadeFn) {
        super(ctx, name, shadow, scale, false, false, animator);
        this.fadeFn = fadeFn;
        this.alwaysTranslucent = alwaysTranslucent;
        // The glow path comes from the name: "dusk_shade" gives
        // textures/entity/dusk_shade_glow.png.
        this.m_115326_(new UmbralGlowLayer<>(this,
                Galmenex.id("textures/entity/" + name + "_glow.png")));
    }

    float glowAlpha() {
        return glowAlpha;
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack pose,
                       MultiBufferSource buffer, int packedLight) {
        Fade fade = fadeFn.fade(entity, partialTicks);
        this.bodyAlpha = fade.body();
        this.glowAlpha = fade.glow();
        this.f_115290_.alpha = this.bodyAlpha;
        this.f_114478_ = this.bodyAlpha; // fade the shadow with the body, too
        // Nothing to draw once both the body and its glow have faded out. Glow-only
        // frames (bodyAlpha 0, glowAlpha > 0) still draw.
        if (this.bodyAlpha <= 0.01F && this.glowAlpha <= 0.01F) return;
        super.m_7392_(entity, yaw, partialTicks, pose, buffer, packedLight);
    }

    @Override
    protected float m_6441_(T entity) {
        // No tipping over on death.
        return 0f;
    }

    @Override
    protected RenderType m_7225_(T entity, boolean visible,
                                 boolean translucent, boolean glow) {
        // Any body alpha below 0.999 takes the translucent path. At 0.999 or more, a renderer that
        // is not always translucent uses the parent's type.
        if (visible && (alwaysTranslucent || this.bodyAlpha < 0.999F)) {
            // A null type draws no body, which leaves glow-only frames to the layer.
            return this.bodyAlpha <= 0.01F
                    ? null
                    : RenderType.m_110470_(this.m_5478_(entity));
        }
        return super.m_7225_(entity, visible, translucent, glow);
    }
}
