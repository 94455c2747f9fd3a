// Stand-in for Minecraft: not the real host. The data run's entry point.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.HolderLookup;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.loading.HostLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The data run: {@code --output <dir> [--existing <dir>]...}. Boots the mod, fires
 * GatherDataEvent (server and client providers) with a DataGenerator writing to the output folder,
 * and runs every provider; a provider's failure ends the run with its message and exit code 1.
 */
public final class Main {
    private Main() { }

    public static void main(String[] args) {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        Logger log = LoggerFactory.getLogger("DataGenerator");
        Path output = null;
        List<Path> existing = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if ((a.equals("--output") || a.equals("--existing")) && i + 1 < args.length) {
                Path p = Path.of(args[++i]).toAbsolutePath();
                if (a.equals("--output")) output = p;
                else existing.add(p);
            } else if (a.startsWith("--")) {
                if (i + 1 < args.length && !args[i + 1].startsWith("--")) i++; // Forge options the stand-in ignores
            }
        }
        if (output == null) {
            System.err.println("Usage: net.minecraft.data.Main --output <dir> [--existing <dir>]...");
            System.exit(2);
        }
        try {
            run(output, existing);
            log.info("All providers took: done, output in {}", output);
        } catch (Throwable t) {
            Throwable cause = t;
            while ((cause instanceof java.util.concurrent.CompletionException
                    || cause instanceof java.util.concurrent.ExecutionException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            log.error("Data generation failed: {}", cause.getMessage(), cause);
            System.err.println("Data generation failed: " + cause.getMessage());
            System.exit(1);
        }
        System.exit(0);
    }

    /** Boots, gathers and runs every provider (throws what a provider throws). */
    public static void run(Path output, List<Path> existing) {
        HostLoader.boot(Dist.CLIENT, Path.of("").toAbsolutePath(), false);
        DataGenerator generator = new DataGenerator(output);
        ExistingFileHelper files = new ExistingFileHelper(existing, !existing.isEmpty());
        CompletableFuture<HolderLookup.Provider> lookup =
                CompletableFuture.completedFuture(IntegratedServer.createRegistries());
        HostLoader.postModBus(new GatherDataEvent(generator, files, lookup, true, true));
        generator.run();
    }
}
