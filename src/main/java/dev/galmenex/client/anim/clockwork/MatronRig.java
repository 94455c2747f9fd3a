package dev.galmenex.client.anim.clockwork;

/**
 * Pure-function 3-joint inverse kinematics for one {@code ClockworkMatron} leg.
 *
 * <p>The matron's leg chain is in the data model's own part space —
 * coxa mounted on the body flank at {@code (side·8, −1.5, cz)}, followed by
 * a 12 px femur and a 25 px tibia.
 *
 * <p>The 3 joint angles returned are {@code (basisYaw, fhip, ftib)}:
 * {@code basisYaw} is the yaw of the leg in the XZ plane, {@code fhip} the
 * femur pitch, and {@code ftib} the tibia's rotation relative to the femur.
 */
public final class MatronRig {
    /** Render-px from {@code pivot} to {@code knee} measured horizontally. */
    public static final float COXA = 5f;
    /** Render-px from {@code knee} to {@code ankle} — the model's femur length. */
    public static final float FEMUR = 12f;
    /** Render-px from {@code ankle} to {@code tip} — the model's tibia length. */
    public static final float TIBIA = 25f;
    /** Body top-surface Y in body-local px. */
    public static final float BODY_Y = 7f;
    /** Body-local px below the body pivot where feet plant. */
    public static final float GROUND = 24f;

    /** Coxa attaches on the body's flank at {@code x = side·8}. */
    private static final float COXA_X = 8f;
    private static final float COXA_Y = -1.5f;
    /** Per-leg coxa Z from the model, −6.5 → +6.5. */
    private static final float[] COXA_Z = {-6.5f, -2.2f, 2.2f, 6.5f};
    /** Resting feet (x, z) for the right side, body yaw = 0. */
    private static final float[][] REST = {{22f, -14f}, {25f, -5f}, {25f, 5f}, {22f, 14f}};

    private MatronRig() {}

    public static float coxaX(int side) { return COXA_X * side; }
    public static float coxaY() { return COXA_Y; }
    /**
     * leg must be 0 to 3: the Z and rest tables hold four legs, so any other index throws.
     */
    public static float coxaZ(int leg) { return COXA_Z[leg]; }

    /** Resting foot X (any side) in body-local px. Side reflects the X sign. */
    public static float restX(int side, int leg) { return REST[leg][0] * side; }
    /**
     * Z is not mirrored by side, so both flanks share the same front-to-back spacing.
     */
    public static float restZ(int leg) { return REST[leg][1]; }

    /** Floor Y (body-local px) for a stand body at {@code bodyDy}; the floor shifts up by {@code bodyDy} as the body drops. */
    public static float floorY(float bodyDy) { return 17f - bodyDy; }

    /**
     * Solve the 3-joint IK for one leg. Writes {@code {basisYaw, fhip, ftib}}
     * to {@code out}. The {@code (tx, ty, tz)} target follows the model's own
     * Y-down convention: a resting foot at {@code bodyDy=0} sits at
     * {@code ty = 17} (body-local), larger {@code ty} = lower.
     *
     * <p>The chain runs coxa → femur → tibia in body-local px, so the IK
     * solve is direct: measure horizontal + 2D distance from the coxa, let
     * the femur angle solve the cosine law, then aim the tibia at the
     * target. The reach is clamped just inside the chain's minimum and
     * maximum length so the cosine law stays solvable.
     */
    public static void solve(int side, int leg, float tx, float ty, float tz, float[] out) {
        // side is expected to be +1 or −1; it only flips the coxa and rest X.
        float coxaX = coxaX(side), coxaY = coxaY(), coxaZ = coxaZ(leg);
        float dx = tx - coxaX;
        float dy = ty - coxaY;
        float dz = tz - coxaZ;
        float horizontal = (float) Math.sqrt(dx * dx + dz * dz);
        // Z is negated before atan2. For right leg 0 at rest, dx = 22 − 8 = 14 and dz = −14 + 6.5
        // = −7.5, so the yaw is about 0.49 rad.
        float basisYaw = (float) Math.atan2(-dz, dx);
        // Project to the leg-plane: femur swings in the (horizontal, Y) plane.
        float h = Math.max(0.5f, horizontal - COXA);
        // h removes the coxa length and never drops below 0.5, so a target inside the coxa ring
        // still gets a forward reach. For right leg 1 at rest, horizontal ≈ 17.2, h ≈ 12.2, dy =
        // 18.5 and d ≈ 22.2.
        float d = (float) Math.sqrt(h * h + dy * dy);
        float minD = Math.abs(FEMUR - TIBIA) + 0.05f;
        float maxD = FEMUR + TIBIA - 0.05f;
        // Keeps d within [13.05, 36.95], the band where the cosine law below has a solution.
        d = Math.max(minD, Math.min(maxD, d));
        // Cosine law at the hip — angle between the reach-line and the femur.
        float cos = (FEMUR * FEMUR + d * d - TIBIA * TIBIA) / (2f * FEMUR * d);
        // The extra clamp absorbs float rounding at the reach limits, where acos would return NaN.
        // For leg 1 at rest, cos ≈ 0.02 and hipAngle ≈ 1.55.
        float hipAngle = (float) Math.acos(Math.max(-1f, Math.min(1f, cos)));
        float base = (float) Math.atan2(dy, h);
        // Subtracting the hip angle bends the knee upward, since negative Y is up. Leg 1 gives
        // 0.99 − 1.55 ≈ −0.56, which puts the knee about 6.4 px above the coxa.
        float fAlpha = base - hipAngle;
        float fhip = fAlpha;
        // Aim the tibia from the femur tip toward the target.
        float fkneeFdx = FEMUR * (float) Math.cos(fAlpha);
        float fkneeFdy = FEMUR * (float) Math.sin(fAlpha);
        // Uses the unclamped dy and h, so an out-of-reach target still has the tibia pointing at
        // it.
        float tibLocalDy = dy - fkneeFdy;
        float tibLocalDh = h - fkneeFdx;
        float absolute = (float) Math.atan2(tibLocalDy, tibLocalDh);
        // Our IK gets the absolute tibia angle from the femur tip; subtract
        // the parent femur's contribution to get the relative value.
        float ftib = absolute - fAlpha;
        // out needs at least three slots.
        out[0] = basisYaw;
        out[1] = fhip;
        out[2] = ftib;
    }

    /**
     * Write the joint rotations that put the foot on its resting point
     * {@code (restX, floorY(0), restZ)}.
     */
    public static void rest(int side, int leg, float[] out) {
        solve(side, leg, restX(side, leg), floorY(0f), restZ(leg), out);
    }
}
