// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The current translation table (key to text). */
public class Language {
    private static volatile Language instance = new Language(Map.of());

    private final Map<String, String> table;

    public Language(Map<String, String> table) {
        this.table = Map.copyOf(table);
    }

    /** getInstance() */
    public static Language m_128107_() { return instance; }

    /** inject(language): makes it the current one */
    public static void m_128114_(Language language) { instance = language; }

    /** loadFromJson(stream, output): reads a flat lang JSON object */
    public static void m_128108_(InputStream in, BiConsumer<String, String> out) {
        JsonObject obj = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) out.accept(e.getKey(), e.getValue().getAsString());
    }

    /** A language made of several lang JSON streams, later ones winning. */
    public static Language fromJson(Iterable<InputStream> streams) {
        Map<String, String> map = new HashMap<>();
        for (InputStream in : streams) m_128108_(in, map::put);
        return new Language(map);
    }

    /** The number of translations. */
    public int size() { return table.size(); }

    /** has(key) */
    public boolean m_6722_(String key) { return table.containsKey(key); }

    /** getOrDefault(key): the text, or the key itself */
    public String m_6834_(String key) { return table.getOrDefault(key, key); }
}
