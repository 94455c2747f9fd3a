// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Mod-bus event for registering particle providers. */
public class RegisterParticleProvidersEvent extends Event {
}
