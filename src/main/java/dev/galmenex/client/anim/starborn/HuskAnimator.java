/*
 * Poses the husk model each frame from its state. The switch copies or blends fixed seven-entry
 * target poses and sets crystal scale, eye scale, tremble and whether walking motion applies. The
 * pose is then written onto the named parts. Later layers add onto those angles in a fixed order:
 * stride and breathing when walking, then tremble, hurt recoil, crystal and eye scaling, and last
 * the death collapse, which also overwrites arm pitch. blend and ease supply the smooth
 * interpolation between poses.
 */
package dev.galmenex.client.anim.starborn;

import dev.galmenex.client.model.Animator;
import dev.galmenex.client.model.JsonModel;
import dev.galmenex.content.starborn.mob.MeteoricHusk;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Motions for {@link MeteoricHusk} states, procedural only: the body geometry is static
 * and everything here animates via pose transforms and model scale.
 */
public final class HuskAnimator implements Animator<MeteoricHusk> {

    // Indices into a pose array.
    private static final int TORSO = 0;
    /**
     * Each constant is the slot where a value sits in the target arrays below, so the arrays must
     * keep this order and a length of seven.
     */
    private static final int HEAD = 1;
    private static final int ARM_X = 2;
    private static final int ARM_Z = 3;
    private static final int FORE = 4;
    private static final int LEG = 5;
    private static final int ROOT_Y = 6;

    // Pose targets: { torso, head, armX, armZ, fore, leg, rootY }.
    private static final float[] DORMANT = {0.95F, 0.65F, -0.9F, 0.05F, -1.0F, -1.15F, 6.4F};
    private static final float[] STAND = {0.14F, -0.08F, 0.0F, 0.07F, -0.25F, 0.0F, 0.0F};
    private static final float[] ROAR = {-0.22F, -0.42F, -0.65F, 0.95F, -0.5F, 0.05F, 0.0F};
    private static final float[] RAISED = {-0.34F, -0.38F, -2.7F, 0.14F, -0.3F, 0.12F, 0.0F};
    private static final float[] SLAMMED = {0.62F, 0.32F, -0.5F, 0.06F, -0.55F, -0.06F, 1.2F};

    @Override
    public void animate(
            JsonModel<MeteoricHusk> m,
            MeteoricHusk husk,
            float limbSwing,
            float limbSwingAmount,
            float age,
            float yaw,
            float pitch) {
        // partial is how far age runs past husk.f_19797_, so the state and death timers below
        // advance smoothly between whole steps.
        float partial = age - husk.f_19797_;
        float t = husk.stateAge(partial);
        int state = husk.state();
        // death ramps from 0 to 1 over 20 units; for example, f_20919_ = 10 with partial 0.5 gives
        // 10.5 / 20 = 0.525.
        float death = husk.f_20919_ > 0 ? Mth.m_14036_((husk.f_20919_ + partial) / 20.0F, 0.0F, 1.0F) : 0.0F;
        // The divisor is held at one or more so a zero duration cannot divide by zero; hurt falls
        // from 1 toward 0 as the remaining count drops.
        float hurt = husk.f_20916_ > 0
                ? Mth.m_14036_((husk.f_20916_ - partial) / Math.max(1, husk.f_20917_), 0.0F, 1.0F)
                : 0.0F;

        float[] pose = new float[7];
        float crystals = 1.0F;
        float eyes = 1.0F;
        float tremble = 0.0F; // amount of shaking
        boolean walking = false;

        switch (state) {
            case MeteoricHusk.DORMANT -> {
                System.arraycopy(DORMANT, 0, pose, 0, 7);
                crystals = 0.55F; // dim
                eyes = 0.0F;
                float breath = Mth.m_14031_(age * 0.07F) * 0.015F;
                pose[TORSO] += breath;
            }
            case MeteoricHusk.AWAKENING -> {
                // Knelt -> struggle upright -> roar.
                float p = Mth.m_14036_(t / MeteoricHusk.AWAKEN_TICKS, 0.0F, 1.0F);
                if (p < 0.25F) {
                    System.arraycopy(DORMANT, 0, pose, 0, 7);
                    // Tremble builds through the first quarter, from 0.3 at p = 0 to 1.05 at p =
                    // 0.25.
                    tremble = 0.3F + p * 3.0F;
                } else if (p < 0.72F) {
                    blend(DORMANT, STAND, ease((p - 0.25F) / 0.47F), pose);
                    tremble = 0.9F * (1.0F - (p - 0.25F) / 0.47F);
                } else {
                    // At p = 0.82 the input is 0.1 / 0.2 = 0.5, and ease(0.5) = 0.5, so the pose
                    // is halfway to the roar.
                    blend(STAND, ROAR, ease((p - 0.72F) / 0.20F), pose);
                    if (p > 0.92F) {
                        // Blending ROAR with itself at t = 1 copies ROAR into pose, replacing the
                        // eased result.
                        blend(ROAR, ROAR, 1.0F, pose); // hold roar
                    }
                }
                // Crystals scale from 0.55 to 1.1 as p goes from 0.1 to 0.9; at p = 0.5 the factor
                // is 0.5, which gives 0.825.
                crystals = Mth.m_14179_(Mth.m_14036_((p - 0.1F) / 0.8F, 0.0F, 1.0F), 0.55F, 1.1F);
                // Eyes stay dark until p = 0.55 and reach full by 0.67, then flicker between 0.6
                // and 1.0 of that level.
                eyes = p < 0.55F ? 0.0F : Mth.m_14036_((p - 0.55F) / 0.12F, 0.0F, 1.0F)
                        * (0.8F + 0.2F * Mth.m_14031_(age * 1.9F));
            }
            case MeteoricHusk.WINDUP -> {
                float p = Mth.m_14036_(t / MeteoricHusk.WINDUP_TICKS, 0.0F, 1.0F);
                if (p < 0.8F) {
                    blend(STAND, RAISED, ease(p / 0.8F), pose);
                } else {
                    System.arraycopy(RAISED, 0, pose, 0, 7);
                    tremble = 0.35F; // gathering
                }
                // By the end of the windup, crystals reach 1.30 and eyes reach 1.35.
                crystals = 1.0F + 0.30F * p;
                eyes = 1.0F + 0.35F * p;
            }
            case MeteoricHusk.RECOVER -> {
                float p = Mth.m_14036_(t / MeteoricHusk.RECOVER_TICKS, 0.0F, 1.0F);
                if (p < 0.4F) {
                    // s uses raw state age over 3, so the slam completes within 3 units whatever
                    // RECOVER_TICKS is. Squaring s makes the arm start slow and then speed up.
                    float s = Mth.m_14036_(t / 3.0F, 0.0F, 1.0F);
                    blend(RAISED, SLAMMED, s * s, pose); // accelerating descent
                    tremble = (1.0F - p / 0.4F) * 0.4F;
                } else {
                    blend(SLAMMED, STAND, ease((p - 0.4F) / 0.6F), pose);
                }
                crystals = 1.0F + 0.2F * (1.0F - p);
            }
            default -> {
                System.arraycopy(STAND, 0, pose, 0, 7);
                walking = true;
                // The 14-unit cross-fade applies only right after awakening, so the roar pose and
                // the 1.1 crystal scale ease back to standing.
                if (husk.previousState() == MeteoricHusk.AWAKENING && t < 14.0F) {
                    // Cross-fade out of the roar pose so awakening doesn't snap.
                    blend(ROAR, STAND, ease(t / 14.0F), pose);
                    crystals = Mth.m_14179_(ease(t / 14.0F), 1.1F, 1.0F);
                }
            }
        }

        ModelPart root = m.part("root");
        ModelPart torso = m.part("torso");
        ModelPart head = m.part("head");
        ModelPart armL = m.part("arm_l");
        ModelPart armR = m.part("arm_r");
        ModelPart foreL = m.part("forearm_l");
        ModelPart foreR = m.part("forearm_r");
        ModelPart legL = m.part("leg_l");
        ModelPart legR = m.part("leg_r");

        // The root offset is added to its current value, while the joint angles below are
        // overwritten.
        root.f_104201_ += pose[ROOT_Y];
        torso.f_104203_ = pose[TORSO];
        head.f_104203_ = pose[HEAD];
        armL.f_104203_ = pose[ARM_X];
        armR.f_104203_ = pose[ARM_X];
        armL.f_104205_ = pose[ARM_Z];
        // The right arm's roll is negated so the two arms splay out as mirror images.
        armR.f_104205_ = -pose[ARM_Z];
        foreL.f_104203_ = pose[FORE];
        foreR.f_104203_ = pose[FORE];
        legL.f_104203_ = pose[LEG];
        legR.f_104203_ = pose[LEG];

        if (walking && limbSwingAmount > 0.01F) {
            float a = Math.min(1.0F, limbSwingAmount * 1.4F);
            // s swings between -1 and 1 over the stride, and the left and right limbs use opposite
            // signs so they alternate.
            float s = Mth.m_14089_(limbSwing * 0.5F);
            legL.f_104203_ += s * 0.85F * a;
            legR.f_104203_ -= s * 0.85F * a;
            armL.f_104203_ -= s * 0.45F * a;
            armR.f_104203_ += s * 0.45F * a;
            // A little torso sway with the stride; the head counters it.
            torso.f_104204_ = Mth.m_14031_(limbSwing * 0.5F) * 0.14F * a;
            head.f_104204_ = -torso.f_104204_ * 0.8F;
            // abs(s) peaks twice per cycle, which leans the torso forward on every step.
            torso.f_104203_ += Math.abs(s) * 0.05F * a;
            // Heavy tread: the mass drops on each planted foot.
            root.f_104201_ += Math.abs(Mth.m_14031_(limbSwing * 0.5F)) * 0.9F * a;
        }
        if (walking) {
            // Breathing.
            torso.f_104203_ += Mth.m_14031_(age * 0.1F) * 0.012F;
        }

        if (tremble > 0.0F) {
            // k turns tremble into an angle; a tremble of 1 gives about 0.035 radians of roll. The
            // root's sideways jitter uses a larger multiplier because it is a position.
            float k = tremble * 0.035F;
            torso.f_104205_ = Mth.m_14031_(age * 3.1F) * k;
            torso.f_104204_ += Mth.m_14031_(age * 2.3F + 1.0F) * k;
            head.f_104205_ = Mth.m_14031_(age * 3.7F) * k * 1.5F;
            root.f_104200_ += Mth.m_14031_(age * 4.3F) * tremble * 0.35F;
        }

        if (hurt > 0.0F) {
            // Hurt pitches the torso and head forward in proportion to the recoil fraction.
            torso.f_104203_ += hurt * 0.12F;
            head.f_104203_ += hurt * 0.20F;
            torso.f_104205_ += Mth.m_14031_(age * 2.4F) * 0.05F * hurt; // recoil
        }

        // Crystals: scale pulses with a per-shard shimmer.
        float shimmer = Mth.m_14031_(age * 0.17F) * 0.05F;
        String[] shards = {"bc_0", "bc_1", "bc_2", "bc_3", "bc_4", "hc_0", "hc_1", "pc_l", "pc_r", "heart"};
        for (int i = 0; i < shards.length; i++) {
            // i % 3 gives shards shimmer weights of 1.0, 1.4 and 1.8, and i * 1.3 offsets each
            // shard's wobble phase. For example, shard 4 uses weight 1.4.
            float s = crystals * (1.0F + shimmer * (1.0F + (i % 3) * 0.4F)
                    + Mth.m_14031_(age * 0.11F + i * 1.3F) * 0.03F);
            ModelPart part = m.part(shards[i]);
            part.f_233553_ = s;
            part.f_233554_ = s;
            part.f_233555_ = s;
        }

        // Eyes: dark while dormant, lighting up during the waking.
        float eyeS = Math.max(0.0F, eyes);
        for (String eye : new String[] {"eye_l", "eye_r"}) {
            ModelPart part = m.part(eye);
            part.f_233553_ = eyeS;
            // During the windup the eyes are squashed to 0.8 of their height.
            part.f_233554_ = eyeS * (state == MeteoricHusk.WINDUP ? 0.8F : 1.0F);
            part.f_233555_ = eyeS;
        }

        if (death > 0.0F) {
            // Collapse: squash and sink the whole model.
            float s = 1.0F - 0.55F * death;
            root.f_233554_ = s;
            // At death = 1, s is 0.45 and the root drops by 24 × 0.55 = 13.2.
            root.f_104201_ += 24.0F * (1.0F - s);
            torso.f_104203_ += death * 0.7F;
            head.f_104203_ += death * 0.5F;
            // Arm pitch is pulled toward -0.6 as death rises, overriding every earlier arm motion.
            armL.f_104203_ = Mth.m_14179_(death, armL.f_104203_, -0.6F);
            armR.f_104203_ = Mth.m_14179_(death, armR.f_104203_, -0.6F);
            // The tremor shrinks as the collapse completes and stops at death = 1.
            root.f_104200_ += Mth.m_14031_(age * 4.0F) * (1.0F - death) * 0.6F; // crumbling tremor
        }
    }

    /**
     * Smoothstep on a clamped input: ease(0.25) = 0.15625 and ease(0.5) = 0.5, with zero slope at
     * both ends.
     */
    private static float ease(float t) {
        t = Mth.m_14036_(t, 0.0F, 1.0F);
        return t * t * (3.0F - 2.0F * t);
    }

    /**
     * Loops over out's length, so a and b need at least that many entries. A t of 0 yields a and a
     * t of 1 yields b.
     */
    private static void blend(float[] a, float[] b, float t, float[] out) {
        for (int i = 0; i < out.length; i++) {
            out[i] = Mth.m_14179_(t, a[i], b[i]);
        }
    }
}
