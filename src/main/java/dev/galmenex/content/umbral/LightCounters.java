package dev.galmenex.content.umbral;

import dev.galmenex.registry.ModTags;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Who carries light. {@link #ambient} is the local light at an entity's feet
 * and eyes. On top, a player is a <b>light carrier</b> when any registered
 * counter accepts them; the item-tag test is registered first.
 */
public final class LightCounters {

    /** Light level at which a Shade counts as lit. */
    public static final int LIT = 8;

    @FunctionalInterface
    public interface LightCounter extends Predicate<Player> {}

    /**
     * Copy-on-write lets counters be registered while carriesLight iterates; each loop sees a
     * fixed snapshot.
     */
    private static final List<Predicate<Player>> COUNTERS = new CopyOnWriteArrayList<>();

    static {
        register(LightCounters::holdsLightSourceItem);
    }

    private LightCounters() {}

    public static void register(Predicate<Player> counter) {
        // Null is ignored. The same counter added twice runs twice.
        if (counter != null) COUNTERS.add(counter);
    }

    /** Runs every counter; true if any of them accepts the player. */
    public static boolean carriesLight(Player player) {
        // Runs in registration order and stops at the first accept, so the item-tag test always
        // runs first.
        for (Predicate<Player> c : COUNTERS) if (c.test(player)) return true;
        return false;
    }

    /** Default counter: a light-source item in either hand. */
    public static boolean holdsLightSourceItem(Player player) {
        return player.m_21205_().m_204117_(ModTags.Items.LIGHT_SOURCES)
                || player.m_21206_().m_204117_(ModTags.Items.LIGHT_SOURCES);
    }

    public static int ambient(Entity entity) {
        Level level = entity.m_9236_();
        BlockPos feet = entity.m_20183_();
        // Eye-height block; the result is the brighter of this and the feet block.
        BlockPos head = BlockPos.m_274561_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        return Math.max(level.m_46803_(feet),
                level.m_46803_(head));
    }
}
