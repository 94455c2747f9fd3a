/*
 * Client half of the boss content: entityModels names the two models the bosses use, and
 * registerRenderers binds the archon type to ArchonRenderer and the anchor star type to a generic
 * JsonMobRenderer that takes the anchor_star model name, fixed size arguments and an
 * AnchorStarAnimator.
 */
package dev.galmenex.client.boss;

import dev.galmenex.client.ClientModule;
import dev.galmenex.client.anim.AnchorStarAnimator;
import dev.galmenex.client.render.ArchonRenderer;
import dev.galmenex.client.render.JsonMobRenderer;
import dev.galmenex.content.boss.BossContent;

import net.minecraftforge.client.event.EntityRenderersEvent;

/** Client-side bits of {@link dev.galmenex.content.boss.BossContent}. */
public final class BossClient implements ClientModule {

    @Override
    public String[] entityModels() {
        return new String[] { "archon", "anchor_star" };
    }

    @Override
    public void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(BossContent.ARCHON.get(), ArchonRenderer::new);
        event.registerEntityRenderer(BossContent.ANCHOR_STAR.get(),
                ctx -> new JsonMobRenderer<>(ctx, "anchor_star", 0.3f, 1f, false, true,
                        new AnchorStarAnimator()));
    }
}
