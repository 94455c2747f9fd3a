// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Plain navigation: a "path" is the straight line to the goal position taken when moveTo was
 * called. Each tick the move control is pointed at it; the path is done on arrival, on stop(),
 * or when the mob has made no progress for three seconds.
 */
public class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected boolean active;
    protected double targetX;
    protected double targetY;
    protected double targetZ;
    protected double f_26497_;
    protected boolean canFloat;
    private double bestDist;
    private int stuckTicks;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /** Distance to the goal counted for arrival (horizontal for walkers). */
    protected double distanceTo(double x, double y, double z) {
        double dx = x - f_26494_.m_20185_();
        double dz = z - f_26494_.m_20189_();
        return Math.sqrt(dx * dx + dz * dz);
    }

    /** moveTo(x, y, z, speed) */
    public boolean m_26519_(double x, double y, double z, double speed) {
        targetX = x;
        targetY = y;
        targetZ = z;
        f_26497_ = speed;
        active = true;
        bestDist = Double.MAX_VALUE;
        stuckTicks = 0;
        return true;
    }

    /** moveTo(entity, speed): toward where the entity is now. */
    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    /** isDone() */
    public boolean m_26571_() { return !active; }

    /** isInProgress() */
    public boolean m_26572_() { return active; }

    /** stop() */
    public void m_26573_() {
        active = false;
    }

    /** setCanFloat(boolean) */
    public void m_7008_(boolean canFloat) { this.canFloat = canFloat; }

    /** tick(): steer the move control along the straight path. */
    public void tick() {
        if (!active) return;
        double d = distanceTo(targetX, targetY, targetZ);
        if (d <= Math.max(0.5, f_26494_.m_20205_() * 0.75)) {
            active = false;
            return;
        }
        if (d < bestDist - 0.05) {
            bestDist = d;
            stuckTicks = 0;
        } else if (++stuckTicks > 60) {
            active = false;
            return;
        }
        f_26494_.m_21566_().m_6849_(targetX, targetY, targetZ, f_26497_);
    }
}
