// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data.recipes;

import java.util.function.Consumer;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** A recipe under construction. */
public interface RecipeBuilder {
    /** unlockedBy(name, trigger) */
    RecipeBuilder m_126132_(String name, CriterionTriggerInstance trigger);

    /** getResult() */
    Item m_142372_();

    /** save(out, id) */
    void m_126140_(Consumer<FinishedRecipe> out, ResourceLocation id);

    /** save(out): under the result item's id. */
    default void m_176498_(Consumer<FinishedRecipe> out) {
        m_126140_(out, BuiltInRegistries.f_257033_.m_7981_(m_142372_()));
    }

    /** save(out, id): the id must differ from the default one. */
    default void m_176500_(Consumer<FinishedRecipe> out, String id) {
        ResourceLocation given = new ResourceLocation(id);
        if (given.equals(BuiltInRegistries.f_257033_.m_7981_(m_142372_()))) {
            throw new IllegalStateException("Recipe " + id + " should remove its 'save' argument as it is equal to default one");
        }
        m_126140_(out, given);
    }
}
