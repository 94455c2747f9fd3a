// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.nbt;

/** A short tag. */
public class ShortTag extends NumericTag {
    private final short value;

    private ShortTag(short value) {
        this.value = value;
    }

    /** valueOf */
    public static ShortTag valueOf(short value) { return new ShortTag(value); }

    @Override
    public Number number() { return value; }

    @Override
    public byte m_7060_() { return TAG_SHORT; }

    @Override
    public String toString() { return value + "s"; }
}
