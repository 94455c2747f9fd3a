// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.fml.event.lifecycle;

/** Mod bus: client-only setup, after registration and common setup. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
