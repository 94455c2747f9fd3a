package dev.galmenex.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.galmenex.Galmenex;
import dev.galmenex.client.model.Animator;
import dev.galmenex.client.model.JsonModel;
import dev.galmenex.client.model.ModelLayers;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

/**
 * Generic mob renderer for the custom creatures: a JSON model driven by an {@link Animator}.
 *
 * Textures live at {@code galmenex:textures/entity/<name>.png} and the model layer is looked up by
 * the same name. When {@code glow} is set, a {@link GlowLayer} adds the matching
 * {@code <name>_glow.png} texture.
 */
public class JsonMobRenderer<T extends Mob> extends MobRenderer<T, JsonModel<T>> {

    private final ResourceLocation texture;
    /** Extra uniform scale applied to the model. */
    private final float scale;
    /** Block light locked to full brightness. */
    private final boolean fullBright;

    public JsonMobRenderer(EntityRendererProvider.Context context, String name,
                           float shadowRadius, float scale, boolean glow, Animator<T> animator) {
        // This shorter form always passes fullBright as false.
        this(context, name, shadowRadius, scale, glow, false, animator);
    }

    public JsonMobRenderer(EntityRendererProvider.Context context, String name,
                           float shadowRadius, float scale, boolean glow, boolean fullBright,
                           Animator<T> animator) {
        // The model layer for name must already be registered, and the same name picks the
        // texture.
        super(context, new JsonModel<>(context.m_174023_(ModelLayers.of(name)), name, animator),
                shadowRadius);
        this.texture = Galmenex.id("textures/entity/" + name + ".png");
        this.scale = scale;
        this.fullBright = fullBright;
        if (glow) {
            // The glow texture path is built from the same name, so <name>_glow.png must exist
            // whenever glow is set.
            this.m_115326_(new GlowLayer<>(this, Galmenex.id("textures/entity/" + name + "_glow.png")));
        }
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return texture;
    }

    @Override
    protected int m_6086_(T entity, BlockPos pos) {
        // 15 is the top block light level, so surrounding light is ignored.
        return fullBright ? 15 : super.m_6086_(entity, pos);
    }

    @Override
    protected void m_7546_(T entity, PoseStack pose, float partialTick) {
        // Subclasses overriding this must call super to keep the scale, as the Archon does.
        if (scale != 1.0F) pose.m_85841_(scale, scale, scale);
    }
}
