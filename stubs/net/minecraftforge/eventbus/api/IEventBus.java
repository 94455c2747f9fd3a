// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** An event bus: listeners are registered, events are posted to them by priority. */
public interface IEventBus {
    /**
     * Registers the {@link SubscribeEvent} methods of a target: the static ones when the target
     * is a Class, the instance ones otherwise.
     */
    void register(Object target);

    /** Adds one listener for events of the given type (and its subtypes). */
    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type,
                                       Consumer<T> listener);

    /** Posts an event to its listeners; returns true when it ended canceled. */
    boolean post(Event event);
}
