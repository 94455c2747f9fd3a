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

    public List<Sound> getSounds() { return sounds; }

    public String getSubtitle() { return subtitle; }

    public boolean isReplace() { return replace; }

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

        public ResourceLocation getName() { return name; }

        public SoundType getType() { return type; }

        public double getVolume() { return volume; }

        public double getPitch() { return pitch; }
    }
}
