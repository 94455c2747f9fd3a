/*
 * Seed-stable 2D value noise: hash gives a pseudo-random value in [0, 1) for each integer lattice
 * point, value blends the four corners around a point with smoothed bilinear interpolation, and
 * fbm sums several octaves of value at doubling frequency and halving weight. No state is kept.
 */
package dev.galmenex.world.structure;

/** Value noise. Cheap and seed-stable. */
public final class Noise {
    private Noise() {}

    /** Deterministic 0..1 from integer coordinates. */
    private static float hash(long seed, int x, int y) {
        // Mixes seed and both coordinates into one 64-bit word; the shifts and multiplies that
        // follow spread every input bit across it.
        long h = seed ^ (long) x * 0x9E3779B97F4A7C15L ^ (long) y * 0xC2B2AE3D27D4EB4FL;
        h ^= h >>> 31;
        h *= 0xBF58476D1CE4E5B9L;
        h ^= h >>> 29;
        h *= 0x94D049BB133111EBL;
        h ^= h >>> 32;
        // Low 24 bits divided by 2^24 gives a result in [0, 1), never exactly 1.
        return (h & 0xFFFFFF) / (float) 0x1000000;
    }

    private static float smooth(float t) {
        // 3t² − 2t³ has zero slope at 0 and 1, so values meet smoothly across cell borders; t =
        // 0.5 gives 0.5.
        return t * t * (3 - 2 * t);
    }

    /** Bilinear value noise at (x, y). */
    public static float value(long seed, double x, double y) {
        int xi = (int) Math.floor(x), yi = (int) Math.floor(y);
        float tx = smooth((float) (x - xi));
        float ty = smooth((float) (y - yi));
        float a = hash(seed, xi, yi), b = hash(seed, xi + 1, yi);
        float c = hash(seed, xi, yi + 1), d = hash(seed, xi + 1, yi + 1);
        float top = a + (b - a) * tx;
        float bot = c + (d - c) * tx;
        return top + (bot - top) * ty;
    }

    /** Fractal noise, 0..1. */
    public static float fbm(long seed, double x, double y, int octaves) {
        // Octaves must be at least 1; with 0, sum and norm stay 0 and the result is NaN.
        float sum = 0, amp = 0.5f, norm = 0;
        double fx = x, fy = y;
        for (int i = 0; i < octaves; i++) {
            // Offsetting the seed per octave keeps the layers unrelated; with 3 octaves the
            // weights are 0.5, 0.25 and 0.125, and norm is 0.875.
            sum += value(seed + i * 131L, fx, fy) * amp;
            norm += amp;
            amp *= 0.5f;
            fx *= 2;
            fy *= 2;
        }
        return sum / norm;
    }
}
