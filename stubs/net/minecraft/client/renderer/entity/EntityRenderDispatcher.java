// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;

/**
 * Holds one renderer per entity type, made from what the mod registered in
 * {@link EntityRenderersEvent.RegisterLayerDefinitions} and {@link EntityRenderersEvent.RegisterRenderers},
 * and draws an entity at its place relative to the camera.
 */
public class EntityRenderDispatcher {
    private static EntityRenderDispatcher instance;

    private final EntityModelSet models = new EntityModelSet();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();

    /** Bakes the layers and builds every renderer from the two registration events. */
    public static EntityRenderDispatcher bake(EntityRenderersEvent.RegisterLayerDefinitions layers,
                                              EntityRenderersEvent.RegisterRenderers providers) {
        EntityRenderDispatcher d = new EntityRenderDispatcher();
        layers.layers().forEach((loc, def) -> d.models.put(loc, def.get()));
        EntityRendererProvider.Context ctx = new EntityRendererProvider.Context(d.models);
        providers.renderers().forEach((type, provider) -> d.renderers.put(type, provider.m_174009_(ctx)));
        instance = d;
        return d;
    }

    /**
     * The client's dispatcher: the one last baked, or one baked now from the registration events the
     * loader posted last (null before they were posted).
     */
    @Nullable
    public static EntityRenderDispatcher instance() {
        EntityRenderersEvent.RegisterLayerDefinitions l = EntityRenderersEvent.RegisterLayerDefinitions.latest;
        EntityRenderersEvent.RegisterRenderers r = EntityRenderersEvent.RegisterRenderers.latest;
        if (l != null && r != null && (instance == null || instance.from != r)) {
            bake(l, r).from = r;
        }
        return instance;
    }

    private EntityRenderersEvent.RegisterRenderers from;

    /** getRenderer(entity), or null for a type nothing was registered for. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    /** The registered renderers by type. */
    public Map<EntityType<?>, EntityRenderer<?>> renderers() {
        return renderers;
    }

    /** shouldRender(entity, frustum, camX, camY, camZ) */
    public <E extends Entity> boolean m_114397_(E entity, Frustum frustum, double camX, double camY, double camZ) {
        EntityRenderer<? super E> r = m_114382_(entity);
        return r != null && r.m_5523_(entity, frustum, camX, camY, camZ);
    }

    /** render(entity, x, y, z, yaw, partialTick, pose, buffers, light): x, y, z relative to the camera. */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick,
                                             PoseStack pose, MultiBufferSource buffers, int light) {
        EntityRenderer<? super E> r = m_114382_(entity);
        if (r == null) return;
        pose.m_85836_();
        pose.m_85837_(x, y, z);
        r.m_7392_(entity, yaw, partialTick, pose, buffers, light);
        pose.m_85849_();
    }
}
