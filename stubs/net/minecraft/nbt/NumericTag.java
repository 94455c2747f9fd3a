// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.nbt;

/** A number tag. */
public abstract class NumericTag implements Tag {
    /** The value (host). */
    public abstract Number number();

    /** getAsLong */
    public long m_7046_() { return number().longValue(); }

    /** getAsInt */
    public int m_7047_() { return number().intValue(); }

    /** getAsShort */
    public short m_7053_() { return number().shortValue(); }

    /** getAsByte */
    public byte m_7063_() { return number().byteValue(); }

    /** getAsDouble */
    public double m_7061_() { return number().doubleValue(); }

    /** getAsFloat */
    public float m_7057_() { return number().floatValue(); }

    @Override
    public Tag m_6426_() { return this; }

    @Override
    public String m_7916_() { return String.valueOf(number()); }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).number().equals(number());
    }

    @Override
    public int hashCode() { return number().hashCode(); }
}
