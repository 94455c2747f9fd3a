package dev.galmenex.client.anim.umbral;

import dev.galmenex.client.model.Animator;
import dev.galmenex.client.model.JsonModel;
import dev.galmenex.content.umbral.DuskShade;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Ambient life for the Shade: hovering body, head tracking, veils, arms, skirt tatters and
 * orbiting shards, all slow procedural motion plus the limb swing.
 */
public final class ShadeAnimator implements Animator<DuskShade> {

    private static final String[] TATTERS = {
        "tat_f", "tat_b", "tat_l", "tat_r", "tat_fl", "tat_fr", "tat_bl", "tat_br"
    };

    @Override
    public void animate(
            JsonModel<DuskShade> m,
            DuskShade shade,
            float limbSwing,
            float limbSwingAmount,
            float age,
            float yaw,
            float pitch) {
        float partial = Minecraft.m_91087_().m_91296_();
        float t = age + shade.m_19879_() * 13.0F; // decorrelate a crowd of shades
        float run = Math.min(1.0F, limbSwingAmount * 1.6F);
        float attack = shade.m_21324_(partial); // 0..1 across the attack swing
        float pinch = shade.blinkProgress(partial); // 0..1 while blinking
        boolean lit = shade.isLit();

        // The body hovers, leans into the run and thins while blinking.
        ModelPart body = m.part("body");
        body.f_104201_ += -1.6F + Mth.m_14031_(t * 0.08F) * 1.3F;
        body.f_104203_ = 0.14F + run * 0.30F + Mth.m_14031_(t * 0.05F) * 0.02F;
        body.f_104205_ = Mth.m_14031_(t * 0.06F) * 0.05F;
        // Thin and stretched while blinking.
        body.f_233553_ = 1.0F - pinch * 0.82F;
        body.f_233555_ = 1.0F - pinch * 0.82F;
        body.f_233554_ = 1.0F + pinch * 0.18F;

        ModelPart head = m.part("head");
        // DEG is π/180, so ±60 degrees becomes about ±1.047 radians.
        head.f_104204_ = Mth.m_14036_(yaw, -60.0F, 60.0F) * DEG;
        // The 0.12 resting tilt is cancelled exactly at full run.
        head.f_104203_ = pitch * DEG * 0.85F + 0.12F - run * 0.12F;
        head.f_104205_ = Mth.m_14031_(t * 0.045F) * 0.05F;

        m.part("hood_peak").f_104203_ = -0.14F + Mth.m_14031_(t * 0.1F) * 0.05F;

        // The crown shivers quickly when lit and sways slowly otherwise.
        float shiver = lit ? Mth.m_14031_(t * 2.4F) * 0.1F : Mth.m_14031_(t * 0.07F) * 0.03F;
        m.part("crown").f_104205_ = shiver;
        // The side pieces mirror each other and move 1.4 times as far as the centre.
        m.part("crown_l").f_104205_ = -0.38F + shiver * 1.4F;
        m.part("crown_r").f_104205_ = 0.38F - shiver * 1.4F;

        // Veils stream back when it drifts and billow while idle.
        m.part("veil_l").f_104205_ = 0.10F + Mth.m_14031_(t * 0.09F) * 0.05F + run * 0.18F;
        m.part("veil_r").f_104205_ = -0.10F - Mth.m_14031_(t * 0.09F + 1.2F) * 0.05F - run * 0.18F;
        m.part("veil_l").f_104203_ = run * 0.30F + Mth.m_14031_(t * 0.11F) * 0.04F;
        m.part("veil_r").f_104203_ = run * 0.30F + Mth.m_14031_(t * 0.11F + 0.8F) * 0.04F;

        // Both arms sway, swing with the run and thrust forward on attack.
        float strike = Mth.m_14031_(attack * (float) Math.PI);
        // side is +1 for the right arm and −1 for the left. It mirrors the z angle and offsets the
        // left arm's swing by π so the two alternate.
        arm(m, "arm_r", "hand_r", 1.0F, t, limbSwing, run, strike);
        arm(m, "arm_l", "hand_l", -1.0F, t, limbSwing, run, strike);

        // Tatters flutter on offset phases and stream back with the run.
        for (int i = 0; i < TATTERS.length; i++) {
            ModelPart tat = m.part(TATTERS[i]);
            float phase = i * 1.3F;
            // Even-indexed tatters carry an extra 0.05 base tilt so neighbours don't line up.
            tat.f_104203_ = Mth.m_14031_(t * 0.13F + phase) * 0.10F + run * 0.45F + (i % 2 == 0 ? 0.05F : 0.0F);
            tat.f_104205_ += Mth.m_14089_(t * 0.11F + phase) * 0.07F;
        }

        // Soul-shards orbit and bob at different phases.
        ModelPart shards = m.part("shards");
        // This angle keeps growing with t, at 0.045 per unit.
        shards.f_104204_ = t * 0.045F;
        shards.f_104201_ += Mth.m_14031_(t * 0.1F) * 0.8F;
        // Phase steps of 2.1 total about 6.3, which spreads the three shards roughly evenly around
        // one cycle.
        m.part("shard_a").f_104201_ += Mth.m_14031_(t * 0.13F) * 1.2F;
        m.part("shard_b").f_104201_ += Mth.m_14031_(t * 0.13F + 2.1F) * 1.2F;
        m.part("shard_c").f_104201_ += Mth.m_14031_(t * 0.13F + 4.2F) * 1.2F;
    }

    private static void arm(
            JsonModel<DuskShade> m, String arm, String hand, float side, float t, float limbSwing, float run, float strike) {
        ModelPart a = m.part(arm);
        a.f_104203_ = Mth.m_14031_(t * 0.07F + side) * 0.06F
                + Mth.m_14089_(limbSwing * 0.6662F + (side > 0 ? 0.0F : (float) Math.PI)) * 0.55F * run
                - strike * 1.9F;
        // z is added to the existing angle, whereas x is replaced.
        a.f_104205_ += side * (0.05F + Mth.m_14031_(t * 0.05F) * 0.03F) + strike * side * 0.25F;
        ModelPart h = m.part(hand);
        h.f_104203_ = -strike * 0.5F + Mth.m_14031_(t * 0.09F + side) * 0.08F;
        h.f_104205_ = side * strike * 0.35F;
    }
}
