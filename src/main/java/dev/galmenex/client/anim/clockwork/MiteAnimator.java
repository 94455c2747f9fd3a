package dev.galmenex.client.anim.clockwork;

import dev.galmenex.client.model.Animator;
import dev.galmenex.client.model.JsonModel;
import dev.galmenex.content.clockwork.mob.TickMite;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Skitterling kinematics: six alternating-tripod legs with the {@code leg_r}/
 * {@code leg_l} pivots poking outward at ±0.4 rad. The animator preserves
 * those fan angles and overlays a swing about Y plus a small Z lift so the
 * tip drives a walk cycle. The {@code key} always winds; the {@code timer}
 * shows and pulses only while ticking.
 */
public final class MiteAnimator implements Animator<TickMite> {

    private static final String[] RIGHT = {"leg_r0", "leg_r1", "leg_r2"};
    private static final String[] LEFT = {"leg_l0", "leg_l1", "leg_l2"};
    private static final String[] RIGHT_FOOT = {"foot_r0", "foot_r1", "foot_r2"};
    private static final String[] LEFT_FOOT = {"foot_l0", "foot_l1", "foot_l2"};
    /**
     * Indexed by leg pair. The right side negates it and the left keeps it, so the two sides fan
     * as mirror images.
     */
    private static final float[] FAN = {0.4f, 0f, -0.4f};

    @Override
    public void animate(JsonModel<TickMite> m, TickMite e, float swing, float speed, float age,
                        float netHeadYaw, float headPitch) {
        float partial = age - e.f_19797_;
        boolean ticking = e.isTicking();

        // Gait amplitude grows with speed and saturates at a speed of about 0.45 (1 / 2.2).
        float walk = Math.min(1f, speed * 2.2f);
        float s = swing * 1.7f;
        for (int i = 0; i < 3; i++) {
            // Alternating tripods — group A (right0, left1, right2) leads group B (left0, right1, left2).
            float phaseR = (i % 2 == 0) ? 0f : (float) Math.PI;
            // Pairs 0 and 2 share a phase and pair 1 sits π away. Each left leg is a further π
            // off, which forms the two tripods.
            float phaseL = phaseR + (float) Math.PI;
            float swingR = Mth.m_14089_(s + phaseR);
            float swingL = Mth.m_14089_(s + phaseL);
            ModelPart r = m.part(RIGHT[i]);
            ModelPart l = m.part(LEFT[i]);
            // Preserve the static fan; overlay a yaw swing about the leg's
            // own pivot so the tip arcs along its splayed direction. The
            // left side is mirrored.
            r.f_104204_ = -FAN[i] + swingR * 0.5f * walk;
            l.f_104204_ = FAN[i] - swingL * 0.5f * walk;
            // Lift on swing-positive — the tip path becomes a small
            // outward-and-up arc rather than collapsing flat.
            r.f_104205_ += Math.max(0f, Mth.m_14031_(s + phaseR)) * 0.55f * walk;
            l.f_104205_ -= Math.max(0f, Mth.m_14031_(s + phaseL)) * 0.55f * walk;
            // Foot bends into the lift so the foot tip clears the ground.
            m.part(RIGHT_FOOT[i]).f_104205_ -= Math.max(0f, Mth.m_14031_(s + phaseR)) * 0.3f * walk;
            m.part(LEFT_FOOT[i]).f_104205_ += Math.max(0f, Mth.m_14031_(s + phaseL)) * 0.3f * walk;
            if (ticking) {
                // While ticking, the legs rise by a fixed 0.18 with ±0.08 shake, phased per pair
                // so they don't quiver in unison.
                float shake = Mth.m_14031_(age * 2.6f + i * 1.7f) * 0.08f;
                r.f_104205_ += 0.18f + shake;
                l.f_104205_ -= 0.18f + shake;
            }
        }

        // Body: small squish bob at twice stride + lowered hover so the abdomen sits low.
        ModelPart body = m.part("body");
        body.f_104201_ += Mth.m_14031_(s * 2f) * 0.5f * walk - 0.25f;
        body.f_104203_ = Mth.m_14031_(s) * 0.06f * walk;
        ModelPart head = m.part("head");
        // Converts degrees to radians, with yaw held to ±40° and pitch to ±30°.
        head.f_104204_ = Ease.clamp(netHeadYaw, -40f, 40f) * DEG;
        head.f_104203_ = Ease.clamp(headPitch, -30f, 30f) * DEG + Mth.m_14031_(s * 2f) * 0.08f * walk;

        // Key: interpolated wind-up angle from the entity.
        m.part("key").f_104204_ = Mth.m_14179_(partial, e.keyAngleO, e.keyAngle);
        ModelPart timer = m.part("timer");
        // Written every frame, so the timer hides again as soon as ticking stops.
        timer.f_104207_ = ticking;
        if (ticking) {
            float fuse = e.fuse() - partial;
            // The beat quickens as the fuse runs down: fuse 30 gives a rate of 0.9 and fuse 0
            // gives 2.5. The pulse peaks at 1.26 (1 + 0.14 + 0.12) at fuse 0.
            float rate = 0.9f + (1f - fuse / TickMite.FUSE_TICKS) * 1.6f;
            float pulse = 1f + 0.14f * Math.max(0f, Mth.m_14031_(age * rate * 1.8f))
                    + (1f - fuse / TickMite.FUSE_TICKS) * 0.12f;
            body.f_233553_ = pulse;
            body.f_233554_ = pulse;
            body.f_233555_ = pulse;
            body.f_104205_ = Mth.m_14031_(age * 3.1f) * 0.07f;
            timer.f_233553_ = pulse;
            timer.f_233554_ = pulse;
        }
    }
}
