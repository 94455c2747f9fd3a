package dev.galmenex.content.gear;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Melee callbacks for gear held in the main hand, dispatched by
 * {@link GearEvents}.
 *
 * <p>Extra damage of its own should go through {@link GearCombat#secondaryHit}.
 */
public interface GearMelee {

    /**
     * Fired when the holder hurts something in melee; the handler may change
     * the amount through {@link LivingHurtEvent#setAmount}.
     */
    default void onMeleeHurt(LivingHurtEvent event, Player attacker, ItemStack stack) {
    }

    /** Fired when the holder kills something in melee. */
    default void onMeleeKill(LivingDeathEvent event, Player attacker, ItemStack stack) {
    }
}
