// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** Navigation for flyers: the straight line is three-dimensional. */
public class FlyingPathNavigation extends PathNavigation {
    private boolean canOpenDoors;
    private boolean canPassDoors = true;

    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected double distanceTo(double x, double y, double z) {
        return Math.sqrt(f_26494_.m_20275_(x, y, z));
    }

    /** setCanOpenDoors(boolean) */
    public void m_26440_(boolean canOpenDoors) { this.canOpenDoors = canOpenDoors; }

    /** setCanPassDoors(boolean) */
    public void m_26443_(boolean canPassDoors) { this.canPassDoors = canPassDoors; }

    public boolean canOpenDoors() { return canOpenDoors; }

    public boolean canPassDoors() { return canPassDoors; }
}
