// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

/**
 * The game's data files on the classpath (host): every {@code data/<namespace>/<directory>/**.json}, keyed by
 * namespace and the path under the directory without ".json". Folders and jars are both read.
 */
public final class ClasspathData {
    private ClasspathData() {
    }

    /** The JSON files under data/&lt;namespace&gt;/&lt;directory&gt;/ of every classpath root, by id. */
    public static Map<ResourceLocation, JsonElement> list(String directory) {
        Map<ResourceLocation, JsonElement> out = new TreeMap<>(java.util.Comparator.comparing(ResourceLocation::toString));
        try {
            Enumeration<URL> roots = ClasspathData.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                Path data = path(roots.nextElement().toURI());
                if (data == null) continue;
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path ns : (Iterable<Path>) namespaces::iterator) {
                        Path dir = ns.resolve(directory);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path f : (Iterable<Path>) files::iterator) {
                                String rel = dir.relativize(f).toString().replace('\\', '/');
                                if (!rel.endsWith(".json")) continue;
                                String ns0 = ns.getFileName().toString().replace("/", "");
                                try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                                    out.put(new ResourceLocation(ns0, rel.substring(0, rel.length() - 5)), JsonParser.parseReader(r));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot read data/*/" + directory + " from the classpath", e);
        }
        return out;
    }

    /** The folder a classpath root URI names (a directory, or the root of a jar), or null. */
    public static Path path(URI uri) throws IOException {
        if ("file".equals(uri.getScheme())) return Path.of(uri);
        if (!"jar".equals(uri.getScheme())) return null;
        FileSystem fs;
        try {
            fs = FileSystems.getFileSystem(uri);
        } catch (FileSystemNotFoundException e) {
            fs = FileSystems.newFileSystem(uri, Map.of());
        }
        return fs.provider().getPath(uri);
    }
}
