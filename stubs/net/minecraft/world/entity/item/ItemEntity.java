// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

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

    /** setPickUpDelay(int) */
    public void m_32010_(int ticks) { this.pickupDelay = ticks; }

    /** tick(): falls (gravity 0.04, drag 0.98, ground friction) with block collision; despawns after 5 minutes. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        f_31985_++;
        if (m_9236_().f_46443_) return;
        if (m_32055_().m_41619_()) { m_146870_(); return; }
        Vec3 v = m_20184_();
        if (!m_20068_()) v = v.m_82520_(0.0, m_20069_() ? 0.01 : -0.04, 0.0);
        m_20256_(v);
        m_6478_(MoverType.SELF, m_20184_());
        double f = m_20096_() ? 0.6 * 0.98 : 0.98;
        v = m_20184_();
        m_20334_(v.f_82479_ * f, v.f_82480_ * 0.98, v.f_82481_ * f);
        if (f_31985_ >= 6000) m_146870_();
    }

    /**
     * playerTouch(Player): without a pick-up delay the stack goes into the inventory; Forge's
     * PlayerEvent.ItemPickupEvent gets the amount taken; an emptied item entity is removed.
     */
    @Override
    public void m_6123_(Player player) {
        if (m_9236_().f_46443_ || pickupDelay > 0 || m_213877_()) return;
        ItemStack copy = item.m_41777_();
        int before = item.m_41613_();
        if (!player.m_150109_().m_36054_(item)) return;
        copy.m_41764_(before - item.m_41613_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, this, copy));
        if (item.m_41619_()) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Age", (short) f_31985_);
        tag.m_128376_("PickupDelay", (short) pickupDelay);
        if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Age")) f_31985_ = tag.m_128451_("Age");
        if (tag.m_128441_("PickupDelay")) pickupDelay = tag.m_128451_("PickupDelay");
        if (tag.m_128441_("Item")) item = ItemStack.m_41712_(tag.m_128469_("Item"));
    }
}
