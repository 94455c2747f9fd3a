package dev.galmenex.client.starborn;

import dev.galmenex.client.anim.WispAnimator;
import dev.galmenex.client.render.JsonMobRenderer;
import dev.galmenex.content.entity.mob.CinderWisp;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;

/**
 * Cinder Wisp renderer: full bright with a glow layer, its brightness following the AI
 * {@link CinderWisp#state() state}.
 */
public final class WispRenderer extends JsonMobRenderer<CinderWisp> {

    public WispRenderer(EntityRendererProvider.Context context) {
        // The full-bright flag is set, but the override below replaces it, so the dimmed states
        // still apply.
        super(context, "cinder_wisp", 0.22F, 1.3F, true, true, new WispAnimator());
    }

    @Override
    protected float m_6441_(CinderWisp wisp) {
        return 0.0F;
    }

    // Block light by state: dimmed while in state 2, easing back to full over 12 ticks after
    // returning from state 2 to state 0, otherwise full bright.
    @Override
    protected int m_6086_(CinderWisp wisp, BlockPos pos) {
        int state = wisp.state();
        // Age is read at partial tick 0, so the fade steps once per tick.
        float age = wisp.stateAge(0.0F);
        // In state 2 the light is fixed at 7 whatever the surroundings.
        if (state == CinderWisp.COOLING) return 7;
        if (state == CinderWisp.READY && wisp.previousState() == CinderWisp.COOLING && age < 12.0F) {
            // Halfway through, at age 6, t is 0.5 and the light is 11; from age 12 the
            // fall-through returns 15.
            float t = age / 12.0F;
            return Mth.m_14143_(Mth.m_14179_(t, 7.0F, 15.0F));
        }
        return 15;
    }
}
