package dev.galmenex.client.anim.clockwork;

import dev.galmenex.client.model.Animator;
import dev.galmenex.client.model.JsonModel;
import dev.galmenex.content.clockwork.mob.MenderDrone;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Mender Drone kinematics: the {@code rotor} turns by the entity's interpolated rotor angle,
 * the {@code body} hovers on a slow bob and leans into its flight, and the {@code lens} follows
 * the look, which the mending goal keeps on the patient. While a beam is live the two tool arms
 * ({@code arm_r}/{@code arm_l}) reach forward and work, and the lens pulses once per mending
 * pulse. On death it tips over and sinks while the rotor spools down.
 */
public final class DroneAnimator implements Animator<MenderDrone> {

    @Override
    public void animate(JsonModel<MenderDrone> m, MenderDrone e, float swing, float speed, float age,
                        float netHeadYaw, float headPitch) {
        float partial = age - e.f_19797_;
        boolean beaming = e.beamTarget() != null;
        // Flight lean saturates at a speed of 0.5.
        float fly = Math.min(1f, speed * 2f);
        // Per-entity phase, so a group of drones does not bob in unison.
        float phase = e.m_19879_() * 0.9f;
        // Rises 0..1 over the 20 death ticks.
        float death = e.f_20919_ > 0 ? Ease.clamp((e.f_20919_ + partial) / 20f, 0f, 1f) : 0f;
        // 1 at the moment of a hit, fading over the hurt window.
        float hurt = e.f_20916_ > 0
                ? Ease.clamp((e.f_20916_ - partial) / Math.max(1, e.f_20917_), 0f, 1f) : 0f;

        // Rotor: the entity advances the angle each client tick (slower once dead).
        m.part("rotor").f_104204_ = Mth.m_14179_(partial, e.rotorAngleO, e.rotorAngle);

        ModelPart body = m.part("body");
        body.f_104201_ += Mth.m_14031_(age * 0.15f + phase) * 0.8f;
        body.f_104203_ = fly * 0.3f + Mth.m_14031_(age * 0.11f + phase) * 0.04f - hurt * 0.3f;
        body.f_104205_ = Mth.m_14089_(age * 0.09f + phase) * 0.05f
                + Mth.m_14031_(age * 2.6f) * 0.12f * hurt;
        if (beaming) {
            // Holding station over the patient: a fine tremble from the working rotor.
            body.f_104205_ += Mth.m_14031_(age * 2.1f) * 0.015f;
        }
        if (death > 0f) {
            // Tips onto its side and drops as lift fails.
            body.f_104205_ += death * 0.9f;
            body.f_104201_ += death * 3f;
        }

        // Lens: look angles, minus the body's lean so it stays on the target.
        ModelPart lens = m.part("lens");
        lens.f_104204_ = Ease.clamp(netHeadYaw, -50f, 50f) * DEG;
        lens.f_104203_ = Ease.clamp(headPitch, -45f, 60f) * DEG - body.f_104203_;
        if (beaming) {
            // 0.63 rad per tick is one beat per 10-tick mending pulse.
            float pulse = 1f + 0.15f * Math.max(0f, Mth.m_14031_(age * 0.63f));
            lens.f_233553_ = pulse;
            lens.f_233554_ = pulse;
            lens.f_233555_ = pulse;
        }

        ModelPart armR = m.part("arm_r");
        ModelPart armL = m.part("arm_l");
        if (beaming && death == 0f) {
            // Tools reach forward at the patient and pick at it, out of step with each other.
            float work = Mth.m_14031_(age * 0.9f) * 0.15f;
            armR.f_104203_ = -1.1f + work;
            armL.f_104203_ = -1.1f - work;
            armR.f_104205_ = 0.15f;
            armL.f_104205_ = -0.15f;
        } else {
            // Idle: tools dangle and trail back with the flight.
            float dangle = Mth.m_14031_(age * 0.12f + phase) * 0.1f;
            armR.f_104203_ = 0.2f + fly * 0.5f + dangle;
            armL.f_104203_ = 0.2f + fly * 0.5f - dangle;
            armR.f_104205_ = 0.1f + death * 0.6f;
            armL.f_104205_ = -0.1f - death * 0.6f;
        }
    }
}
