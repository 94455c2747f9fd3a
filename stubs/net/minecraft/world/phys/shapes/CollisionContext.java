// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

/** Who a shape is asked for. */
public interface CollisionContext {
    /** empty(): asked for no entity */
    static CollisionContext m_82749_() { return () -> null; }

    /** of(entity) */
    static CollisionContext m_82750_(Entity entity) { return () -> entity; }

    /** The entity asking, or null. */
    Entity entity();
}
