// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A self-propelled projectile (fireball kind): its power is added to its velocity every tick. */
public abstract class AbstractHurtingProjectile extends Projectile {
    /** xPower, yPower, zPower */
    public double f_36813_;
    public double f_36814_;
    public double f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!flyStep()) return;
        m_20256_(m_20184_().m_82490_(m_20069_() ? 0.8 : 0.95).m_82520_(f_36813_, f_36814_, f_36815_));
    }
}
