// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The default attributes of an entity type: attribute to base value. */
public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    public AttributeSupplier(Map<Attribute, Double> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** The attributes and their base values. */
    public Map<Attribute, Double> values() { return values; }

    /** A fresh instance for an entity, or null when the type lacks the attribute. */
    public AttributeInstance create(Attribute attribute) {
        Double base = values.get(attribute);
        if (base == null) return null;
        AttributeInstance inst = new AttributeInstance(attribute);
        inst.m_22100_(base);
        return inst;
    }

    /** Collects attributes and base values. */
    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        /** add(Attribute): at its default value. */
        public Builder m_22266_(Attribute attribute) {
            values.put(attribute, attribute.m_22082_());
            return this;
        }

        /** add(Attribute, double) */
        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /** build() */
        public AttributeSupplier build() { return new AttributeSupplier(values); }

    }
}
