// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** A player's items: 36 main slots (0-8 the hotbar), 4 armour slots, the offhand. */
public class Inventory {
    /** items */
    public final List<ItemStack> items = slots(36);
    /** items */
    public final List<ItemStack> f_35974_ = items;
    /** armor: feet, legs, chest, head */
    public final List<ItemStack> armor = slots(4);
    /** armor */
    public final List<ItemStack> f_35975_ = armor;
    /** offhand */
    public final List<ItemStack> offhand = slots(1);
    /** offhand */
    public final List<ItemStack> f_35976_ = offhand;
    /** selected: the hotbar slot in hand. */
    public int f_35977_;
    /** player */
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    private static List<ItemStack> slots(int n) { return new ArrayList<>(Collections.nCopies(n, ItemStack.f_41583_)); }

    /** getSelected(): the stack in the selected hotbar slot. */
    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? items.get(f_35977_) : ItemStack.f_41583_;
    }

    /** add(ItemStack): into the first free main slot; true when placed. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int slot = items.indexOf(ItemStack.f_41583_);
        for (int i = 0; slot < 0 && i < items.size(); i++) if (items.get(i).m_41619_()) slot = i;
        if (slot < 0) return false;
        items.set(slot, stack);
        return true;
    }

    /** getContainerSize() */
    public int m_6643_() { return items.size() + armor.size() + offhand.size(); }
}
