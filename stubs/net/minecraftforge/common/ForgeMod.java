// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.common;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Forge's own registrations; the loader attaches {@link #ATTRIBUTES} to the mod bus. */
public class ForgeMod {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.Keys.ATTRIBUTES, "forge");

    /** How far a player can reach to hit entities, in blocks. */
    public static final RegistryObject<Attribute> ENTITY_REACH = ATTRIBUTES.register("entity_reach",
            () -> new Attribute("forge.entity_reach", 3.0, 0.0, 1024.0));
}
