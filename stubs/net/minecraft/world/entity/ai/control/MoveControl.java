// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Walks the mob straight toward a wanted position: turns it and sets its horizontal velocity. */
public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected boolean wanted;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    /** hasWanted() */
    public boolean m_24995_() { return wanted; }

    /** setWantedPosition(x, y, z, speedModifier) */
    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
        wanted = true;
    }

    /** Blocks per tick at the given speed modifier, from the mob's movement speed. */
    protected double speed(double modifier) {
        return modifier * f_24974_.m_21133_(Attributes.f_22279_);
    }

    /** Turns the mob's body and yaw to face (dx, dz). */
    protected void face(double dx, double dz) {
        if (dx * dx + dz * dz < 1.0E-6) return;
        float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        f_24974_.m_146922_(yaw);
        f_24974_.f_20883_ = yaw;
    }

    /** tick(): one step toward the wanted position, then back to waiting until it is set again (as navigation does). */
    public void tick() {
        Vec3 v = f_24974_.m_20184_();
        if (!wanted) {
            return;
        }
        wanted = false;
        double dx = f_24975_ - f_24974_.m_20185_();
        double dz = f_24977_ - f_24974_.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double step = speed(f_24978_);
        if (dist < 1.0E-3 || dist <= step) {
            f_24974_.m_20334_(dx, v.f_82480_, dz);
            return;
        }
        face(dx, dz);
        f_24974_.m_20334_(dx / dist * step, v.f_82480_, dz / dist * step);
    }
}
