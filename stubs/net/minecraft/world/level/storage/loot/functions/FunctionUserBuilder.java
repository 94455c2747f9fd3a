// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot.functions;

/** A builder that takes item functions. */
public interface FunctionUserBuilder<T extends FunctionUserBuilder<T>> {
    /** apply(function) */
    T m_79078_(LootItemFunction.Builder function);

    /** This builder, typed. */
    T unwrap();
}
