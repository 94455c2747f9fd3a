// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.nbt;

/** An NBT value. {@link #toString()} gives SNBT. */
public interface Tag {
    byte TAG_END = 0;
    byte TAG_BYTE = 1;
    byte TAG_SHORT = 2;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;
    /** Any numeric type, for contains(key, type). */
    byte TAG_ANY_NUMERIC = 99;

    /** getId: the type byte */
    byte m_7060_();

    /** copy: a deep copy (immutable tags return themselves) */
    Tag m_6426_();

    /** getAsString: the value as text */
    default String m_7916_() { return toString(); }
}
