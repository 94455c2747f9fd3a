// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

/** The conditions of one advancement criterion, for one trigger. */
public interface CriterionTriggerInstance {
    /** getCriterion(): the trigger's id. */
    ResourceLocation getCriterion();
}
