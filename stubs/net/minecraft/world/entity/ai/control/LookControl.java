// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns the mob's head (yaw) and pitch toward a point, at most a set number of degrees per tick. */
public class LookControl {
    protected final Mob f_24937_;
    protected float f_24938_ = 10.0F;
    protected float f_24939_ = 40.0F;
    protected int f_186068_;
    protected double f_24941_;
    protected double f_24942_;
    protected double f_24943_;

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    /** setLookAt(x, y, z) */
    public void m_24946_(double x, double y, double z) { m_24950_(x, y, z, 10.0F, 40.0F); }

    /** setLookAt(entity, yMaxRotSpeed, xMaxRotAngle): at the entity's eyes. */
    public void m_24960_(Entity e, float yMax, float xMax) { m_24950_(e.m_20185_(), e.m_20188_(), e.m_20189_(), yMax, xMax); }

    /** setLookAt(x, y, z, yMaxRotSpeed, xMaxRotAngle) */
    public void m_24950_(double x, double y, double z, float yMax, float xMax) {
        f_24941_ = x;
        f_24942_ = y;
        f_24943_ = z;
        f_24938_ = yMax;
        f_24939_ = xMax;
        f_186068_ = 2;
    }

    private static float approach(float from, float to, float max) {
        float delta = ((to - from) % 360 + 540) % 360 - 180;
        return from + Math.max(-max, Math.min(max, delta));
    }

    /** tick(): turns the head toward the look target while it is fresh. */
    public void tick() {
        if (f_186068_ <= 0) return;
        f_186068_--;
        double dx = f_24941_ - f_24937_.m_20185_();
        double dy = f_24942_ - f_24937_.m_20188_();
        double dz = f_24943_ - f_24937_.m_20189_();
        double horiz = Math.sqrt(dx * dx + dz * dz);
        if (horiz > 1.0E-5) {
            float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            f_24937_.m_5616_(approach(f_24937_.m_6080_(), yaw, f_24938_));
        }
        float pitch = (float) -(Math.atan2(dy, horiz) * (180.0 / Math.PI));
        f_24937_.m_146926_(approach(f_24937_.m_146909_(), pitch, f_24939_));
    }
}
