// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

/** Now and then walks to a random nearby spot (not while in water, and not to a spot in water). */
public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected final double f_25727_;
    private double wantedX;
    private double wantedY;
    private double wantedZ;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.f_25725_ = mob;
        this.f_25727_ = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (f_25725_.m_5448_() != null || f_25725_.m_217043_().m_188503_(120) != 0) return false;
        for (int i = 0; i < 10; i++) {
            double x = f_25725_.m_20185_() + f_25725_.m_217043_().m_188503_(21) - 10;
            double y = f_25725_.m_20186_() + f_25725_.m_217043_().m_188503_(15) - 7;
            double z = f_25725_.m_20189_() + f_25725_.m_217043_().m_188503_(21) - 10;
            net.minecraft.core.BlockPos pos = net.minecraft.core.BlockPos.m_274561_(x, y, z);
            if (!f_25725_.m_9236_().m_8055_(pos).m_60819_().m_76178_()) continue;
            wantedX = x;
            wantedY = y;
            wantedZ = z;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() { return !f_25725_.m_21573_().m_26571_(); }

    @Override
    public void m_8056_() { f_25725_.m_21573_().m_26519_(wantedX, wantedY, wantedZ, f_25727_); }

    @Override
    public void m_8041_() { f_25725_.m_21573_().m_26573_(); }
}
