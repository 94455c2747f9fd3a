// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

/** One part of a mesh before baking: its boxes, pose and children. */
public class PartDefinition {
    private final List<CubeDefinition> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeDefinition> cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    /** addOrReplaceChild(name, cubes, pose) */
    public PartDefinition m_171599_(String name, CubeListBuilder builder, PartPose pose) {
        PartDefinition child = new PartDefinition(builder.m_171557_(), pose);
        children.put(name, child);
        return child;
    }

    /** bake(texWidth, texHeight): the renderable part tree. */
    public ModelPart m_171583_(int texWidth, int texHeight) {
        List<ModelPart.Cube> baked = new ArrayList<>();
        for (CubeDefinition c : cubes) baked.add(c.m_171455_(texWidth, texHeight));
        Map<String, ModelPart> bakedChildren = new LinkedHashMap<>();
        children.forEach((n, c) -> bakedChildren.put(n, c.m_171583_(texWidth, texHeight)));
        ModelPart part = new ModelPart(baked, bakedChildren);
        part.m_233560_(pose);
        return part;
    }
}
