// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

/** A block-local shape: a union of boxes in block units (0..1). */
public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /** isEmpty() */
    public boolean m_83281_() { return boxes.isEmpty(); }

    /** toAabbs() */
    public List<AABB> m_83299_() { return boxes; }
}
