package dev.galmenex.client.model;

import net.minecraft.world.entity.Entity;

/**
 * Per-entity-class procedural animation - one of the few things that stays in code, because
 * "wobble the tail from the idle phase" is an algorithm rather than geometry.
 *
 * All angles are radians; apply degrees by multiplying with {@link #DEG}.
 */
@FunctionalInterface
public interface Animator<T extends Entity> {

    /** One degree in radians, for readable animators ({@code 25 * DEG}). */
    float DEG = 0.017453292F;

    /** Same arguments as the model's setupAnim - part handles come from the model. */
    void animate(JsonModel<T> model, T entity, float limbSwing, float limbSwingAmount,
                 float ageInTicks, float netHeadYaw, float headPitch);

    /** No animation - parts stay in their default pose. */
    static <T extends Entity> Animator<T> none() {
        // Ignores every argument, so parts keep the default pose that JsonModel resets them to
        // each frame.
        return (model, entity, ls, lsa, age, yaw, pitch) -> {};
    }
}
