// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

/** A named block-state property with a fixed list of values. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    /** getName() */
    public String m_61708_() { return name; }

    public String getName() { return m_61708_(); }

    /** getPossibleValues(), in order */
    public abstract List<T> m_6908_();

    /** getName(value): the value as written in blockstate files */
    public abstract String m_6940_(T value);

    /** getValue(name): the value written so, if any */
    public Optional<T> m_6215_(String text) {
        for (T v : m_6908_()) if (m_6940_(v).equals(text)) return Optional.of(v);
        return Optional.empty();
    }

    @Override
    public String toString() { return name; }
}
