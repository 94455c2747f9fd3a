// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.flag;

import java.util.Set;

/** An immutable set of enabled feature flags. */
public class FeatureFlagSet {
    private final Set<String> names;

    public FeatureFlagSet(Set<String> names) {
        this.names = Set.copyOf(names);
    }

    /** Whether the named flag is in the set. */
    public boolean contains(String name) { return names.contains(name); }

    @Override
    public boolean equals(Object o) { return o instanceof FeatureFlagSet s && s.names.equals(names); }

    @Override
    public int hashCode() { return names.hashCode(); }
}
