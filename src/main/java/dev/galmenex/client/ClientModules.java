package dev.galmenex.client;

import dev.galmenex.client.boss.BossClient;
import dev.galmenex.client.clockwork.ClockworkClient;
import dev.galmenex.client.gear.GearClient;
import dev.galmenex.client.nav.NavClient;
import dev.galmenex.client.prism.PrismClient;
import dev.galmenex.client.starborn.StarbornClient;
import dev.galmenex.client.umbral.UmbralClient;

import java.util.List;

/**
 * The single ordered list of client modules. To wire a new mod's client-side pieces:
 *
 * <ol>
 *   <li>Implement a {@link ClientModule} once, inside the mod's own client package.</li>
 *   <li>Append {@code new MyModClient()} here.</li>
 * </ol>
 *
 * {@link ClientModEvents} forwards every client bus event to each module in this list.
 */
public final class ClientModules {

    /**
     * No instances. ALL below is built with List.of, so it is fixed once the class loads and
     * rejects null entries. Its order is the order ClientModEvents forwards every event in.
     */
    private ClientModules() {}

    /** Client modules, in registration order. */
    public static final List<ClientModule> ALL = List.of(
            new StarbornClient(),
            new ClockworkClient(),
            new PrismClient(),
            new UmbralClient(),
            new GearClient(),
            new NavClient(),
            new BossClient());
}
