/*
 * Client half of the clockwork content. entityModels names five models, and registerRenderers
 * binds each clockwork entity type to a renderer built from the matching model name, a shadow
 * radius, a scale, a glow flag and its own animator. The gear matron gets MatronRenderer, a
 * JsonMobRenderer subclass that takes the same arguments. The danger zone has no model name in the
 * list, because DangerZoneRenderer draws its quads itself.
 */
package dev.galmenex.client.clockwork;

import dev.galmenex.client.ClientModule;
import dev.galmenex.client.anim.clockwork.DroneAnimator;
import dev.galmenex.client.anim.clockwork.GuardianAnimator;
import dev.galmenex.client.anim.clockwork.MatronAnimator;
import dev.galmenex.client.anim.clockwork.MiteAnimator;
import dev.galmenex.client.anim.clockwork.SentinelAnimator;
import dev.galmenex.client.render.JsonMobRenderer;
import dev.galmenex.content.clockwork.ClockworkContent;

import net.minecraftforge.client.event.EntityRenderersEvent;

/** Client-side bits of {@link dev.galmenex.content.clockwork.ClockworkContent}. */
public final class ClockworkClient implements ClientModule {

    @Override
    public String[] entityModels() {
        // Each name here is also the name string passed to one renderer below; DANGER_ZONE has no
        // entry.
        return new String[] { "brass_sentinel", "tick_mite", "mender_drone", "armillary_guardian", "gear_matron" };
    }

    @Override
    public void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ClockworkContent.BRASS_SENTINEL.get(),
                ctx -> new JsonMobRenderer<>(ctx, "brass_sentinel", 0.65f, 1f, true, new SentinelAnimator()));
        event.registerEntityRenderer(ClockworkContent.TICK_MITE.get(),
                ctx -> new JsonMobRenderer<>(ctx, "tick_mite", 0.3f, 1f, true, new MiteAnimator()));
        event.registerEntityRenderer(ClockworkContent.MENDER_DRONE.get(),
                ctx -> new JsonMobRenderer<>(ctx, "mender_drone", 0.3f, 1f, true, new DroneAnimator()));
        event.registerEntityRenderer(ClockworkContent.ARMILLARY_GUARDIAN.get(),
                ctx -> new JsonMobRenderer<>(ctx, "armillary_guardian", 1f, 1f, true, new GuardianAnimator()));
        // Shadow radius 1.8 is the largest of the set, against 0.3 for the mite and drone.
        event.registerEntityRenderer(ClockworkContent.GEAR_MATRON.get(),
                ctx -> new MatronRenderer(ctx, "gear_matron", 1.8f, 1f, true, new MatronAnimator()));
        event.registerEntityRenderer(ClockworkContent.DANGER_ZONE.get(), DangerZoneRenderer::new);
    }
}
