package dev.galmenex.content.gear;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Runs gear effects a number of server ticks later, on the server thread, in the order they fall due. */
@Mod.EventBusSubscriber(modid = "galmenex")
public final class Scheduler {
    private record Task(long due, Runnable run) {}

    private static final List<Task> TASKS = new ArrayList<>();
    /** Server ticks counted by this class. */
    private static long now;
    /** Server the queued tasks belong to. */
    private static MinecraftServer owner;

    private Scheduler() {}

    /** Drops tasks queued for a server other than {@code server}. */
    private static void claim(MinecraftServer server) {
        if (server != owner) {
            TASKS.clear();
            owner = server;
        }
    }

    /** Queues {@code task} to run after {@code delayTicks} ticks of the running server. */
    public static void later(MinecraftServer server, int delayTicks, Runnable task) {
        claim(server);
        TASKS.add(new Task(now + Math.max(1, delayTicks), task));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        claim(event.getServer());
        now++;
        // Tasks queued while running are only run on a later tick.
        List<Task> due = new ArrayList<>();
        for (Iterator<Task> it = TASKS.iterator(); it.hasNext(); ) {
            Task task = it.next();
            if (task.due() <= now) {
                due.add(task);
                it.remove();
            }
        }
        due.sort((a, b) -> Long.compare(a.due(), b.due()));
        due.forEach(task -> task.run().run());
    }
}
