package dev.galmenex.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * An {@link EntityModel} whose geometry lives in assets/galmenex/entity_model/<name>.json and
 * whose movement comes from a code {@link Animator}.
 */
public final class JsonModel<T extends Entity> extends EntityModel<T> {

    private final ModelPart root;
    private final Map<String, ModelPart> parts = new HashMap<>();
    private final Animator<T> animator;

    /** Whole-model alpha multiplier applied when rendering. */
    public float alpha = 1f;

    /**
     * Build the model, looking up every part of the JSON hierarchy by name so animators can
     * fetch them through {@link #part(String)}.
     */
    public JsonModel(ModelPart root, String modelName, Animator<T> animator) {
        this.root = root;
        this.animator = animator;
        // Registered as "root" because parts with no parent are listed under that name.
        parts.put("root", root);
        // Relies on parents being listed before children. If a parent is not yet in the map, the
        // lookup on null throws.
        for (JsonModelLoader.PartInfo info : JsonModelLoader.hierarchy(modelName)) {
            ModelPart part = parts.get(info.parent()).m_171324_(info.name());
            parts.put(info.name(), part);
        }
    }

    public ModelPart part(String name) {
        ModelPart part = parts.get(name);
        // Throws rather than returning null, so a misspelled part name fails on the first
        // animation frame.
        if (part == null) throw new IllegalArgumentException("Model has no part '" + name + "'");
        return part;
    }

    public boolean has(String name) {
        return parts.containsKey(name);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Reset every part so the animator starts from a known pose each frame.
        for (ModelPart part : parts.values()) part.m_233569_();
        // Runs after the reset, so animators set offsets from the default pose and nothing builds
        // up from frame to frame.
        animator.animate(this, entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay,
                        float r, float g, float b, float a) {
        // alpha multiplies the caller's alpha: 0.5 with a = 1 passes 0.5, and the default of 1
        // leaves it unchanged.
        root.m_104306_(pose, buffer, light, overlay, r, g, b, a * alpha);
    }
}
