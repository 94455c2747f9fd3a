// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A ball of experience points. */
public class ExperienceOrb extends Entity {
    /** value */
    public int f_20770_;
    private int age;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.f_20570_, level);
        m_6034_(x, y, z);
        m_146922_(f_19796_.m_188501_() * 360.0F);
        m_20334_((f_19796_.m_188500_() * 0.2 - 0.1) * 2.0, f_19796_.m_188500_() * 0.2 * 2.0, (f_19796_.m_188500_() * 0.2 - 0.1) * 2.0);
        this.f_20770_ = value;
    }

    /** award(ServerLevel, Vec3, int): spawns orbs worth the amount, split into vanilla-sized pieces. */
    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        while (amount > 0) {
            int piece = m_20782_(amount);
            amount -= piece;
            level.m_7967_(new ExperienceOrb(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, piece));
        }
    }

    /** getExperienceValue(int): the largest orb size not above the amount. */
    public static int m_20782_(int amount) {
        int[] sizes = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};
        for (int s : sizes) if (amount >= s) return s;
        return 1;
    }

    /** getValue() */
    public int m_20801_() { return f_20770_; }

    /** tick(): falls with block collision; despawns after 5 minutes. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        Vec3 v = m_20184_();
        if (!m_20068_()) m_20256_(v.m_82520_(0.0, -0.03, 0.0));
        m_6478_(MoverType.SELF, m_20184_());
        double f = m_20096_() ? 0.6 * 0.98 : 0.98;
        v = m_20184_();
        m_20334_(v.f_82479_ * f, v.f_82480_ * 0.98, v.f_82481_ * f);
        if (++age >= 6000) m_146870_();
    }

    /** playerTouch(Player): the player collects the experience. */
    @Override
    public void m_6123_(net.minecraft.world.entity.player.Player player) {
        if (m_9236_().f_46443_ || m_213877_()) return;
        player.giveExperiencePoints(f_20770_);
        m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Age", (short) age);
        tag.m_128376_("Value", (short) f_20770_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Age")) age = tag.m_128451_("Age");
        if (tag.m_128441_("Value")) f_20770_ = tag.m_128451_("Value");
    }
}
