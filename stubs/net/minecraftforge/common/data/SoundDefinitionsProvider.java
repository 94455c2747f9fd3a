// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.common.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

/** The mod's sounds.json: sound event names to definitions. */
public abstract class SoundDefinitionsProvider implements DataProvider {
    protected final PackOutput output;
    protected final String modId;
    protected final ExistingFileHelper helper;
    private final Map<String, SoundDefinition> sounds = new LinkedHashMap<>();

    protected SoundDefinitionsProvider(PackOutput output, String modId, ExistingFileHelper helper) {
        this.output = output;
        this.modId = modId;
        this.helper = helper;
    }

    public abstract void registerSounds();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        sounds.clear();
        registerSounds();
        // Nothing here checks the definitions against the helper, which is stored but never read,
        // unlike Forge, whose provider checks that each referenced sound file and event exists and
        // throws when any is missing before it writes sounds.json.
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        sounds.forEach((name, def) -> json.add(name, def.toJson()));
        return DataProvider.saveStable(cache, json, output.getOutputFolder(PackOutput.Target.RESOURCE_PACK)
                .resolve(modId).resolve("sounds.json"));
    }

    @Override
    public String getName() {
        return "Sound Definitions";
    }

    protected static SoundDefinition definition() {
        return SoundDefinition.definition();
    }

    protected static SoundDefinition.Sound sound(ResourceLocation name, SoundDefinition.SoundType type) {
        return SoundDefinition.Sound.sound(name, type);
    }

    /** add(event id, definition): the id must be in this mod's namespace. */
    protected void add(ResourceLocation soundEvent, SoundDefinition definition) {
        String s = soundEvent.toString();
        if (!s.startsWith(modId + ":")) {
            throw new IllegalArgumentException("Sound event " + s + " is not in namespace " + modId);
        }
        add(s.substring(modId.length() + 1), definition);
    }

    protected void add(String soundEvent, SoundDefinition definition) {
        if (sounds.put(soundEvent, definition) != null) {
            throw new IllegalStateException("Sound event '" + modId + ":" + soundEvent + "' already exists");
        }
    }
}
