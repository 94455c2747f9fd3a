// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;

/** A property whose values are some constants of an enum, named in lower case. */
public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> clazz, List<T> values) {
        super(name, clazz);
        this.values = List.copyOf(values);
    }

    /** create(name, class): every constant */
    public static <T extends Enum<T>> EnumProperty<T> m_61587_(String name, Class<T> clazz) {
        return new EnumProperty<>(name, clazz, List.of(clazz.getEnumConstants()));
    }

    @Override
    public List<T> m_6908_() { return values; }

    @Override
    public String m_6940_(T value) { return value.name().toLowerCase(Locale.ROOT); }
}
