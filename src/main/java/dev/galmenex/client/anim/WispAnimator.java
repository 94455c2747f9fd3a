package dev.galmenex.client.anim;

import dev.galmenex.client.model.Animator;
import dev.galmenex.client.model.JsonModel;
import dev.galmenex.content.entity.mob.CinderWisp;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Directs the cinder wisp's cosmetic life: head look, drift-bob, a continuous core breath,
 * spinning rays and orbit motes, blinks, brows and a swaying tail. State <b>1</b> flares
 * (throbbing core, wider and faster rays and orbits, wider eyes, frown); state <b>2</b>
 * dims (smaller core, slower spin, drooping tail, lowered eyes), easing back after it ends.
 * Hurt adds a flinch and squint; death blooms the body and then shrinks it away.
 */
public final class WispAnimator implements Animator<CinderWisp> {

    @Override
    public void animate(JsonModel<CinderWisp> model, CinderWisp wisp, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        float pt = ageInTicks - wisp.f_19797_;
        float sa = wisp.stateAge(pt);     // ticks since the state last changed
        int state = wisp.state();
        float phase = wisp.m_19879_() * 1.7f; // desynchronize a flock

        // warmth dims while in state 2 and recovers after it; flare rises while in state 1
        float warmth = 1.0f;
        float flare = 0.0f;
        if (state == CinderWisp.CHARGING) {
            flare = Mth.m_14036_(sa / CinderWisp.CHARGE_TICKS, 0f, 1f);
        } else if (state == CinderWisp.COOLING) {
            // State 2 eases warmth from 0.42 toward 0.42 + 0.16 = 0.58 over 30 ticks. That is the
            // same 0.58 passed to the recovery below.
            warmth = 0.42f + 0.16f * Mth.m_14036_(sa / CinderWisp.COOL_TICKS, 0f, 1f);
        } else if (wisp.previousState() == CinderWisp.COOLING) {
            // Reached only when the current state is neither 1 nor 2 and the previous one was 2.
            // Any other case keeps warmth at 1.
            warmth = Mth.m_14179_(Mth.m_14036_(sa / 12f, 0f, 1f), 0.58f, 1.0f);
        }

        // hit flinch: 1 at the instant of impact, settling out within the flash window
        float hitDecay = wisp.f_20916_ > 0
                ? Mth.m_14036_((wisp.f_20916_ - pt) / Math.max(1, wisp.f_20917_), 0f, 1f) : 0f;
        // death: rises 0..1 over the first 20 ticks of dying
        float death = wisp.f_20919_ > 0
                ? Mth.m_14036_((wisp.f_20919_ + pt) / 20f, 0f, 1f) : 0f;

        ModelPart body = model.part("body");
        // drift-bob, head look, and a shaking flinch when hit
        body.f_104201_ += Mth.m_14031_(ageInTicks * 0.11f + phase) * 1.1f;
        body.f_104204_ = netHeadYaw * DEG;
        body.f_104203_ = headPitch * DEG * 0.6f + hitDecay * 0.35f;
        body.f_104205_ = Mth.m_14031_(ageInTicks * 0.07f + phase) * 0.05f
                + Mth.m_14031_(ageInTicks * 2.6f) * 0.12f * hitDecay;
        body.f_104202_ += hitDecay * 2.5f;

        if (death > 0) { // swell into a bloom, then shrink to vanishing
            // Bloom goes from 1 to 1.9 over the first 70% of death, then from 1.9 down to 0. Both
            // branches give 1.9 at 0.7. Examples: death 0.35 gives 1.45, and death 0.85 gives
            // 0.95.
            float bloom = death < 0.7f ? 1f + 0.9f * (death / 0.7f) : 1.9f * (1f - (death - 0.7f) / 0.3f);
            // The floor keeps the scale positive at the end of the shrink, where the formula
            // reaches 0.
            bloom = Math.max(0.01f, bloom);
            body.f_233553_ = bloom; // scale
            body.f_233554_ = bloom;
            body.f_233555_ = bloom;
        }

        // core: continuous breath (depth scaled by warmth) + flare throb, dimmed with warmth
        ModelPart core = model.part("core");
        // Breath depth is scaled by warmth. Flare adds a faster throb that is zero outside state
        // 1.
        float cs = 1.0f + Mth.m_14031_(ageInTicks * 0.22f + phase) * 0.045f * warmth
                + flare * Mth.m_14031_(ageInTicks * 1.5f) * 0.14f;
        cs *= Mth.m_14179_(warmth, 0.86f, 1.0f);
        core.f_233553_ = cs;
        core.f_233554_ = cs;
        core.f_233555_ = cs;

        // rays and ring: widen with flare and death, spin faster with flare and death, slower when dimmed
        float raySpread = Mth.m_14179_(warmth, 0.5f, 1.0f) * (1f + 0.42f * flare) * (1f + 1.4f * death);
        // Spin multiplier: 1 normally, 7 at full flare, 13 at full death, 19 with both.
        float raySpin = 1f + 6f * flare + 12f * death;
        float slow = Mth.m_14179_(warmth, 0.45f, 1f);
        ModelPart rays = model.part("rays");
        rays.f_104205_ = ageInTicks * 0.035f * raySpin * slow;
        rays.f_233553_ = raySpread;
        rays.f_233554_ = raySpread;
        // Only two axes take the spread, and the third stays at 1. The ring below does the same
        // with a different pair.
        rays.f_233555_ = 1.0f;
        ModelPart ring = model.part("ring");
        ring.f_104204_ = Mth.m_14031_(ageInTicks * 0.07f + phase) * 0.16f * slow * (1f + flare);
        ring.f_233553_ = raySpread;
        ring.f_233555_ = raySpread;
        ring.f_233554_ = 1.0f;

        // orbit motes: same slowdown, faster with flare, shrinking on death
        model.part("orbit_a").f_104204_ = ageInTicks * 0.13f * slow * (1f + 2f * flare);
        // The +2 and +4 offsets start orbit_b and orbit_c at different angles, and orbit_b turns
        // the other way.
        model.part("orbit_b").f_104204_ = -ageInTicks * 0.09f * slow * (1f + 2f * flare) + 2f;
        model.part("orbit_c").f_104204_ = ageInTicks * 0.17f * slow * (1f + 2f * flare) + 4f;
        float moteScale = Mth.m_14179_(warmth, 0.7f, 1f) * (1f - 0.6f * death);
        for (String name : new String[]{"orbit_a", "orbit_b", "orbit_c"}) {
            ModelPart mote = model.part(name);
            mote.f_233553_ = moteScale;
            mote.f_233554_ = moteScale;
            mote.f_233555_ = moteScale;
        }

        // eyes: periodic blink, lowered by state, squinted by a hit, near-closed on death
        float blink = ((ageInTicks + wisp.m_19879_() * 37) % 96f) < 3.5f ? 0.15f : 1f;
        // The blink factor above is 0.15 for 3.5 of every 96 ticks, offset per entity. It
        // multiplies this state height.
        float eyeH = switch (state) {
            case CinderWisp.CHARGING -> 0.62f;
            case CinderWisp.COOLING -> 0.5f;
            default -> 1f;
        };
        // A hit caps the height: at hitDecay 1 the eyes are at most 0.25 tall, whatever state or
        // blink gave.
        eyeH = Math.min(eyeH * blink, 1f - 0.75f * hitDecay);
        if (death > 0f) {
            // Death overrides every other eye height.
            eyeH = 0.12f;
        }
        float eyeW = 1f + 0.25f * flare;
        for (String name : new String[]{"eye_l", "eye_r"}) {
            ModelPart eye = model.part(name);
            eye.f_233554_ = eyeH;
            eye.f_233553_ = eyeW;
        }

        // brows and eyes tilt with the frown
        float stateFrown = switch (state) {
            case CinderWisp.CHARGING -> 22f * flare;
            case CinderWisp.COOLING -> -16f;
            default -> 0f;
        };
        float frown = stateFrown + 26f * hitDecay;
        // The brows take the frown with opposite signs, so they tilt in mirrored directions.
        model.part("brow_l").f_104205_ += frown * DEG;
        model.part("brow_r").f_104205_ -= frown * DEG;
        // The eyes keep a 6° base tilt plus 70% of the frown. At rest in state 2 that is 6 - 11.2
        // = -5.2°.
        float tilt = 6f + frown * 0.7f;
        model.part("eye_l").f_104205_ += tilt * DEG;
        model.part("eye_r").f_104205_ -= tilt * DEG;
        float browLift = state == CinderWisp.COOLING ? 0.5f : 0f;
        model.part("brow_l").f_104201_ += browLift;
        model.part("brow_r").f_104201_ += browLift;

        // tail: a travelling sway down the segments, drooping and shrinking when dimmed or dying
        float w = ageInTicks * 0.2f;
        // Droop is 0 at full warmth and 0.261 at the state-2 floor of 0.42.
        float droop = (1f - warmth) * 0.45f;
        float tailScale = Mth.m_14179_(warmth, 0.55f, 1f) * (1f - 0.7f * death);
        ModelPart t1 = model.part("tail_1");
        ModelPart t2 = model.part("tail_2");
        ModelPart t3 = model.part("tail_3");
        ModelPart t4 = model.part("tail_4");
        // Each segment lags the one above by 0.9 in phase and swings wider (0.2, 0.3, 0.38, 0.45),
        // so the sway travels down the tail. Droop weights fall 1, 0.8, 0.6, 0.4 toward the tip.
        t1.f_104203_ = Mth.m_14031_(w + phase) * 0.2f + 0.06f + droop;
        t1.f_104204_ = Mth.m_14089_(w * 0.8f + phase) * 0.22f;
        t2.f_104203_ = Mth.m_14031_(w - 0.9f + phase) * 0.3f + droop * 0.8f;
        t2.f_104204_ = Mth.m_14089_(w * 0.8f - 0.9f + phase) * 0.3f;
        t3.f_104203_ = Mth.m_14031_(w - 1.8f + phase) * 0.38f + droop * 0.6f;
        t3.f_104204_ = Mth.m_14089_(w * 0.8f - 1.8f + phase) * 0.38f;
        t4.f_104203_ = Mth.m_14031_(w - 2.7f + phase) * 0.45f + droop * 0.4f;
        t4.f_104204_ = Mth.m_14089_(w * 0.8f - 2.7f + phase) * 0.45f;
        // The shrink touches one scale axis only. The other two keep the values the parts already
        // hold.
        t1.f_233555_ = tailScale;
        t2.f_233555_ = tailScale;
        t3.f_233555_ = tailScale;
        t4.f_233555_ = tailScale;
    }
}
