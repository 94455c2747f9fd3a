// Stand-in for Forge: not the real host. The stand-in's mod loader (FML's loading steps, plain).
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads the mod once per JVM: reads {@code META-INF/mods.toml}, finds the {@code @Mod} class and
 * the {@code @Mod.EventBusSubscriber} classes in the mod's classpath folder or jar, constructs the
 * mod, then fires the mod-bus events in Forge's order and loads the config files.
 */
public final class HostLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger("HostLoader");
    /**
     * Classes are picked by searching their raw bytes for the annotation's type descriptor, which
     * is coarser than FML's ASM-based annotation scan: a class that only mentions the type also
     * passes, so the reflective check after loading decides.
     */
    private static final byte[] MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
    private static final byte[] SUB_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;".getBytes(StandardCharsets.UTF_8);

    private static String modId;
    private static Object mod;
    private static Path runDir;
    private static EntityRenderersEvent.RegisterLayerDefinitions layers;
    private static EntityRenderersEvent.RegisterRenderers renderers;

    private HostLoader() { }

    /** Boots in the working directory. */
    public static synchronized void boot(Dist dist) {
        boot(dist, Path.of("").toAbsolutePath());
    }

    /**
     * Boots the mod for a dist with its run folder (config/ lives there), then reads the generated
     * data (tags, loot tables, language) from the classpath; later calls do nothing.
     */
    public static synchronized void boot(Dist dist, Path runFolder) {
        boot(dist, runFolder, true);
    }

    /** Boots; the data run passes loadData = false (it is making that data). */
    public static synchronized void boot(Dist dist, Path runFolder, boolean loadData) {
        if (mod != null) return;
        FMLEnvironment.dist = dist;
        FMLEnvironment.production = false;
        runDir = runFolder;
        Items.bootstrap();

        URL toml = findModsToml();
        Config mods = readToml(toml);
        List<Config> entries = mods.get("mods");
        if (entries == null || entries.isEmpty()) throw new IllegalStateException("No [[mods]] in " + toml);
        modId = entries.get(0).get("modId");

        List<Class<?>> modClasses = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        scan(toml, modClasses, subscribers);
        if (modClasses.isEmpty()) {
            // Resources apart from classes (e.g. an IDE run): scan every classpath folder.
            for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
                Path p = Path.of(entry);
                if (!Files.isDirectory(p)) continue;
                try {
                    scanRoot(p, modClasses, subscribers);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        Class<?> modClass = modClasses.stream()
                .filter(c -> c.getAnnotation(Mod.class).value().equals(modId)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class found"));

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().setActiveModId(modId);
        LOGGER.info("Constructing mod {} ({})", modId, modClass.getName());
        try {
            mod = modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException r) throw r;
            if (cause instanceof Error err) throw err;
            throw new IllegalStateException("Cannot construct " + modClass.getName(), cause);
        }
        for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
            if (!Arrays.asList(sub.value()).contains(dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        ForgeMod.ATTRIBUTES.register(modBus);

        // Registries: blocks before items, then the rest in order of first use.
        List<ForgeRegistry<?>> all = ForgeRegistry.all();
        all.sort((a, b) -> Integer.compare(rank(a), rank(b)));
        for (ForgeRegistry<?> r : all) modBus.post(new RegisterEvent(r));

        // Config files: common and client are read (and corrected, and written back) at start.
        Path configDir = runDir.resolve("config");
        for (ModConfig cfg : ModLoadingContext.get().getConfigs()) {
            if (cfg.getType() != ModConfig.Type.SERVER) cfg.load(configDir);
        }

        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.suppliers()));
        SpawnPlacementRegisterEvent spawns = new SpawnPlacementRegisterEvent();
        modBus.post(spawns);
        for (SpawnPlacementRegisterEvent.Entry<?> e : spawns.getEntries()) applySpawn(e);

        setup(modBus, new FMLCommonSetupEvent());
        // Forge posts the renderer, layer and particle events from the client's own start-up,
        // where renderers and the particle engine are built; this stub posts each of them once,
        // straight after client setup.
        if (dist == Dist.CLIENT) {
            setup(modBus, new FMLClientSetupEvent());
            layers = new EntityRenderersEvent.RegisterLayerDefinitions();
            modBus.post(layers);
            renderers = new EntityRenderersEvent.RegisterRenderers();
            modBus.post(renderers);
            modBus.post(new RegisterParticleProvidersEvent());
        }
        LOGGER.info("Mod {} loaded", modId);
        if (loadData) net.minecraft.data.DataLoad.loadAll();
    }

    private static int rank(ForgeRegistry<?> r) {
        String path = r.getRegistryName().toString();
        return path.equals("minecraft:block") ? 0 : path.equals("minecraft:item") ? 1 : 2;
    }

    private static <T extends net.minecraft.world.entity.Entity> void applySpawn(SpawnPlacementRegisterEvent.Entry<T> e) {
        SpawnPlacements.m_21754_(e.type(), e.placement(), e.heightmap(), e.predicate());
    }

    /** Posts a setup event, then runs the work its listeners queued. */
    private static void setup(IEventBus bus, ParallelDispatchEvent event) {
        // FML dispatches setup events to mods in parallel on worker threads. Here the event is
        // posted on the calling thread, and the queued work runs directly after it.
        bus.post(event);
        event.runQueuedWork();
    }

    /** Posts an event on the mod bus (e.g. GatherDataEvent for the data run). */
    public static void postModBus(Event event) {
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
    }

    /** The loaded mod's id, null before boot. */
    public static String modId() { return modId; }

    /** Whether the mod has been constructed. */
    public static boolean booted() { return mod != null; }

    /** The run folder (config/, saves/, shots/). */
    public static Path runDir() { return runDir == null ? Path.of("").toAbsolutePath() : runDir; }

    private static URL findModsToml() {
        URL url = HostLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (url == null) throw new IllegalStateException("META-INF/mods.toml is not on the classpath");
        return url;
    }

    private static Config readToml(URL url) {
        try (InputStream in = url.openStream()) {
            return new TomlParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Lists the classes under the root holding mods.toml (folder or jar) that carry the annotations. */
    private static void scan(URL toml, List<Class<?>> modClasses, List<Class<?>> subscribers) {
        try {
            String s = toml.toString();
            if (s.startsWith("jar:")) {
                try (FileSystem fs = FileSystems.newFileSystem(Path.of(new URL(s.substring(4, s.indexOf("!/"))).toURI()))) {
                    scanRoot(fs.getPath("/"), modClasses, subscribers);
                }
            } else {
                scanRoot(Path.of(toml.toURI()).getParent().getParent(), modClasses, subscribers);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void scanRoot(Path root, List<Class<?>> modClasses, List<Class<?>> subscribers) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList();
        }
        ClassLoader loader = HostLoader.class.getClassLoader();
        for (Path p : files) {
            byte[] bytes = Files.readAllBytes(p);
            boolean isMod = contains(bytes, MOD_DESC), isSub = contains(bytes, SUB_DESC);
            if (!isMod && !isSub) continue;
            String rel = root.relativize(p).toString().replace('\\', '/');
            String name = rel.substring(0, rel.length() - 6).replace('/', '.');
            try {
                Class<?> c = Class.forName(name, false, loader);
                if (c.isAnnotationPresent(Mod.class)) modClasses.add(c);
                if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(c);
            } catch (ClassNotFoundException | LinkageError e) {
                LOGGER.warn("Cannot inspect {}: {}", name, e.toString());
            }
        }
    }

    private static boolean contains(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }
}
