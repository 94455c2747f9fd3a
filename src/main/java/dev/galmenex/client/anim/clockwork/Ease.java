package dev.galmenex.client.anim.clockwork;

/** Small easing helpers shared by the clockwork animators. */
final class Ease {
    private Ease() {}

    static float clamp(float v, float lo, float hi) {
        return v < lo ? lo : Math.min(v, hi);
    }

    /** Ease-out from 0 to 1 (quadratic); the input is clamped to 0..1. */
    static float out(float t) {
        float c = clamp(t, 0f, 1f);
        return 1f - (1f - c) * (1f - c);
    }

    /** Linear blend from a (t = 0) to b (t = 1). */
    static float lerp(float t, float a, float b) {
        return a + (b - a) * t;
    }
}
