// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

/** One generator of a data run. */
public interface DataProvider {
    /** Writes this provider's files. */
    CompletableFuture<?> run(CachedOutput output);

    /** The name shown in the run's log. */
    String getName();

    /** saveStable(output, json, path): writes pretty-printed JSON. */
    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        return CompletableFuture.runAsync(() -> {
            try {
                String text = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json) + "\n";
                output.writeIfNeeded(path, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
