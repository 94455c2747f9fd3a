package dev.galmenex.content.gear;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Temporal Drag — a heavy harmful effect whose whole job is its attribute modifiers,
 * each a multiplicative cut to the affected entity's attributes.
 */
public class TemporalDragEffect extends MobEffect {

    public TemporalDragEffect() {
        // Each UUID string identifies its modifier, so keep them distinct and unchanged.
        super(MobEffectCategory.HARMFUL, 0xC9A74A);
        // MULTIPLY_TOTAL by -0.6 leaves 40% of the total, -0.5 leaves 50% and -0.4 leaves 60%.
        // Example: 0.1 becomes 0.04.
        m_19472_(Attributes.f_22279_, "3b7a1f52-9c0e-4d6a-8a31-5e0d2c4b7f91", -0.6, AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(Attributes.f_22280_, "a14c8e07-52b3-4f9d-b6e2-0c7d91a3e458", -0.6, AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(Attributes.f_22281_, "d95f3a60-1e8b-47c2-a0d4-6b2e8f1c3a07", -0.5, AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(Attributes.f_22283_, "6c2e9b14-7a0d-4e83-95f1-3d8a4b6c0e72", -0.4, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}
