// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Flies the mob straight toward the wanted position in 3D, without gravity while it has somewhere to go. */
public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    protected double speed(double modifier) {
        boolean air = !f_24974_.m_20096_() && f_24974_.m_21051_(Attributes.f_22280_) != null;
        return modifier * f_24974_.m_21133_(air ? Attributes.f_22280_ : Attributes.f_22279_);
    }

    @Override
    public void tick() {
        if (!wanted) {
            if (!hoversInPlace) f_24974_.m_20242_(false);
            return;
        }
        f_24974_.m_20242_(true);
        double dx = f_24975_ - f_24974_.m_20185_();
        double dy = f_24976_ - f_24974_.m_20186_();
        double dz = f_24977_ - f_24974_.m_20189_();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = speed(f_24978_);
        if (dist < 1.0E-3 || dist <= step) {
            wanted = false;
            f_24974_.m_20334_(dx, dy, dz);
            return;
        }
        // Turns at most maxTurn degrees a tick toward the heading.
        float target = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        float yaw = f_24974_.m_146908_();
        float delta = ((target - yaw) % 360 + 540) % 360 - 180;
        yaw += Math.max(-maxTurn, Math.min(maxTurn, delta));
        f_24974_.m_146922_(yaw);
        f_24974_.f_20883_ = yaw;
        f_24974_.m_20334_(dx / dist * step, dy / dist * step, dz / dist * step);
    }
}
