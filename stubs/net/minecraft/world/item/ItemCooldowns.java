// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A player's item cooldowns, counted in ticks. */
public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    /** isOnCooldown(item) */
    public boolean m_41519_(Item item) { return m_41521_(item, 0.0F) > 0.0F; }

    public boolean isOnCooldown(Item item) { return m_41519_(item); }

    /** addCooldown(item, ticks) */
    public void m_41524_(Item item, int ticks) { cooldowns.put(item, new int[] { tickCount, tickCount + ticks }); }

    public void addCooldown(Item item, int ticks) { m_41524_(item, ticks); }

    /** removeCooldown(item) */
    public void m_41527_(Item item) { cooldowns.remove(item); }

    /** getCooldownPercent(item, partialTick): the fraction of the cooldown left. */
    public float m_41521_(Item item, float partialTick) {
        int[] c = cooldowns.get(item);
        if (c == null) return 0.0F;
        float total = c[1] - c[0];
        float left = c[1] - (tickCount + partialTick);
        return total <= 0 ? 0.0F : Math.max(0.0F, Math.min(1.0F, left / total));
    }

    /** tick(): advances time and drops finished cooldowns. */
    public void tick() {
        tickCount++;
        for (Iterator<int[]> it = cooldowns.values().iterator(); it.hasNext(); ) {
            if (it.next()[1] <= tickCount) it.remove();
        }
    }
}
