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
    /** offhand */
    public final List<ItemStack> offhand = slots(1);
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

    /**
     * add(ItemStack): merges into matching main stacks, then fills free main slots; the stack shrinks
     * by what was taken. True when anything was taken.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack there = items.get(i);
            if (there.m_41619_() || !ItemStack.isSameItemSameTags(there, stack)) continue;
            int move = Math.min(stack.m_41613_(), there.m_41741_() - there.m_41613_());
            if (move <= 0) continue;
            there.m_41769_(move);
            stack.m_41774_(move);
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (!items.get(i).m_41619_()) continue;
            ItemStack put = stack.m_41777_();
            int move = Math.min(stack.m_41613_(), put.m_41741_());
            put.m_41764_(move);
            items.set(i, put);
            stack.m_41774_(move);
        }
        return stack.m_41613_() < before;
    }

    /**
     * tick(): each stack of every part (main, armour, offhand) gets Item.inventoryTick with its
     * index in that part; "selected" is index == the selected hotbar slot, as in vanilla.
     */
    public void tick() {
        for (List<ItemStack> part : List.of(items, armor, offhand)) {
            for (int i = 0; i < part.size(); i++) {
                ItemStack stack = part.get(i);
                if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, f_35978_.m_9236_(), f_35978_, i, f_35977_ == i);
            }
        }
    }

    /** countItem(Item): how many of the item the main, armour and offhand slots hold. */
    public int countItem(net.minecraft.world.item.Item item) {
        int n = 0;
        for (List<ItemStack> part : List.of(items, armor, offhand))
            for (ItemStack s : part) if (s.m_150930_(item)) n += s.m_41613_();
        return n;
    }

    /** save(ListTag): each stack with its Slot (0-35 main, 100-103 armour, -106 offhand). */
    public net.minecraft.nbt.ListTag save(net.minecraft.nbt.ListTag out) {
        for (int i = 0; i < items.size(); i++) saveSlot(out, i, items.get(i));
        for (int i = 0; i < armor.size(); i++) saveSlot(out, 100 + i, armor.get(i));
        saveSlot(out, -106, offhand.get(0));
        return out;
    }

    private static void saveSlot(net.minecraft.nbt.ListTag out, int slot, ItemStack stack) {
        if (stack.m_41619_()) return;
        net.minecraft.nbt.CompoundTag t = new net.minecraft.nbt.CompoundTag();
        t.m_128344_("Slot", (byte) slot);
        stack.m_41739_(t);
        out.add(t);
    }

    /** load(ListTag): reads what save wrote (the slots not named are emptied). */
    public void load(net.minecraft.nbt.ListTag in) {
        java.util.Collections.fill(items, ItemStack.f_41583_);
        java.util.Collections.fill(armor, ItemStack.f_41583_);
        java.util.Collections.fill(offhand, ItemStack.f_41583_);
        for (int i = 0; i < in.size(); i++) {
            net.minecraft.nbt.CompoundTag t = in.m_128728_(i);
            int slot = t.m_128445_("Slot");
            ItemStack stack = ItemStack.m_41712_(t);
            if (slot >= 0 && slot < items.size()) items.set(slot, stack);
            else if (slot >= 100 && slot < 104) armor.set(slot - 100, stack);
            else if (slot == -106) offhand.set(0, stack);
        }
    }

    /** getContainerSize() */
    public int m_6643_() { return items.size() + armor.size() + offhand.size(); }
}
