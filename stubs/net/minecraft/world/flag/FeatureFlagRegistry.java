// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.flag;

import java.util.Set;

/** A fixed set of feature flag names. */
public class FeatureFlagRegistry {
    private final FeatureFlagSet all;

    public FeatureFlagRegistry(String... names) {
        this.all = new FeatureFlagSet(Set.of(names));
    }

    /** allFlags() */
    public FeatureFlagSet m_247355_() { return all; }
}
