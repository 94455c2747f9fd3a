package dev.galmenex.client.prism;

import dev.galmenex.client.ClientModule;

/**
 * Client side of the Prism module; it needs no client registrations of its own.
 */
public final class PrismClient implements ClientModule {

}
