// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.entity.Entity;

/** An entity's synched values; a change calls the entity's update hook and marks the value dirty. */
public class SynchedEntityData {
    /** Per entity class, the next free id (continuing from the superclass's). */
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Item<?>> items = new TreeMap<>();
    private boolean dirty;

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    /** One defined value. */
    public static final class Item<T> {
        final EntityDataAccessor<T> accessor;
        T value;
        boolean dirty;
        Item(EntityDataAccessor<T> accessor, T value) { this.accessor = accessor; this.value = value; }
    }

    /** defineId(Class, EntityDataSerializer): a new key for a class, after its superclasses' keys. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = nextId(owner);
        NEXT_ID.put(owner, id + 1);
        return serializer.m_135021_(id);
    }

    private static int nextId(Class<?> c) {
        Integer own = NEXT_ID.get(c);
        if (own != null) return own;
        Class<?> sup = c.getSuperclass();
        return sup == null || !Entity.class.isAssignableFrom(sup) ? 0 : nextId(sup);
    }

    /** define(EntityDataAccessor, T): the key's initial value. */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key.m_135015_())) throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
        items.put(key.m_135015_(), new Item<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> Item<T> item(EntityDataAccessor<T> key) {
        Item<?> item = items.get(key.m_135015_());
        if (item == null) throw new IllegalArgumentException("Unknown synched data key " + key + " for " + entity);
        return (Item<T>) item;
    }

    /** get(EntityDataAccessor) */
    public <T> T m_135370_(EntityDataAccessor<T> key) { return item(key).value; }

    /** set(EntityDataAccessor, T): stores, marks dirty and calls onSyncedDataUpdated when the value changed. */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        Item<T> item = item(key);
        if (!java.util.Objects.equals(item.value, value)) {
            item.value = value;
            item.dirty = true;
            dirty = true;
            entity.m_7350_(key);
        }
    }

    /** packDirty(): copies of the changed values, clearing the dirty marks; null when none. */
    public List<Item<?>> m_135378_() {
        if (!dirty) return null;
        List<Item<?>> out = new ArrayList<>();
        for (Item<?> item : items.values()) if (item.dirty) { item.dirty = false; out.add(copy(item)); }
        dirty = false;
        return out;
    }

    /** getNonDefaultValues()-like: copies of every value, for a new client copy. */
    public List<Item<?>> m_252804_() {
        List<Item<?>> out = new ArrayList<>();
        for (Item<?> item : items.values()) out.add(copy(item));
        return out;
    }

    private static <T> Item<T> copy(Item<T> item) {
        return new Item<>(item.accessor, item.accessor.m_135016_().m_7020_(item.value));
    }

    /** assignValues(List): received values, each followed by the update hook. */
    public void m_135356_(List<Item<?>> values) {
        for (Item<?> v : values) assign(v);
    }

    private <T> void assign(Item<T> v) {
        Item<T> item = item(v.accessor);
        item.value = v.accessor.m_135016_().m_7020_(v.value);
        entity.m_7350_(v.accessor);
    }
}
