// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.recipes;

import java.util.Map;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

/** A recipe ready to be written, with the criteria that unlock it. */
public interface FinishedRecipe {
    /** getId() */
    ResourceLocation m_6445_();

    /** The recipe's type id, such as minecraft:crafting_shaped. */
    ResourceLocation getTypeId();

    /** The criteria of its unlock advancement. */
    Map<String, CriterionTriggerInstance> getCriteria();
}
