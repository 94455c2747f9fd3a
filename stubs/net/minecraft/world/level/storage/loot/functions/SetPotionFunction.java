// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.storage.loot.LootParams;

/** Sets the stack's potion (its "Potion" tag). */
public class SetPotionFunction implements LootItemFunction {
    private final Potion potion;

    public SetPotionFunction(Potion potion) {
        this.potion = potion;
    }

    /** setPotion(potion) */
    public static LootItemFunction.Builder m_193075_(Potion potion) {
        return () -> new SetPotionFunction(potion);
    }

    public Potion getPotion() { return potion; }

    @Override
    public ItemStack apply(ItemStack stack, LootParams params) {
        stack.m_41784_().m_128359_("Potion", potion.id());
        return stack;
    }
}
