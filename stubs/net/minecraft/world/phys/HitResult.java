// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.phys;

/** What a ray or projectile hit, and where. */
public abstract class HitResult {
    /** The kinds of hit. */
    public enum Type { MISS, BLOCK, ENTITY }

    /** location */
    protected final Vec3 f_82445_;

    protected HitResult(Vec3 location) {
        this.f_82445_ = location;
    }

    /** getType() */
    public abstract Type m_6662_();

    /** getLocation() */
    public Vec3 m_82450_() { return f_82445_; }
}
