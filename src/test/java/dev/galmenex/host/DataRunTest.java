package dev.galmenex.host;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.Main;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 3's runner: the data run gathers the mod's providers, runs them, and stops on a failing one. */
class DataRunTest {

    @Test
    void dataRunWritesTheProvidersOutputAndFailsWithAProvidersMessage(@TempDir Path out) {
        Game.get(); // booted once, in the fixture's run folder
        Main.run(out, List.of());
        assertTrue(Files.isRegularFile(out.resolve("assets/galmenex/lang/en_us.json")), "lang written");

        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        Consumer<GatherDataEvent> failing = e -> e.getGenerator().m_253108_(true, new DataProvider() {
            @Override
            public CompletableFuture<?> run(CachedOutput output) {
                throw new IllegalStateException("Codex entry test:blank has no text");
            }

            @Override
            public String getName() {
                return "failing";
            }
        });
        bus.addListener(EventPriority.LOWEST, false, GatherDataEvent.class, failing);
        try {
            RuntimeException e = assertThrows(RuntimeException.class, () -> Main.run(out, List.of()));
            Throwable t = e;
            while (t.getCause() != null && !(t instanceof IllegalStateException)) t = t.getCause();
            assertTrue(t.getMessage().contains("test:blank has no text"), t.toString());
        } finally {
            bus.unregister(failing);
        }
    }
}
