// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.util.random;

import com.mojang.serialization.Codec;

import java.util.List;

/** An immutable list of weighted entries (the host draws from it by each entry's weight). */
public class WeightedRandomList<E> {
    private final List<E> items;

    private WeightedRandomList(List<E> items) {
        this.items = List.copyOf(items);
    }

    /** create(): empty */
    public static <E> WeightedRandomList<E> m_146332_() { return new WeightedRandomList<>(List.of()); }

    /** create(list) */
    public static <E> WeightedRandomList<E> m_146328_(List<E> items) { return new WeightedRandomList<>(items); }

    /** unwrap: the entries */
    public List<E> m_146338_() { return items; }

    /** codec(elementCodec): a JSON array */
    public static <E> Codec<WeightedRandomList<E>> codec(Codec<E> element) {
        return element.listOf().xmap(WeightedRandomList::m_146328_, WeightedRandomList::m_146338_);
    }
}
