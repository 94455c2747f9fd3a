package dev.galmenex.client.anim.clockwork;

import dev.galmenex.client.model.Animator;
import dev.galmenex.client.model.JsonModel;
import dev.galmenex.content.clockwork.mob.ArmillaryGuardian;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Armillary Guardian kinematics. The three rings ({@code ring_0..2}, flat hoops in the data
 * model) spin about their own axis by the entity's interpolated ring angles and are tilted
 * about Z, so together they read as an armillary sphere round the {@code lens}. As the rings go
 * down they level out and fall to the floor. The slam reads from the synced wind-up and slam
 * age: fists rise over the telegraph and tremble, drive down on the slam, and the body
 * straightens again; while exposed the body slumps and the lens dims.
 */
public final class GuardianAnimator implements Animator<ArmillaryGuardian> {

    private static final String[] RINGS = {"ring_0", "ring_1", "ring_2"};
    /** Standing tilt of each ring about Z; the equator ring (2) is level. */
    private static final float[] TILT = {1.15f, -1.15f, 0f};
    /** Ring centre to floor in px, less one px per ring so the fallen rings stack. */
    private static final float DROP = 21f;

    @Override
    public void animate(JsonModel<ArmillaryGuardian> m, ArmillaryGuardian e, float swing, float speed,
                        float age, float netHeadYaw, float headPitch) {
        float partial = age - e.f_19797_;
        // 0 standing .. 1 collapsed, eased by the entity.
        float down = Mth.m_14179_(partial, e.ringsDownO, e.ringsDown);

        // Heavy, slow stride.
        float walk = Math.min(1f, speed * 1.6f);
        float s = swing * 0.5f;
        float c = Mth.m_14089_(s);
        m.part("leg_r").f_104203_ = c * 0.6f * walk;
        m.part("leg_l").f_104203_ = -c * 0.6f * walk;

        // raise: fists overhead (0..1); strike: weight of the slammed pose; tremble: late wind-up.
        float raise = 0f, strike = 0f, tremble = 0f;
        int telegraph = e.telegraph();
        int slam = e.slamAge();
        if (telegraph > 0) {
            // The synced count runs down from TELEGRAPH_TICKS; fists are up within 12 ticks.
            float t = ArmillaryGuardian.TELEGRAPH_TICKS - telegraph + partial;
            raise = Ease.out(t / 12f);
            tremble = Ease.clamp((t - 12f) / 12f, 0f, 1f);
        } else if (slam > 0) {
            // Slam age counts 1..14: the fists land within 1.5 ticks (accelerating), hold, and
            // come back up from tick 6.
            float t = slam + partial;
            float smash = Ease.clamp(t / 1.5f, 0f, 1f);
            smash *= smash;
            raise = 1f - smash;
            strike = smash * (1f - Ease.out((t - 6f) / 9f));
        }

        ModelPart body = m.part("body");
        // Drops on each planted foot, breathes, leans back to lift and crunches into the slam.
        body.f_104201_ += Math.abs(Mth.m_14031_(s)) * 0.8f * walk + Mth.m_14031_(age * 0.07f) * 0.3f
                + strike * 2.5f + down * 1.2f;
        body.f_104204_ = Mth.m_14031_(s) * 0.08f * walk;
        body.f_104203_ = -0.15f * raise + 0.35f * strike + 0.12f * down;
        body.f_104205_ = Mth.m_14031_(age * 2.9f) * 0.03f * tremble;

        ModelPart head = m.part("head");
        head.f_104204_ = Ease.clamp(netHeadYaw, -40f, 40f) * DEG;
        head.f_104203_ = Ease.clamp(headPitch, -25f, 25f) * DEG + 0.25f * down - 0.2f * raise;

        // Arms: the right arm counter-swings the right leg; raise and strike blend over that.
        float shake = Mth.m_14031_(age * 3.3f) * 0.05f * tremble;
        arm(m.part("arm_r"), m.part("forearm_r"), -c * 0.35f * walk, 1f, raise, strike, down, shake);
        arm(m.part("arm_l"), m.part("forearm_l"), c * 0.35f * walk, -1f, raise, strike, down, shake);

        // The lens swells through the wind-up and dims while exposed.
        float lensS = (1f + raise * (0.3f + 0.08f * Mth.m_14031_(age * 1.2f))) * (1f - 0.35f * down);
        ModelPart lens = m.part("lens");
        lens.f_233553_ = lensS;
        lens.f_233554_ = lensS;
        lens.f_233555_ = lensS;

        for (int i = 0; i < 3; i++) {
            ModelPart ring = m.part(RINGS[i]);
            // Spin about the ring's own axis (yaw is applied before the Z tilt).
            ring.f_104204_ = Mth.m_14179_(partial, e.ringAngleO[i], e.ringAngle[i]);
            // Levels out and falls as it goes down; wobbles while the fists are up.
            ring.f_104205_ = TILT[i] * (1f - down) + Mth.m_14031_(age * 1.7f + i * 2.1f) * 0.06f * raise;
            ring.f_104201_ += down * (DROP - i);
        }
    }

    /**
     * One arm: gait swing at rest, fists overhead by {@code raise}, driven down by
     * {@code strike}. {@code side} is +1 for the right arm (at -X) and -1 for the left.
     */
    private static void arm(ModelPart arm, ModelPart fore, float rest, float side, float raise,
                            float strike, float down, float shake) {
        float x = Ease.lerp(raise, rest + 0.2f * down, -2.7f + shake);
        arm.f_104203_ = Ease.lerp(strike, x, -0.45f);
        arm.f_104205_ = side * Ease.lerp(raise, 0.08f + 0.1f * down, 0.3f);
        fore.f_104203_ = Ease.lerp(strike, Ease.lerp(raise, -0.2f, -0.5f), -0.05f);
    }
}
