// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.network.syncher;

import java.util.function.UnaryOperator;

/** How a synched value type is copied between the server and client copies of an entity. */
public class EntityDataSerializer<T> {
    private final String name;
    private final UnaryOperator<T> copier;

    public EntityDataSerializer(String name, UnaryOperator<T> copier) {
        this.name = name;
        this.copier = copier;
    }

    /** copy(T) */
    public T m_7020_(T value) { return copier.apply(value); }

    /** createAccessor(int) */
    public EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id, this); }

    @Override
    public String toString() { return name; }
}
