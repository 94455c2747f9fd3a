package dev.galmenex.client.anim.clockwork;

import dev.galmenex.client.model.Animator;
import dev.galmenex.client.model.JsonModel;
import dev.galmenex.content.clockwork.mob.BrassSentinel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Brass Sentinel kinematics: alternating gait whose stride quickens with the
 * {@code overclocked} flag, modulated by an interpolated stall blend.
 * Head follows look-angle clamped ±55° yaw / ±35° pitch on top of a
 * stall-driven nod; right arm winds up over the 14-tick windup then thrusts
 * forward on the swing; left arm counter-swings the gait. The {@code key} +
 * {@code gear_l} chain follows the entity's key angle.
 */
public final class SentinelAnimator implements Animator<BrassSentinel> {

    @Override
    public void animate(JsonModel<BrassSentinel> m, BrassSentinel e, float swing, float speed, float age,
                        float netHeadYaw, float headPitch) {
        float partial = age - e.f_19797_;
        // A stall of 1 zeroes the walk and fully applies the stalled offsets on shins, body, head
        // and arms.
        float stall = Mth.m_14179_(partial, e.stallBlendO, e.stallBlend);
        boolean over = e.isOverclocked();
        // Walk dampens to zero on stall; overclocked quickens stride.
        float walk = Math.min(1f, speed * 1.4f) * (1f - stall);
        // The overclocked stride runs about 1.45× faster (0.9 vs 0.62).
        float s = swing * (over ? 0.9f : 0.62f);
        float c = Mth.m_14089_(s);
        float sn = Mth.m_14031_(s);
        m.part("leg_r").f_104203_ = c * 0.78f * walk;
        m.part("leg_l").f_104203_ = -c * 0.78f * walk;
        // Each shin bends only on its own half of the cycle; the stall term adds a constant flex
        // on top.
        m.part("shin_r").f_104203_ = Math.max(0f, sn) * 0.85f * walk + stall * 0.1f;
        m.part("shin_l").f_104203_ = Math.max(0f, -sn) * 0.85f * walk + stall * 0.1f;

        ModelPart body = m.part("body");
        // Applied relative to the incoming Y and driven by |c|, so the body dips twice per stride.
        body.f_104201_ -= Math.abs(c) * 0.9f * walk;
        body.f_104205_ = c * 0.05f * walk;
        body.f_104204_ = -c * 0.06f * walk;
        body.f_104201_ += Mth.m_14031_(age * 0.09f) * 0.25f;
        // Stalled body pitches forward.
        body.f_104203_ = 0.04f * walk + stall * 0.34f;
        if (over) {
            // Faint wobble on top of the idle bob.
            body.f_104203_ += Mth.m_14031_(age * 2.3f) * 0.025f;
            body.f_104205_ += Mth.m_14089_(age * 1.9f) * 0.02f;
        }
        if (stall > 0.01f) {
            // Small judder while stalled, scaled by the stall blend.
            body.f_104203_ += Mth.m_14031_(age * 1.7f) * 0.012f * stall;
        }
        ModelPart head = m.part("head");
        head.f_104204_ = Ease.clamp(netHeadYaw, -55f, 55f) * DEG;
        head.f_104203_ = Ease.clamp(headPitch, -35f, 35f) * DEG + stall * 0.55f;
        if (over) head.f_104205_ = Mth.m_14031_(age * 1.4f) * 0.05f;

        // Left arm always counter-swings the gait; right arm winds + thrusts.
        float armSwing = 0.4f * walk;
        ModelPart armR = m.part("arm_r");
        ModelPart foreR = m.part("forearm_r");
        ModelPart armL = m.part("arm_l");
        ModelPart foreL = m.part("forearm_l");
        armL.f_104203_ = c * armSwing + stall * 0.25f;
        armL.f_104205_ = -0.06f - stall * 0.12f;
        foreL.f_104203_ = -0.18f - Math.max(0f, -c) * 0.3f * walk + stall * 0.4f;

        // Right arm baseline (no overlay yet).
        armR.f_104205_ = 0.06f;
        // Computed before the branch because the windup lerps from it.
        float restR = -0.12f - c * armSwing * 0.55f + stall * 0.3f;
        float windup = e.windup();
        if (windup > 0) {
            // Rising over the windup so the punch is telegraphed.
            float p = Ease.out(1f - (windup - partial) / BrassSentinel.WINDUP_TICKS);
            // −2.55 is also where the thrust branch starts, so the arm passes from windup to swing
            // without a jump.
            armR.f_104203_ = Ease.lerp(p, restR, -2.55f);
            foreR.f_104203_ = Ease.lerp(p, -0.15f, -0.7f);
            armR.f_104205_ = Ease.lerp(p, 0.06f, 0.22f);
            body.f_104203_ -= 0.12f * p;
            body.f_104204_ += -0.18f * p;
        } else if (e.f_20911_) {
            // Attack time ranges 0→1 over the swing; the arm thrusts down from the raised pose.
            float p = Ease.out(m.f_102608_);
            armR.f_104203_ = Ease.lerp(p, -2.55f, -0.35f);
            foreR.f_104203_ = Ease.lerp(p, -0.7f, -0.2f);
            armR.f_104205_ = Ease.lerp(p, 0.22f, 0.06f);
            body.f_104203_ += 0.2f * Mth.m_14031_(m.f_102608_ * (float) Math.PI);
            body.f_104204_ += -0.18f * (1f - p);
        } else {
            armR.f_104203_ = restR;
            foreR.f_104203_ = -0.15f + stall * 0.3f;
        }

        float keyAngle = Mth.m_14179_(partial, e.keyAngleO, e.keyAngle);
        m.part("key").f_104205_ = keyAngle;
        // gear_l turns 1.6× the key angle in the opposite sense, about a different axis.
        m.part("gear_l").f_104203_ = -keyAngle * 1.6f;
    }
}
