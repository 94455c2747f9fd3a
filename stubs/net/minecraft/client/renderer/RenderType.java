// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.renderer;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.ResourceLocation;

/** How a batch of vertices is drawn: its texture and whether it blends or ignores light. */
public class RenderType {
    private final String name;
    @Nullable
    private final ResourceLocation texture;
    private final boolean translucent;
    private final boolean emissive;

    protected RenderType(String name, @Nullable ResourceLocation texture, boolean translucent, boolean emissive) {
        this.name = name;
        this.texture = texture;
        this.translucent = translucent;
        this.emissive = emissive;
    }

    /** solid(): opaque block geometry. */
    public static RenderType m_110451_() {
        return new RenderType("solid", null, false, false);
    }

    /** entityCutoutNoCull(texture): the default entity body type. */
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture, false, false);
    }

    /** A translucent entity type with back-face culling (entityTranslucentCull). */
    public static RenderType m_110470_(ResourceLocation texture) {
        return new RenderType("entity_translucent_cull", texture, true, false);
    }

    /** entityTranslucent(texture) */
    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture, true, false);
    }

    /** eyes(texture): full-bright additive glow. */
    public static RenderType m_110488_(ResourceLocation texture) {
        return new RenderType("eyes", texture, true, true);
    }

    /** outline(texture): the glowing-effect outline. */
    public static RenderType m_110491_(ResourceLocation texture) {
        return new RenderType("outline", texture, false, true);
    }

    /** lightning(): untextured, position and colour only, blended. */
    public static RenderType m_110502_() {
        return new RenderType("lightning", null, true, true);
    }

    /** The texture drawn with, or null for untextured types. */
    @Nullable
    public ResourceLocation texture() {
        return texture;
    }

    public boolean translucent() {
        return translucent;
    }

    /** True when light is ignored (always full bright). */
    public boolean emissive() {
        return emissive;
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
