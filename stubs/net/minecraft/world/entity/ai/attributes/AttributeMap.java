// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** The attribute instances of one entity, made from its type's supplier. */
public class AttributeMap {
    private final AttributeSupplier supplier;
    private final boolean open;
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    /** @param open whether attributes missing from the supplier are added at their default on first use (players). */
    public AttributeMap(AttributeSupplier supplier, boolean open) {
        this.supplier = supplier;
        this.open = open;
    }

    /** getInstance(Attribute): null when the entity lacks the attribute. */
    public AttributeInstance m_22146_(Attribute attribute) {
        AttributeInstance inst = instances.get(attribute);
        if (inst == null) {
            inst = supplier == null ? null : supplier.create(attribute);
            if (inst == null && open) inst = new AttributeInstance(attribute);
            if (inst != null) instances.put(attribute, inst);
        }
        return inst;
    }

    /** getValue(Attribute) */
    public double m_22181_(Attribute attribute) {
        AttributeInstance inst = m_22146_(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return inst.m_22135_();
    }

    /** The instances made so far. */
    public Collection<AttributeInstance> instances() { return instances.values(); }
}
