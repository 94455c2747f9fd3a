// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** An item stack lying in the world. */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay;
    /** age: ticks lying in the world. */
    public int f_31985_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_146922_(f_19796_.m_188501_() * 360.0F);
        m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
        this.item = stack;
    }

    /** getItem() */
    public ItemStack m_32055_() { return item; }

    /** setItem(ItemStack) */
    public void m_32045_(ItemStack stack) { this.item = stack; }

    /** setPickUpDelay(int) */
    public void m_32010_(int ticks) { this.pickupDelay = ticks; }

    /** hasPickUpDelay() */
    public boolean m_32063_() { return pickupDelay > 0; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        f_31985_++;
        if (!m_9236_().f_46443_ && f_31985_ >= 6000) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Age", (short) f_31985_);
        tag.m_128376_("PickupDelay", (short) pickupDelay);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Age")) f_31985_ = tag.m_128451_("Age");
        if (tag.m_128441_("PickupDelay")) pickupDelay = tag.m_128451_("PickupDelay");
    }
}
