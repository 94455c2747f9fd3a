/*
 * Builds the Ember Colossus pose each frame by choosing keyframe arrays from the current attack
 * animation and its age in ticks, blending them into a fresh 12-slot pose, then layering the vent
 * and roar weights on top. The slots are written to the named parts, after which walking stride,
 * idle breathing, telegraph tremble, hurt flinch, vent doors, core and horn pulsing and the death
 * collapse are added as offsets. The static keyframes are only read and the pose array is new on
 * each call, so calls share no state. The order matters because the later steps add onto angles
 * that the pose write assigned.
 */
package dev.galmenex.client.anim.starborn;

import dev.galmenex.client.model.Animator;
import dev.galmenex.client.model.JsonModel;
import dev.galmenex.content.starborn.boss.EmberColossus;
import dev.galmenex.content.starborn.boss.MagmaLobAttack;
import dev.galmenex.content.starborn.boss.MoltenWave;
import dev.galmenex.content.starborn.boss.Stomp;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Phase-and-attack-aware animator with hand-keyframed pose blending done
 * numerically. Poses are driven by {@link EmberColossus}'s
 * {@code attackAnimation} / {@code attackAge} / {@code phase} values rather
 * than limb-swing speed.
 *
 * <p>Three attacks are keyframed (wave smash, ember lob, ground stomp), each
 * blended from and back to a shared neutral standing pose. Vent and roar
 * poses are blended on top by their own weights.
 *
 * <p>In phase 2 the stomp re-runs a second time in quick succession.
 *
 * <p>Pose numbers are blended in a local {@code float[12]} then written
 * explicitly to each named part.
 */
public final class ColossusAnimator implements Animator<EmberColossus> {

    /**
     * Slot indices into every 12-value pose array; each keyframe table must list its values in
     * this order, and N must match their length because arraycopy copies N values and blend loops
     * to out.length.
     */
    private static final int TORSO = 0, HEAD = 1;
    private static final int ARM_LX = 2, ARM_RX = 3;
    private static final int ARM_LZ = 4, ARM_RZ = 5;
    private static final int FORE_L = 6, FORE_R = 7;
    private static final int LEG_L = 8, LEG_R = 9;
    /** dy offset for the {@code root} part; 0 = grounded, positive = sink down. */
    private static final int ROOT_Y = 10;
    /** Torso yaw twist; the head counter-turns by half. */
    private static final int TWIST = 11;
    private static final int N = 12;

    /**
     * Neutral stance that each attack starts from and returns to, and the whole pose when the
     * attack matches no case.
     */
    private static final float[] STAND = {
        0.10f, -0.05f, 0.05f, 0.05f,
        0.10f, 0.10f,
        -0.2f, -0.2f,
        0.0f, 0.0f, 0f, 0f
    };

    /**
     * WAVE_UP raises both arms overhead; WAVE_DOWN smashes them down and its ROOT_Y of 3 sinks the
     * root 3 px at impact.
     */
    private static final float[] WAVE_UP = {
        -0.32f, -0.3f, -2.55f, -2.55f,
        0.18f, 0.18f,
        -0.3f, -0.3f,
        0.1f, 0.1f, 0f, 0f
    };
    private static final float[] WAVE_DOWN = {
        0.62f, 0.3f, -0.35f, -0.35f,
        0.1f, 0.1f,
        -0.5f, -0.5f,
        -0.05f, -0.05f, 3.0f, 0f
    };

    /**
     * Only the right arm winds back (-2.90 against -0.55), and TWIST swings from 0.35 to -0.4, so
     * head yaw, at minus half the twist, goes from -0.175 to 0.2.
     */
    private static final float[] LOB_UP = {
        -0.22f, -0.30f, -0.55f, -2.90f,
        0.10f, 0.25f,
        -0.5f, -0.40f,
        0.0f, 0.05f, 0f, 0.35f
    };
    private static final float[] LOB_THROW = {
        0.30f, 0.15f, -0.35f, -0.80f,
        0.10f, 0.15f,
        -0.3f, -0.50f,
        0.0f, 0.0f, 0.5f, -0.4f
    };

    /**
     * STOMP_UP lifts the right leg to -1.05 pitch; STOMP_DOWN plants it and sinks the root 2.5 px.
     */
    private static final float[] STOMP_UP = {
        -0.20f, -0.25f, -1.7f, -1.7f,
        0.35f, 0.35f,
        -0.5f, -0.5f,
        0.0f, -1.05f, 0f, 0f
    };
    private static final float[] STOMP_DOWN = {
        0.45f, 0.20f, -0.45f, -0.45f,
        0.10f, 0.10f,
        -0.40f, -0.40f,
        0.0f, 0.0f, 2.5f, 0f
    };

    /**
     * VENT_OPEN and ROAR are never timeline keys; they are only blended over the finished pose at
     * their own weights.
     */
    private static final float[] VENT_OPEN = {
        -0.22f, -0.40f, -0.35f, -0.35f,
        1.0f, 1.0f,
        -0.6f, -0.6f,
        0.05f, 0.05f, 1.5f, 0f
    };

    private static final float[] ROAR = {
        -0.30f, -0.55f, -0.7f, -0.7f,
        1.15f, 1.15f,
        -0.6f, -0.6f,
        0.05f, 0.05f, 0f, 0f
    };

    @Override
    public void animate(JsonModel<EmberColossus> m, EmberColossus boss, float swing, float speed, float age,
                        float netHeadYaw, float headPitch) {
        // Age is the tick count plus the partial tick, so subtracting the tick count leaves the
        // fraction used for interpolation.
        float partial = age - boss.f_19797_;
        int attack = boss.attackAnimation();
        float t = boss.attackAge(partial);
        // Grows from 0 to 1 over 20 ticks of dying; a death time of 10 at partial 0.5 gives 10.5 /
        // 20 = 0.525.
        float death = boss.f_20919_ > 0
                ? Mth.m_14036_((boss.f_20919_ + partial) / 20f, 0f, 1f) : 0f;
        // Share of the hurt duration still left, so the flinch fades out; max(1, …) avoids a zero
        // divisor.
        float hurt = boss.f_20916_ > 0
                ? Mth.m_14036_((boss.f_20916_ - partial) / Math.max(1, boss.f_20917_), 0f, 1f) : 0f;
        boolean phase2 = boss.phase() >= 1;
        float vent = boss.ventOpen(partial);
        float roar = boss.roarBlend(partial);

        float[] pose = new float[N];
        System.arraycopy(STAND, 0, pose, 0, N);
        float tremble = 0f;

        // Each attack runs rise, held telegraph, strike, hold and return against its TELEGRAPH
        // tick count; rises and returns use smoothstep, strikes use the accelerating square curve.
        switch (attack) {
            case EmberColossus.ANIM_WAVE -> {
                int wind = MoltenWave.TELEGRAPH;
                if (t < wind - 6) blend(STAND, WAVE_UP, ease(t / (wind - 6)), pose);
                else if (t < wind) { System.arraycopy(WAVE_UP, 0, pose, 0, N); tremble = 0.6f; }
                else if (t < wind + 3) blend(WAVE_UP, WAVE_DOWN, sq((t - wind) / 3f), pose);
                else if (t < wind + 10) System.arraycopy(WAVE_DOWN, 0, pose, 0, N);
                else blend(WAVE_DOWN, STAND, ease((t - wind - 10f) / 14f), pose);
            }
            case EmberColossus.ANIM_LOB -> {
                int wind = MagmaLobAttack.TELEGRAPH;
                if (t < wind - 4) blend(STAND, LOB_UP, ease(t / (wind - 4)), pose);
                else if (t < wind) { System.arraycopy(LOB_UP, 0, pose, 0, N); tremble = 0.3f; }
                else if (t < wind + 4) blend(LOB_UP, LOB_THROW, sq((t - wind) / 4f), pose);
                else blend(LOB_THROW, STAND, ease((t - wind - 4f) / 12f), pose);
            }
            case EmberColossus.ANIM_STOMP -> {
                int wind = Stomp.TELEGRAPH;
                if (t < wind - 4) blend(STAND, STOMP_UP, ease(t / (wind - 4)), pose);
                else if (t < wind) { System.arraycopy(STOMP_UP, 0, pose, 0, N); tremble = 0.5f; }
                else if (t < wind + 3) blend(STOMP_UP, STOMP_DOWN, sq((t - wind) / 3f), pose);
                else if (!phase2) {
                    if (t < wind + 8) System.arraycopy(STOMP_DOWN, 0, pose, 0, N);
                    else blend(STOMP_DOWN, STAND, ease((t - wind - 8f) / 12f), pose);
                } else {
                    int second = wind + Stomp.SECOND;
                    if (t < second - 8) System.arraycopy(STOMP_DOWN, 0, pose, 0, N);
                    else if (t < second - 1) blend(STOMP_DOWN, STOMP_UP, ease((t - second + 8f) / 7f), pose);
                    else if (t < second + 2) blend(STOMP_UP, STOMP_DOWN, sq((t - second + 1f) / 3f), pose);
                    else if (t < second + 8) System.arraycopy(STOMP_DOWN, 0, pose, 0, N);
                    else blend(STOMP_DOWN, STAND, ease((t - second - 8f) / 12f), pose);
                }
            }
            default -> { }
        }

        // Roar is applied after vent, so at full weight it overrides the vent pose; weights at or
        // below 0.001 are skipped.
        if (vent > 0.001f) blendOver(pose, VENT_OPEN, vent);
        if (roar > 0.001f) blendOver(pose, ROAR, roar);

        ModelPart root = m.part("root");
        ModelPart torso = m.part("torso");
        ModelPart head = m.part("head");
        ModelPart armL = m.part("arm_l");
        ModelPart armR = m.part("arm_r");
        ModelPart foreL = m.part("forearm_l");
        ModelPart foreR = m.part("forearm_r");
        ModelPart legL = m.part("leg_l");
        ModelPart legR = m.part("leg_r");

        // Added rather than assigned, so any offset the root already carries is kept; positive
        // values sink the body.
        root.f_104201_ += pose[ROOT_Y];
        torso.f_104203_ = pose[TORSO];
        torso.f_104204_ = pose[TWIST];
        head.f_104203_ = pose[HEAD];
        armL.f_104203_ = pose[ARM_LX];
        armR.f_104203_ = pose[ARM_RX];
        armL.f_104205_ = pose[ARM_LZ];
        // Negated so one positive ARM_RZ value rolls the right arm as the mirror of the left.
        armR.f_104205_ = -pose[ARM_RZ];
        foreL.f_104203_ = pose[FORE_L];
        foreR.f_104203_ = pose[FORE_R];
        legL.f_104203_ = pose[LEG_L];
        legR.f_104203_ = pose[LEG_R];
        head.f_104204_ = -pose[TWIST] * 0.5f;

        // Stride plays only with no attack, vents under 0.05 and some movement; legs swing in
        // opposite phase and each arm opposes its leg, and the abs-of-sine root bob peaks twice
        // per stride.
        if (attack == 0 && vent < 0.05f && speed > 0.01f) {
            float stride = Math.min(1f, speed * 1.5f);
            float s = Mth.m_14089_(swing * 0.42f);
            legL.f_104203_ += s * 0.75f * stride;
            legR.f_104203_ -= s * 0.75f * stride;
            armL.f_104203_ -= s * 0.40f * stride;
            armR.f_104203_ += s * 0.40f * stride;
            torso.f_104204_ += Mth.m_14031_(swing * 0.42f) * 0.10f * stride;
            torso.f_104203_ += Math.abs(s) * 0.04f * stride;
            root.f_104201_ += Math.abs(Mth.m_14031_(swing * 0.42f)) * 0.8f * stride;
        }

        torso.f_104203_ += Mth.m_14031_(age * 0.09f) * 0.012f;
        // Tremble is set only in the held telegraph frames, giving a torso roll wobble and a
        // sideways root shake.
        if (tremble > 0f) {
            float k = tremble * 0.03f;
            torso.f_104205_ = Mth.m_14031_(age * 3.1f) * k;
            root.f_104200_ += Mth.m_14031_(age * 4.1f) * tremble * 0.3f;
        }

        if (hurt > 0f) {
            torso.f_104203_ += hurt * 0.07f;
            head.f_104203_ += hurt * 0.12f;
        }

        // Lids and doors open in proportion to vent; the doors yaw in opposite directions so they
        // part.
        float openLid = vent * 1.95f;
        m.part("lid_l").f_104203_ = -openLid;
        m.part("lid_r").f_104203_ = -openLid;
        float door = vent * 1.85f;
        m.part("door_l").f_104204_ = door;
        m.part("door_r").f_104204_ = -door;

        // Core breathes by ±4 % and, with vents open, grows up to a further 10 % ±5 %; only the X
        // and Y scales are set.
        float coreS = 1f + Mth.m_14031_(age * 0.2f) * 0.04f
                + vent * (0.10f + Mth.m_14031_(age * 0.5f) * 0.05f);
        ModelPart core = m.part("core");
        core.f_233553_ = coreS;
        core.f_233554_ = coreS;
        // Horns pulse by ±12 % only in phase 2 and stay at scale 1 otherwise.
        float flare = 1f + (phase2 ? 0.12f * Mth.m_14031_(age * 0.3f) : 0f);
        for (String horn : new String[]{"horn_l", "horn_r"}) {
            ModelPart p = m.part(horn);
            p.f_233553_ = flare;
            p.f_233554_ = flare;
            p.f_233555_ = flare;
        }

        // At full death the root's Y scale halves and it drops 24 × 0.5 = 12 px, the arms settle
        // toward -0.5 pitch, and the sideways shake fades to nothing.
        if (death > 0f) {
            float s = 1f - 0.5f * death;
            root.f_233554_ = s;
            root.f_104201_ += 24f * (1f - s);
            torso.f_104203_ += death * 0.8f;
            head.f_104203_ += death * 0.6f;
            armL.f_104203_ = Mth.m_14179_(death, armL.f_104203_, -0.5f);
            armR.f_104203_ = Mth.m_14179_(death, armR.f_104203_, -0.5f);
            root.f_104200_ += Mth.m_14031_(age * 4f) * (1f - death) * 0.8f;
        }
    }

    /**
     * Smoothstep 3t² − 2t³ on the clamped input; 0.5 maps to 0.5 and 0.25 to 0.15625.
     */
    private static float ease(float t) {
        t = Mth.m_14036_(t, 0f, 1f);
        return t * t * (3f - 2f * t);
    }

    /**
     * Clamped square that starts slow and speeds up (0.5 gives 0.25), so strikes land hardest at
     * their end.
     */
    private static float sq(float t) {
        t = Mth.m_14036_(t, 0f, 1f);
        return t * t;
    }

    /**
     * Writes into out without touching a or b; both must hold at least out.length values.
     */
    private static void blend(float[] a, float[] b, float t, float[] out) {
        for (int i = 0; i < out.length; i++) out[i] = Mth.m_14179_(t, a[i], b[i]);
    }

    /**
     * Blends in place; weight 0 leaves the pose unchanged and weight 1 replaces it with the
     * target.
     */
    private static void blendOver(float[] pose, float[] target, float w) {
        for (int i = 0; i < pose.length; i++) pose[i] = Mth.m_14179_(w, pose[i], target[i]);
    }
}
