// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.nbt;

import java.util.Arrays;

/** An int array tag (UUIDs are stored as four ints). */
public class IntArrayTag implements Tag {
    private final int[] value;

    public IntArrayTag(int[] value) {
        this.value = value.clone();
    }

    /** getAsIntArray */
    public int[] m_128648_() { return value.clone(); }

    @Override
    public byte m_7060_() { return TAG_INT_ARRAY; }

    @Override
    public Tag m_6426_() { return new IntArrayTag(value); }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("[I;");
        for (int i = 0; i < value.length; i++) b.append(i == 0 ? "" : ",").append(value[i]);
        return b.append(']').toString();
    }

    @Override
    public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.value, value); }

    @Override
    public int hashCode() { return Arrays.hashCode(value); }
}
