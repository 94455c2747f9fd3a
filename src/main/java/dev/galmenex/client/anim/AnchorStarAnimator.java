/*
 * Poses the anchor star's model each frame from ageInTicks alone. The spin and halo parts get
 * angles that grow linearly with age, and the body gets one shared pulse factor.
 */
package dev.galmenex.client.anim;

import dev.galmenex.client.model.Animator;
import dev.galmenex.client.model.JsonModel;
import dev.galmenex.content.boss.AnchorStar;

import net.minecraft.util.Mth;

/** Spins the star's spin and halo parts; gently pulses the body. */
public final class AnchorStarAnimator implements Animator<AnchorStar> {

    @Override
    public void animate(JsonModel<AnchorStar> model, AnchorStar star, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Angles are set from age rather than added to, so each frame's pose is independent of the
        // last.
        model.part("spin").f_104204_ = ageInTicks * 0.12f;
        model.part("spin").f_104203_ = ageInTicks * 0.07f;
        // The negated rate turns the halo against the spin.
        model.part("halo").f_104204_ = -ageInTicks * 0.09f;
        model.part("halo").f_104205_ = ageInTicks * 0.05f;
        // The body fields all receive this one value, keeping the pulse uniform around 1.0 with an
        // amplitude factor of 0.08.
        float pulse = 1.0f + Mth.m_14031_(ageInTicks * 0.25f) * 0.08f;
        model.part("body").f_233553_ = pulse;
        model.part("body").f_233554_ = pulse;
        model.part("body").f_233555_ = pulse;
    }
}
