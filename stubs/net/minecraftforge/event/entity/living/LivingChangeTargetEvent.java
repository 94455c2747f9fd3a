// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** Fired when a mob is about to change its target; cancel to keep the old one, or set another. */
public class LivingChangeTargetEvent extends LivingEvent {
    private final LivingEntity originalTarget;
    private LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget) {
        super(entity);
        this.originalTarget = originalTarget;
        this.newTarget = originalTarget;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    /** The target the mob will take (null to clear). */
    public LivingEntity getNewTarget() {
        return newTarget;
    }

}
