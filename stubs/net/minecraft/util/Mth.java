// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.util;

/** Small math helpers. */
public class Mth {
    /** sin(radians) */
    public static float m_14031_(float a) { return (float) Math.sin(a); }

    /** cos(radians) */
    public static float m_14089_(float a) { return (float) Math.cos(a); }

    /** clamp(float, min, max) */
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    /** clamp(int, min, max) */
    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }

    /** floor(double) */
    public static int m_14107_(double v) { return (int) Math.floor(v); }

    /** floor(float) */
    public static int m_14143_(float v) { return (int) Math.floor(v); }

    /** atan2(y, x) */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }

    /** lerp(delta, start, end), float */
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }

    /** lerp(delta, start, end), double */
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }

    /** positiveModulo(float, float) */
    public static float m_14091_(float a, float m) { return ((a % m) + m) % m; }

    /** positiveModulo(double, double) */
    public static double m_14109_(double a, double m) { return ((a % m) + m) % m; }

    /** wrapDegrees(float) into [-180, 180) */
    public static float m_14177_(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    /** rotLerp(delta, start, end): lerp along the shorter way round, degrees */
    public static float m_14189_(float t, float a, float b) { return a + t * m_14177_(b - a); }

    /** approachDegrees(current, target, maxStep) */
    public static float m_14148_(float cur, float target, float step) {
        float diff = m_14177_(target - cur);
        return cur + m_14036_(diff, -step, step);
    }
}
