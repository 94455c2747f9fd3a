// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.fml.event.lifecycle;

/** Mod bus: setup common to both sides, after registration. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
