// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** Holds the game-wide (FORGE) event bus. */
public class MinecraftForge {
    /** The game event bus: ticks, entity events, commands. */
    public static final IEventBus EVENT_BUS = new EventBus("forge");
}
