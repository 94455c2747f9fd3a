// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.nbt;

/** A int tag. */
public class IntTag extends NumericTag {
    private final int value;

    private IntTag(int value) {
        this.value = value;
    }

    /** valueOf */
    public static IntTag valueOf(int value) { return new IntTag(value); }

    @Override
    public Number number() { return value; }

    @Override
    public byte m_7060_() { return TAG_INT; }

    @Override
    public String toString() { return value + ""; }
}
