// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.nbt;

/** A byte tag. */
public class ByteTag extends NumericTag {
    private final byte value;

    private ByteTag(byte value) {
        this.value = value;
    }

    /** valueOf */
    public static ByteTag valueOf(byte value) { return new ByteTag(value); }

    @Override
    public Number number() { return value; }

    @Override
    public byte m_7060_() { return TAG_BYTE; }

    @Override
    public String toString() { return value + "b"; }
}
