package dev.galmenex.registry;

import dev.galmenex.Galmenex;
import dev.galmenex.datagen.lang.Names;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Custom sounds. Each records the vanilla base event it is based on, with its pitch,
 * volume and subtitle key.
 */
public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.f_256840_, "galmenex");

    /** Declarative twin of a {@link SoundEvent}: the vanilla base it aliases plus its shaping. */
    public record SoundDef(String name, ResourceLocation base, float pitch, float volume, String subtitleKey) {}

    /**
     * In declaration order; defs() returns a read-only view of this list.
     */
    private static final List<SoundDef> DEFS = new ArrayList<>();

    private ModSounds() {
    }

    /** Registers a sound and records its def. The subtitle key is derived from the name. */
    public static RegistryObject<SoundEvent> reg(String name, SoundEvent base, float pitch, float volume,
                                                 String subtitleEn, String subtitleEs) {
        // E.g. name "gear_whir" gives "subtitles.galmenex.gear_whir".
        String subtitleKey = "subtitles.galmenex." + name;
        Names.key(subtitleKey, subtitleEn, subtitleEs);
        // Pitch, volume and the base event's id live only in this def. The registered event below
        // carries none of them.
        DEFS.add(new SoundDef(name, base.m_11660_(), pitch, volume, subtitleKey));
        // The event id is galmenex:<name>, not the base event's id.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(Galmenex.id(name)));
    }

    /** All declared sounds, in declaration order. */
    public static List<SoundDef> defs() {
        return Collections.unmodifiableList(DEFS);
    }

    /** Forwards the deferred register to the mod event bus. */
    public static void register(IEventBus bus) {
        SOUNDS.register(bus);
    }
}
