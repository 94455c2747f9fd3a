// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.nbt;

/** A float tag. */
public class FloatTag extends NumericTag {
    private final float value;

    private FloatTag(float value) {
        this.value = value;
    }

    /** valueOf */
    public static FloatTag m_128566_(float value) { return new FloatTag(value); }

    public static FloatTag valueOf(float value) { return m_128566_(value); }

    @Override
    public Number number() { return value; }

    @Override
    public byte m_7060_() { return TAG_FLOAT; }

    @Override
    public String toString() { return value + "f"; }
}
