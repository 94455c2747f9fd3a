package dev.galmenex.client.model;

import dev.galmenex.Galmenex;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;

/**
 * Layer-location cache for data models. Unlike vanilla's {@code ModelLayers} (a frozen class of
 * static finals), data-driven entities bring their own model names, so locations are minted on
 * demand and reused afterwards.
 */
public final class ModelLayers {

    private static final Map<String, ModelLayerLocation> LAYERS = new LinkedHashMap<>();

    private ModelLayers() {}

    /** The cached layer location for a data model. */
    public static ModelLayerLocation of(String name) {
        // Each name gets one location in the mod namespace with layer "main", and repeat calls
        // return that same instance. The map is unsynchronized.
        return LAYERS.computeIfAbsent(name, n -> new ModelLayerLocation(Galmenex.id(n), "main"));
    }
}
