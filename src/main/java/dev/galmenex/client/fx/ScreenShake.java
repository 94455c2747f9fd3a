package dev.galmenex.client.fx;

import dev.galmenex.config.GalmenexConfig;

import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A quick, decaying camera-rattle helper for impacts and bursts.
 *
 * Cosmetic only — it perturbs the camera angles before they're applied and is fully gated
 * by {@code GalmenexConfig.CLIENT.screenShake} and {@code screenShakeScale}. A new start only
 * replaces a running shake if it is at least as strong overall, so a sustained bombardment
 * smooths out rather than flickering.
 */
@Mod.EventBusSubscriber(modid = "galmenex", value = Dist.CLIENT)
public final class ScreenShake {

    private static final RandomSource RANDOM = RandomSource.m_216327_();

    private static float intensity;
    private static int remaining;
    private static int total = 1;

    private ScreenShake() {}

    /**
     * Shake the view. Intensity is in degrees; it scales with the user's
     * {@code screenShakeScale}. Overwrites a weaker in-flight shake.
     */
    public static void start(float strength, int ticks) {
        // Every start is ignored while shaking is switched off, so no shake can be waiting when
        // the user turns it back on.
        if (!GalmenexConfig.CLIENT.screenShake.get()) return;
        float scaled = strength * GalmenexConfig.CLIENT.screenShakeScale.get().floatValue();
        if (scaled <= 0.001F) return;
        // Compares strength times ticks left: a running 4-degree shake with 10 ticks left (40)
        // yields to 2 degrees for 20 ticks (40), but not to 2 degrees for 19.
        if (remaining > 0) {
            // Only override with something at least as strong overall.
            if (scaled * ticks < intensity * remaining) return;
        }
        intensity = scaled;
        remaining = ticks;
        // Kept at least 1 so the fade division never divides by zero; a zero-tick start leaves
        // remaining at 0 and draws nothing.
        total = Math.max(1, ticks);
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent event) {
        // Counts down only in the END phase, so it counts once per client tick and the duration
        // does not depend on frame rate.
        if (event.phase == TickEvent.Phase.END && remaining > 0) remaining--;
    }

    @SubscribeEvent
    public static void onCamera(ViewportEvent.ComputeCameraAngles event) {
        if (remaining <= 0) return;
        // With total 10 and 5 ticks left, fade is 0.5 and amp is a quarter of the intensity.
        float fade = (float) remaining / total;
        float amp = intensity * fade * fade; // quadratic decay so the tail is smooth
        // Yaw and pitch move by up to amp either way; roll moves by up to 0.6 amp.
        event.setYaw(event.getYaw() + (RANDOM.m_188501_() - 0.5F) * 2F * amp);
        event.setPitch(event.getPitch() + (RANDOM.m_188501_() - 0.5F) * 2F * amp);
        event.setRoll(event.getRoll() + (RANDOM.m_188501_() - 0.5F) * 1.2F * amp);
    }
}
