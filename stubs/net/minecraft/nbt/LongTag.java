// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.nbt;

/** A long tag. */
public class LongTag extends NumericTag {
    private final long value;

    private LongTag(long value) {
        this.value = value;
    }

    /** valueOf */
    public static LongTag valueOf(long value) { return new LongTag(value); }

    @Override
    public Number number() { return value; }

    @Override
    public byte m_7060_() { return TAG_LONG; }

    @Override
    public String toString() { return value + "L"; }
}
