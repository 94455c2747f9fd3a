// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/**
 * The view of one frame: an eye position and yaw/pitch/roll in degrees (yaw 0 looks toward +Z,
 * positive pitch looks down). Third person backs the eye 4 blocks away from the view direction.
 */
public class Camera {
    private double x, y, z;
    private float yaw, pitch, roll;

    /** setup(entity, detached, mirrored, partialTick): the entity's interpolated eye and view. */
    public void setup(Entity entity, boolean detached, boolean mirrored, float partialTick) {
        x = Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_());
        y = Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()) + entity.m_20192_();
        z = Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_());
        yaw = Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_());
        pitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
        roll = 0F;
        if (detached) {
            if (mirrored) {
                yaw += 180F;
                pitch = -pitch;
            }
            double yr = Math.toRadians(yaw), pr = Math.toRadians(pitch);
            double dx = -Math.sin(yr) * Math.cos(pr), dy = -Math.sin(pr), dz = Math.cos(yr) * Math.cos(pr);
            x -= dx * 4;
            y -= dy * 4;
            z -= dz * 4;
        }
    }

    /** Sets the angles the frame is drawn with (after the viewport event). */
    public void setAngles(float yaw, float pitch, float roll) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
    }

    public double x() { return x; }

    public double y() { return y; }

    public double z() { return z; }

    /** getYRot() */
    public float yaw() { return yaw; }

    /** getXRot() */
    public float pitch() { return pitch; }

    public float roll() { return roll; }
}
