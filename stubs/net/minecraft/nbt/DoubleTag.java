// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.nbt;

/** A double tag. */
public class DoubleTag extends NumericTag {
    private final double value;

    private DoubleTag(double value) {
        this.value = value;
    }

    /** valueOf */
    public static DoubleTag m_128500_(double value) { return new DoubleTag(value); }

    public static DoubleTag valueOf(double value) { return m_128500_(value); }

    @Override
    public Number number() { return value; }

    @Override
    public byte m_7060_() { return TAG_DOUBLE; }

    @Override
    public String toString() { return value + "d"; }
}
