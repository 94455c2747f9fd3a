// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.ai.attributes;

/** An attribute: a named number with a default and a clamp range. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private final double min;
    private final double max;

    public Attribute(String descriptionId, double defaultValue, double min, double max) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    /** getDefaultValue() */
    public double m_22082_() { return defaultValue; }

    /** sanitizeValue(double): clamps into the range. */
    public double m_6740_(double value) {
        if (Double.isNaN(value)) return min;
        return Math.max(min, Math.min(max, value));
    }

    /** getDescriptionId() */
    public String m_22087_() { return descriptionId; }

    @Override
    public String toString() { return descriptionId; }
}
