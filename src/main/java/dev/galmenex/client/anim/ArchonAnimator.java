package dev.galmenex.client.anim;

import dev.galmenex.client.model.Animator;
import dev.galmenex.client.model.JsonModel;
import dev.galmenex.content.boss.ArchonEntity;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * The boss's full animation: the three rotating rings (faster while charged, slower when
 * stunned, faster still when dying), the cape, idly drifting arms, and one distinct
 * arm/body arrangement per attack animation. In phase 3 the second arm joins the beam pose.
 */
public final class ArchonAnimator implements Animator<ArchonEntity> {

    // idle arms: front of the torso, slightly hung, with a barely-there drift
    private static final float IDLE_X = -0.18f;
    private static final float IDLE_Z = 0.2f;

    /**
     * Quarter turn in radians. The beam pose eases the leveled arms to -HALF_PI.
     */
    private static final float HALF_PI = 1.5707964f;

    /** Smoothstep ease-in-out over a 0..1 progress. */
    private static float smooth(float t) {
        // For t inside 0..1 the curve is flat at both ends: smooth(0.25) = 0.15625, smooth(0.5) =
        // 0.5. Moves below divide elapsed ticks by a duration, so the argument passes 1 once that
        // many ticks have elapsed.
        t = Mth.m_14036_(t, 0.0f, 1.0f);
        return t * t * (3 - 2 * t);
    }

    /** Linear interpolation. */
    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    @Override
    public void animate(JsonModel<ArchonEntity> model, ArchonEntity boss, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        int anim = boss.attackAnimation();
        float t = ageInTicks - boss.animStart(); // progress within the current move
        float charge = boss.charge();
        boolean stunned = boss.isStunned();
        boolean dying = boss.f_20919_ > 0;
        int phase = boss.phase();

        // ---- the three rotating rings, spinning faster with charge ----
        float spin = 1.0f + charge * 5.0f + (dying ? 5.0f : 0.0f) - (stunned ? 0.7f : 0.0f);
        // Examples of spin: 1 at rest, 0.3 stunned, 6 fully charged, 11 fully charged and dying.
        // Because spin multiplies ageInTicks, a change in spin also jumps the current angle, not
        // only the speed.
        model.part("ring_a").f_104205_ = ageInTicks * 0.035f * spin; // roll (Z)
        model.part("ring_b").f_104203_ = ageInTicks * 0.027f * spin; // tilt (X)
        model.part("ring_c").f_104204_ = -ageInTicks * 0.045f * spin; // yaw (Y)
        model.part("crown").f_104204_ = ageInTicks * 0.02f * (1.0f + charge * 3.0f);

        // drift-bob; ragged cape tips rustle
        model.part("body").f_104201_ += Mth.m_14031_(ageInTicks * 0.07f) * 1.6f;
        // These loops assume eight tatter parts and three cape parts. The index shifts each part's
        // phase so neighbours swing out of step.
        for (int i = 0; i < 8; i++) {
            ModelPart tatter = model.part("tatter_" + i);
            tatter.f_104203_ = Mth.m_14031_(ageInTicks * 0.12f + i) * 0.28f;
            tatter.f_104205_ = Mth.m_14089_(ageInTicks * 0.1f + i * 1.7f) * 0.2f;
        }
        for (int i = 0; i < 3; i++) {
            model.part("cape_" + i).f_104203_ = 0.14f + Mth.m_14031_(ageInTicks * 0.09f + i * 0.8f) * 0.1f;
        }

        // the clock pulses, swelling with the charge
        float pulse = 1.0f + 0.04f * Mth.m_14031_(ageInTicks * 0.16f) + 0.28f * charge;
        ModelPart clock = model.part("clock");
        clock.f_233553_ = pulse;
        clock.f_233554_ = pulse;

        // ---- arms: idle drift, then the per-attack arrangement ----
        float rX = IDLE_X + Mth.m_14031_(ageInTicks * 0.06f) * 0.05f;
        // The left arm's drift is offset by 1.3 so the arms do not move in unison. The Z defaults
        // mirror each other as IDLE_Z and -IDLE_Z.
        float lX = IDLE_X + Mth.m_14031_(ageInTicks * 0.06f + 1.3f) * 0.05f;
        float rZ = IDLE_Z, lZ = -IDLE_Z;
        float rF = -0.35f, lF = -0.35f;
        float rYaw = 0.0f, lYaw = 0.0f;
        float lean = 0.0f;
        float headX = 0.0f;

        // Each case overwrites only the values its pose needs. Everything else keeps the idle
        // defaults above, and an unknown animation id hits default and keeps the idle pose.
        switch (anim) {
            case 1 -> { // raise both fists, coil, slam down
                float raise = smooth(t / 20.0f);                 // windup ease 0..1
                float slam = smooth((t - 28) / 5.0f);            // impact ease after 28
                // Nested lerp: raise's argument reaches 1 at tick 20, carrying the arms toward
                // -2.75. Slam's argument runs 0..1 across ticks 28..33, bringing them to -0.45.
                float target = lerp(lerp(IDLE_X, -2.75f, raise), -0.45f, slam);
                // lZ = -(rZ = v) sets the right value and mirrors it to the left in one statement.
                // The cases below use the same pattern to keep the arms symmetric.
                lX = rX = target;
                lZ = -(rZ = 0.3f);
                // raise * (1 - slam) bends the forearms while raised and straightens them back to
                // -0.25 as the slam lands.
                rF = lF = lerp(-0.25f, -0.9f, raise * (1 - slam));
                lean = -0.08f * raise + 0.32f * slam;            // lean back, then slam forward
            }
            case 2 -> { // beam: right arm levels; in phase 3 the left arm levels too
                float lock = smooth(t / 14.0f);
                rX = lerp(IDLE_X, -HALF_PI, lock);               // main arm leveled
                rF = lerp(-0.35f, 0.0f, lock);
                rZ = lerp(0.2f, 0.0f, lock);
                // The left arm's yaw reaches pi at full lock, a half turn.
                if (phase >= 3) {                                // second arm, turned around
                    lX = lerp(IDLE_X, -HALF_PI, lock);
                    lYaw = 3.1415927f * lock;
                    lF = lerp(-0.35f, 0.0f, lock);
                    lZ = lerp(-0.2f, 0.0f, lock);
                } else {                                         // off-hand guards low
                    lX = lerp(IDLE_X, 0.3f, lock);
                    lZ = lerp(-0.2f, -0.55f, lock);
                }
            }
            case 3 -> { // arms up, then flung out at the release
                float raise = smooth(t / 10.0f);
                float throwOut = smooth((t - 26) / 6.0f);
                float target = lerp(lerp(IDLE_X, -1.2f, raise), -0.5f, throwOut);
                lX = rX = target;
                // At full raise and full throw-out, rZ = -0.25 + 0.9 = 0.65, and lZ is its mirror.
                lZ = -(rZ = lerp(0.2f, -0.25f, raise) + 0.9f * throwOut);
                rF = lF = lerp(-0.35f, -1.1f, raise);
            }
            case 4 -> { // arms flung wide, forearms braced
                float fling = smooth(t / 12.0f);
                lX = rX = lerp(IDLE_X, -0.35f, fling);
                lZ = -(rZ = lerp(0.2f, 1.85f, fling));
                rF = lF = lerp(-0.35f, -0.2f, fling);
            }
            case 5 -> { // arms drive forward and down, body pitched into it, head dipped
                float push = smooth(t / 10.0f);
                lX = rX = lerp(IDLE_X, 0.55f, push);
                lZ = -(rZ = lerp(0.2f, 0.5f, push));
                lean = 0.22f * push;                             // forward crouch
                headX = 0.25f * push;                            // chin down
            }
            case 6 -> { // both arms raised, leaning back
                float grip = smooth(t / 14.0f);
                lX = rX = lerp(IDLE_X, -2.5f, grip);
                lZ = -(rZ = lerp(0.2f, 0.65f, grip));
                lF = rF = -0.2f;
                lean = -0.1f * grip;                             // lean back, pulling
            }
            case 7 -> { // both arms forward and trembling, forearms raised
                float chan = smooth(t / 12.0f);
                // The tremble is scaled by chan, so it is absent at the start of the move and full
                // once the pose has eased in.
                rX = lX = lerp(IDLE_X, -0.95f, chan) + Mth.m_14031_(ageInTicks * 0.4f) * 0.08f * chan;
                lZ = -(rZ = lerp(0.2f, -0.45f, chan));
                lF = rF = lerp(-0.35f, -1.2f, chan);
            }
            case 8 -> { // fists hammer down, body punches forward
                float hammer = smooth(t / 8.0f);
                lX = rX = lerp(IDLE_X, 0.95f, hammer);
                lZ = -(rZ = lerp(0.2f, 0.18f, hammer));
                lean = 0.55f * hammer;                           // body weight into the slam
                headX = -0.2f * hammer;
            }
            case 9 -> { // arms swept wide, leaning back, head raised
                float cross = smooth(t / 16.0f);
                lX = rX = lerp(IDLE_X, -0.3f, cross);
                lZ = -(rZ = lerp(0.2f, 1.6f, cross));
                lF = rF = -0.15f;
                lean = -0.18f * cross;
                headX = -0.25f * cross;
            }
            default -> { }
        }

        // Stunned and dying run after the switch and replace its pose. Dying comes last, so a boss
        // that is both shows the dying pose.
        if (stunned) { // arms out loose, head dropped
            lX = rX = 0.3f;
            lZ = -(rZ = 0.3f);
            lF = rF = -0.1f;
            headX = 0.6f;
            lean = 0.12f;
            // ring_a gets a fixed value here, while ring_c adds to the value it already holds.
            model.part("ring_a").f_104203_ = 0.35f; // the rings tilt
            model.part("ring_c").f_104203_ += 0.2f;
        }
        if (dying) { // thrown wide, body seizing
            float spasm = Mth.m_14031_(ageInTicks * 2.7f) * 0.04f;
            lX = rX = -0.4f;
            lZ = -(rZ = 1.4f + spasm);
            headX = -0.7f;
            lean = -0.2f;
            model.part("body").f_104200_ += Mth.m_14031_(ageInTicks * 3.1f) * 0.9f; // shaking apart
        }

        // apply the arm, head and body pose
        model.part("arm_r").f_104203_ = rX;
        model.part("arm_r").f_104205_ = rZ;
        model.part("arm_r").f_104204_ = rYaw;
        model.part("arm_l").f_104203_ = lX;
        model.part("arm_l").f_104205_ = lZ;
        model.part("arm_l").f_104204_ = lYaw;
        model.part("forearm_r").f_104203_ = rF;
        model.part("forearm_l").f_104203_ = lF;
        // Look inputs are in degrees. They are converted to radians and damped, pitch by 0.3 and
        // yaw by 0.5 after the ±35 bound, so the head follows the look only partly.
        model.part("head").f_104203_ = headX + headPitch * DEG * 0.3f;
        model.part("head").f_104204_ = Mth.m_14036_(netHeadYaw, -35.0f, 35.0f) * DEG * 0.5f;
        // lean stays 0 unless a move, stun or death set it.
        model.part("body").f_104203_ = lean;
    }
}
