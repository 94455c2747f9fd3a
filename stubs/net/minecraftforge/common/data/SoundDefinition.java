// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.common.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

/** One entry of sounds.json: its sounds, subtitle and replace flag. */
public class SoundDefinition {
    private final List<Sound> sounds = new ArrayList<>();
    private String subtitle;
    private boolean replace;

    public static SoundDefinition definition() {
        return new SoundDefinition();
    }

    public SoundDefinition with(Sound... sounds) {
        this.sounds.addAll(List.of(sounds));
        return this;
    }

    public SoundDefinition subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public SoundDefinition replace(boolean replace) {
        this.replace = replace;
        return this;
    }

    /** The sounds.json entry: "replace" only when set, the sounds, and the subtitle key. */
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        if (replace) json.addProperty("replace", true);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (Sound s : sounds) list.add(s.toJson());
        json.add("sounds", list);
        if (subtitle != null) json.addProperty("subtitle", subtitle);
        return json;
    }

    /** Whether a name points at a sound file or at another sound event. */
    public enum SoundType {
        SOUND("sound"),
        EVENT("event");

        private final String jsonType;

        SoundType(String jsonType) {
            this.jsonType = jsonType;
        }

        public String getJsonType() { return jsonType; }
    }

    /** One sound of a definition. */
    public static class Sound {
        private final ResourceLocation name;
        private final SoundType type;
        private double volume = 1.0;
        private double pitch = 1.0;

        protected Sound(ResourceLocation name, SoundType type) {
            this.name = name;
            this.type = type;
        }

        public static Sound sound(ResourceLocation name, SoundType type) {
            return new Sound(name, type);
        }

        public Sound volume(double volume) {
            this.volume = volume;
            return this;
        }

        public Sound pitch(double pitch) {
            this.pitch = pitch;
            return this;
        }

        /** The bare name when every field has its default, else an object with the fields that differ. */
        public com.google.gson.JsonElement toJson() {
            if (type == SoundType.SOUND && volume == 1.0 && pitch == 1.0) return new com.google.gson.JsonPrimitive(name.toString());
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("name", name.toString());
            if (type != SoundType.SOUND) o.addProperty("type", type.getJsonType());
            if (volume != 1.0) o.addProperty("volume", (float) volume);
            if (pitch != 1.0) o.addProperty("pitch", (float) pitch);
            return o;
        }
    }
}
