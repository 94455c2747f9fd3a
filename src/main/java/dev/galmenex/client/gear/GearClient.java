/*
 * Registers client-side item-property predicates for the gear items during client setup, so their
 * models can switch on per-stack values. Registration is deferred through enqueueWork. The lensbow
 * and the aegis share the same using test: it returns 1 only while the entity's m_21211_() is that
 * exact stack.
 */
package dev.galmenex.client.gear;

import dev.galmenex.Galmenex;
import dev.galmenex.client.ClientModule;
import dev.galmenex.content.gear.EclipseBlade;
import dev.galmenex.content.gear.GearContent;
import dev.galmenex.content.gear.PrismLensbow;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client registration for the gear family: item-property predicates for the blade, the lensbow
 * and the aegis.
 */
public final class GearClient implements ClientModule {

    @Override
    public void clientSetup(FMLClientSetupEvent event) {
        // The ItemProperties.register calls run inside enqueueWork rather than directly in the
        // setup event handler.
        event.enqueueWork(() -> {
            // umbra is the stored charge as a fraction of MAX_CHARGE. The float cast makes the
            // division floating point, so a charge of 50 out of 100 yields 0.5 rather than 0.
            ItemProperties.register(GearContent.ECLIPSE_BLADE.get(),
                    Galmenex.id("umbra"),
                    (stack, level, entity, seed) -> EclipseBlade.getCharge(stack) / (float) EclipseBlade.MAX_CHARGE);

            // pull and pulling have no namespace, so they land in the default minecraft namespace,
            // unlike umbra, which goes through Galmenex.id.
            ResourceLocation pull = new ResourceLocation("pull");
            ResourceLocation pulling = new ResourceLocation("pulling");
            Item lensbow = GearContent.PRISM_LENSBOW.get();
            // The value is non-zero only when m_21211_() is this same stack by reference. It is
            // then stack.m_41779_() minus entity.m_21212_(), divided by FULL_DRAW, so a difference
            // equal to FULL_DRAW gives 1.0; nothing here clamps it.
            ItemProperties.register(lensbow, pull, (stack, level, entity, seed) ->
                    entity != null && entity.m_21211_() == stack
                            ? (stack.m_41779_() - entity.m_21212_()) / (float) PrismLensbow.FULL_DRAW
                            : 0.0F);
            ItemProperties.register(lensbow, pulling, (stack, level, entity, seed) ->
                    using(stack, entity));

            ItemProperties.register(GearContent.ARMILLARY_AEGIS.get(), new ResourceLocation("blocking"),
                    (stack, level, entity, seed) -> using(stack, entity));
        });
    }

    /**
     * The null check comes first, so m_6117_() and m_21211_() are only called on a real entity.
     * The result is 1.0F or 0.0F, never in between.
     */
    private static float using(ItemStack stack, LivingEntity entity) {
        return entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F;
    }
}
