// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** A renderer that layers can draw on top of. */
public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
    /** getModel() */
    M m_7200_();

    /** getTextureLocation(entity) */
    ResourceLocation m_5478_(T entity);
}
