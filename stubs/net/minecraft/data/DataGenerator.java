// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** A data run: holds the providers added to it and runs them in order. */
public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.output = new PackOutput(outputFolder);
    }

    /** getPackOutput() */
    public PackOutput m_245069_() {
        return output;
    }

    /** addProvider(run, provider): kept only when run is true. */
    public <T extends DataProvider> T m_253108_(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    /** Runs every provider, one after another. */
    public void run() {
        for (DataProvider p : providers) {
            CompletableFuture<?> f = p.run(CachedOutput.NO_CACHE);
            f.join();
        }
    }
}
