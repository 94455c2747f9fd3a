package dev.galmenex.content.gear;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Gear that mends itself under open sky: one durability point every {@link #INTERVAL} ticks while the
 * holder or wearer stands under the open sky, by day ({@link Mode#SUN}) or by night ({@link Mode#STAR}).
 */
public final class SelfRepair {
    private SelfRepair() {}

    /** When the gear mends. */
    public enum Mode { SUN, STAR }

    /** Ticks between two mended points: five seconds. */
    public static final int INTERVAL = 100;

    /** Called every tick for a stack in an inventory slot; only the server mends. */
    public static void tick(ItemStack stack, Level level, Entity holder, int slot, Mode mode) {
        if (level.f_46443_ || !stack.m_41768_() || level.m_46467_() % INTERVAL != 0) return;
        if (level.isNight() != (mode == Mode.STAR)) return;
        if (!level.m_45527_(holder.m_20183_().m_7494_())) return;
        stack.m_41721_(stack.m_41773_() - 1);
    }
}
