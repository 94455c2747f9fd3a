package dev.galmenex.client.anim.clockwork;

import dev.galmenex.client.model.Animator;
import dev.galmenex.client.model.JsonModel;
import dev.galmenex.content.clockwork.boss.GearMatron;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Gear Matron kinematics. Each attack and its synced stage set a few body channels (sink,
 * pitch, twist, head and abdomen angles, front-leg lift); stun and death blend over them. The
 * eight legs are then placed by {@link MatronRig}: every foot gets a target in body-local px
 * (its rest point, stepped by an alternating gait, corrected for the body's pitch so feet stay
 * on the floor) and the rig solves coxa yaw, femur and tibia angles. Saws, helm-key and hatches
 * follow the entity's smoothed client fields.
 */
public final class MatronAnimator implements Animator<GearMatron> {

    /** Part names by [side][leg]; side 0 is right (+X in the rig), 1 is left. */
    private static final String[][] COXA = names("coxa_");
    private static final String[][] FEMUR = names("femur_");
    private static final String[][] TIBIA = names("tibia_");

    /** Solver output {basisYaw, fhip, ftib}, reused every frame. */
    private final float[] joints = new float[3];

    private static String[][] names(String prefix) {
        String[][] out = new String[2][4];
        for (int i = 0; i < 4; i++) {
            out[0][i] = prefix + "r" + i;
            out[1][i] = prefix + "l" + i;
        }
        return out;
    }

    @Override
    public void animate(JsonModel<GearMatron> m, GearMatron e, float swing, float speed, float age,
                        float netHeadYaw, float headPitch) {
        float partial = age - e.f_19797_;
        int stage = e.stage();
        // Ticks into the current attack stage; the entity zeroes animTicks on every change.
        float t = e.animTicks + partial;
        // The key extrusion eases in with the stun and out after it, so it doubles as a smooth
        // stun weight. The shock judders for the first 20 ticks of a stun.
        float stun = Mth.m_14179_(partial, e.keyExtO, e.keyExt);
        float shock = e.isStunned() ? Ease.clamp(1f - (e.stunTicksClient + partial) / 20f, 0f, 1f) : 0f;
        float death = e.f_20919_ > 0 ? Ease.clamp((e.f_20919_ + partial) / 20f, 0f, 1f) : 0f;

        float sink = 0f, pitch = 0f, twist = 0f, headX = 0f, abdomenX = 0f, frontLift = 0f;
        float splay = 1f, shake = 0f;
        float gait = Math.min(1f, speed * 1.5f);
        float cycle = swing * 0.9f;
        switch (e.attackAnimation()) {
            case 1 -> { // mites: crouch with the abdomen raised while the hatches open
                float p = stage == 2 ? 1f - Ease.out(t / 14f) : stage == 1 ? 1f : Ease.out(t / 12f);
                sink = 2.5f * p;
                abdomenX = 0.35f * p;
                headX = 0.2f * p;
                shake = stage == 0 ? 0.4f * Ease.clamp(t / 28f, 0f, 1f) : stage == 1 ? 0.6f : 0f;
            }
            case 2 -> { // steam: rear up over the telegraph, slam down at the burst, settle
                if (stage == 0) {
                    float p = Ease.out(t / 18f);
                    pitch = -0.4f * p;
                    frontLift = 9f * p;
                    sink = -2f * p;
                    shake = 0.3f * Ease.clamp((t - 18f) / 8f, 0f, 1f);
                } else if (stage == 1) {
                    float d = Ease.clamp(t / 2f, 0f, 1f);
                    d *= d;
                    pitch = Ease.lerp(d, -0.4f, 0.12f);
                    frontLift = 9f * (1f - d);
                    sink = Ease.lerp(d, -2f, 2.5f);
                    shake = 0.2f;
                } else {
                    float r = 1f - Ease.out(t / 12f);
                    pitch = 0.12f * r;
                    sink = 2.5f * r;
                }
            }
            case 3 -> { // saw: head down and crouched, a fast scuttle on the dash, skid back
                float p = stage == 0 ? Ease.out(t / 10f) : stage == 1 ? 1f : 1f - Ease.out(t / 10f);
                headX = 0.45f * p;
                pitch = stage == 2 ? -0.2f * p : 0.16f * p;
                sink = 2.5f * p;
                shake = stage == 0 ? 0.25f * p : 0f;
                if (stage == 1) {
                    cycle = age * 1.4f;
                    gait = 1f;
                }
            }
            case 4 -> { // sweep: wind up twisted and low, whip round on the strike, settle
                if (stage == 0) {
                    float p = Ease.out(t / 16f);
                    twist = 0.5f * p;
                    sink = 3f * p;
                    frontLift = 4f * p;
                    shake = 0.3f * Ease.clamp((t - 16f) / 8f, 0f, 1f);
                } else if (stage == 1) {
                    float w = Ease.out(t / 3f);
                    twist = Ease.lerp(w, 0.5f, -0.7f);
                    sink = 3f;
                    splay = 1.15f;
                } else {
                    float r = 1f - Ease.out(t / 12f);
                    twist = -0.7f * r;
                    sink = 3f * r;
                }
            }
            default -> { }
        }
        if (e.phase() >= 1 && death == 0f) shake = Math.max(shake, 0.12f); // a standing tremor

        // Stun: belly down, legs spread, head hung; the shock shudders at the start.
        sink = Ease.lerp(stun, sink, 7f);
        pitch = Ease.lerp(stun, pitch, 0.1f);
        twist = Ease.lerp(stun, twist, 0f);
        headX = Ease.lerp(stun, headX, 0.5f);
        frontLift *= 1f - stun;
        splay = Ease.lerp(stun, splay, 1.2f);
        gait *= 1f - stun;
        shake = Math.max(shake, shock);
        // Death: the legs give way and the body settles on the floor.
        sink = Ease.lerp(death, sink, 10f);
        splay = Ease.lerp(death, splay, 1.3f);
        headX = Ease.lerp(death, headX, 0.6f);
        gait *= 1f - death;

        ModelPart body = m.part("body");
        float dy = sink + Mth.m_14031_(age * 0.08f) * 0.4f + Mth.m_14031_(age * 2.7f) * 0.5f * shake;
        body.f_104201_ += dy;
        body.f_104203_ = pitch;
        body.f_104204_ = twist;
        body.f_104205_ = Mth.m_14031_(age * 3.3f) * 0.03f * shake;
        ModelPart head = m.part("head");
        head.f_104204_ = Ease.clamp(netHeadYaw, -30f, 30f) * DEG * (1f - stun);
        head.f_104203_ = headX + Ease.clamp(headPitch, -20f, 20f) * DEG * 0.5f;
        m.part("abdomen").f_104203_ = abdomenX + Mth.m_14031_(age * 0.08f) * 0.03f;

        // Saws, helm-key and hatches follow the entity's smoothed fields.
        float saw = Mth.m_14179_(partial, e.sawAngleO, e.sawAngle);
        m.part("saw_r").f_104203_ = -saw;
        m.part("saw_l").f_104203_ = -saw;
        ModelPart key = m.part("key");
        key.f_104201_ -= stun * 6f;
        key.f_104204_ = Mth.m_14179_(partial, e.keyAngleO, e.keyAngle);
        float hatch = Mth.m_14179_(partial, e.hatchO, e.hatch);
        m.part("hatch_r").f_104205_ = hatch * 1.9f;
        m.part("hatch_l").f_104205_ = -hatch * 1.9f;

        // Legs. Each foot target is set level with the body pivot's frame (floor at floorY(dy)
        // below it), then turned back through the body's pitch into body-local px, so planted
        // feet stay put while the body rears or dips.
        float floor = MatronRig.floorY(dy);
        float sinP = Mth.m_14031_(pitch), cosP = Mth.m_14089_(pitch);
        for (int si = 0; si < 2; si++) {
            int side = si == 0 ? 1 : -1;
            for (int leg = 0; leg < 4; leg++) {
                // Alternating tetrapods: r0, l1, r2, l3 step together, the rest half a cycle later.
                float ph = cycle + ((leg + si) % 2 == 0 ? 0f : (float) Math.PI);
                // Feet swing forward (-Z) while lifted and push back while planted.
                float tx = MatronRig.restX(side, leg) * splay;
                float z = MatronRig.restZ(leg) * splay + Mth.m_14089_(ph) * 5f * gait;
                float y = floor - Math.max(0f, Mth.m_14031_(ph)) * 5f * gait;
                if (leg == 0) {
                    // The front pair lifts and reaches when she rears or winds up.
                    y -= frontLift;
                    z -= frontLift * 0.4f;
                }
                float ty = y * cosP + z * sinP;
                float tz = z * cosP - y * sinP;
                MatronRig.solve(side, leg, tx, ty, tz, joints);
                m.part(COXA[si][leg]).f_104204_ = joints[0];
                m.part(FEMUR[si][leg]).f_104205_ = joints[1];
                // Dying legs curl in at the knee.
                m.part(TIBIA[si][leg]).f_104205_ = joints[2] + death * 0.6f;
            }
        }
    }
}
