/*
 * Declares the gear's sound events as static RegistryObject fields. Each is made by one
 * ModSounds.reg call that takes a gear.* name, a vanilla SoundEvents entry, two float values, and
 * an English and a Spanish subtitle line. The registrations run in field order in the class's
 * static initialiser, so they happen only once the class is loaded, which calling init() or
 * reading any field triggers.
 */
package dev.galmenex.content.gear;

import dev.galmenex.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.registries.RegistryObject;

/**
 * Sound events used by the gear.
 */
public final class GearSounds {

    /**
     * Static holder only; never instantiated.
     */
    private GearSounds() {
    }

    /** No-op; calling it loads the class so the static registrations run. */
    public static void init() {
    }

    /**
     * VerdigrisSword plays this on every counted rhythm strike and sets the pitch itself at play
     * time. The vanilla entry is passed through an extra call here, unlike the other fields.
     */
    public static final RegistryObject<SoundEvent> TICK = ModSounds.reg(
            "gear.tick", SoundEvents.f_12215_.m_203334_(), 1.0f, 0.9f,
            "Rhythm ticks", "El ritmo marca el compás");

    public static final RegistryObject<SoundEvent> STARFALL_CALL = ModSounds.reg(
            "gear.starfall_call", SoundEvents.f_11736_, 1.7f, 0.9f,
            "A star gathers", "Una estrella se reúne");

    public static final RegistryObject<SoundEvent> STARFALL_IMPACT = ModSounds.reg(
            "gear.starfall_impact", SoundEvents.f_11913_, 0.65f, 0.9f,
            "A star lands", "Cae una estrella");

    public static final RegistryObject<SoundEvent> BEAM = ModSounds.reg(
            "gear.beam", SoundEvents.f_11739_, 1.9f, 1.0f,
            "Lens beam fires", "Disparo de lente");

    public static final RegistryObject<SoundEvent> BACKSTAB = ModSounds.reg(
            "gear.backstab", SoundEvents.f_12313_, 0.6f, 1.0f,
            "Backstab", "Puñalada trapera");

    public static final RegistryObject<SoundEvent> CLEAVE = ModSounds.reg(
            "gear.cleave", SoundEvents.f_11874_, 0.7f, 0.9f,
            "Cleaver cleaves", "El hendedor corta");

    public static final RegistryObject<SoundEvent> STASIS = ModSounds.reg(
            "gear.stasis", SoundEvents.f_11700_, 0.8f, 1.0f,
            "Time stills", "El tiempo se detiene");

    public static final RegistryObject<SoundEvent> STEP = ModSounds.reg(
            "gear.step", SoundEvents.f_11852_, 1.7f, 0.8f,
            "Step through time", "Paso a través del tiempo");

    public static final RegistryObject<SoundEvent> UMBRA_FULL = ModSounds.reg(
            "gear.umbra_full", SoundEvents.f_11738_, 0.6f, 1.0f,
            "Umbra swells", "La umbra se colma");

    public static final RegistryObject<SoundEvent> ECLIPSE_WAVE = ModSounds.reg(
            "gear.eclipse_wave", SoundEvents.f_215771_, 1.3f, 0.8f,
            "Eclipse wave", "Onda de eclipse");

    public static final RegistryObject<SoundEvent> BORROWED_TIME = ModSounds.reg(
            "gear.borrowed_time", SoundEvents.f_11699_, 0.5f, 1.2f,
            "Borrowed time", "Tiempo prestado");

    /**
     * As with every field here, get() on a RegistryObject works only once the registry has been
     * filled, so callers read it when the sound is played, as VerdigrisSword does.
     */
    public static final RegistryObject<SoundEvent> PARRY = ModSounds.reg(
            "gear.parry", SoundEvents.f_12346_, 1.6f, 1.0f,
            "Projectile parried", "Proyectil desviado");
}
