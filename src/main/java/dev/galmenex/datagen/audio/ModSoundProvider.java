/*
 * Generates the mod's sound definitions by walking ModSounds.defs() and turning each entry into
 * one sound event with a single reference, its pitch and volume, and a subtitle key.
 */
package dev.galmenex.datagen.audio;

import dev.galmenex.Galmenex;
import dev.galmenex.registry.ModSounds;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.SoundDefinition;
import net.minecraftforge.common.data.SoundDefinitionsProvider;

public final class ModSoundProvider extends SoundDefinitionsProvider {

    public ModSoundProvider(PackOutput output, ExistingFileHelper helper) {
        super(output, "galmenex", helper);
    }

    @Override
    public void registerSounds() {
        for (ModSounds.SoundDef def : ModSounds.defs()) {
            // The event id comes from def.name() through Galmenex.id, while def.base() is what
            // plays; with the EVENT type that base is resolved as another sound event, not as a
            // sound file.
            add(Galmenex.id(def.name()),
                    definition().with(sound(def.base(), SoundDefinition.SoundType.EVENT)
                                    .pitch(def.pitch())
                                    .volume(def.volume()))
                            .subtitle(def.subtitleKey()));
        }
    }
}
