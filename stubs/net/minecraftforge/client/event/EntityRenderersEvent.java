// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

/** Mod-bus events that collect entity model layers and renderers. */
public abstract class EntityRenderersEvent extends Event {

    /** Collects the layer definitions, by location. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        /** The one the loader made last: the client's renderers are baked from it. */
        public static RegisterLayerDefinitions latest;
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();

        public RegisterLayerDefinitions() {
            latest = this;
        }

        public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> supplier) {
            layers.put(location, supplier);
        }

        /** What was registered, in order. */
        public Map<ModelLayerLocation, Supplier<LayerDefinition>> layers() {
            return Collections.unmodifiableMap(layers);
        }
    }

    /** Collects the renderer provider for each entity type. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        /** The one the loader made last: the client's renderers are built from it. */
        public static RegisterRenderers latest;
        private final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();

        public RegisterRenderers() {
            latest = this;
            // The client that registers renderers also draws frames with them.
            net.minecraft.client.renderer.GameRenderer.install();
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type,
                                                              EntityRendererProvider<T> provider) {
            renderers.put(type, provider);
        }

        /** What was registered, in order. */
        public Map<EntityType<?>, EntityRendererProvider<?>> renderers() {
            return Collections.unmodifiableMap(renderers);
        }
    }
}
