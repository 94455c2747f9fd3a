/*
 * Declares the Umbral mobs' sound events as static constants, each made by ModSounds.reg from an
 * event id, a vanilla SoundEvent, two float arguments and an English and a Spanish subtitle. All
 * of this runs in the static initializer, so none of these entries exist until the class is
 * loaded, which is what calling the empty init() forces. Other code plays these RegistryObject
 * constants rather than the vanilla sounds they are built from.
 */
package dev.galmenex.content.umbral;

import dev.galmenex.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.registries.RegistryObject;

/**
 * Umbral sound events — one RegistryObject<SoundEvent> per event id, registered through
 * {@link ModSounds#reg} with English and Spanish subtitles.
 */
public final class UmbralSounds {

    /**
     * Private so the class is never instantiated; it only carries the static constants.
     */
    private UmbralSounds() {
    }

    /**
     * Class-load hook: calling this forces the static initializer below to run,
     * which registers the sound events.
     */
    public static void init() {
    }

    /* ---- Dusk Shade ---- */
    public static final RegistryObject<SoundEvent> SHADE_AMBIENT = ModSounds.reg("umbral.shade.ambient",
            SoundEvents.f_12325_.m_203334_(), 0.60f, 0.7f, "Whispers", "Susurros");
    /**
     * Ids are grouped per entity under "umbral.shade.", "umbral.cantor." and "umbral.echo.", and
     * each constant is a separate ModSounds.reg call, so a new event needs its own id.
     */
    public static final RegistryObject<SoundEvent> SHADE_HURT = ModSounds.reg("umbral.shade.hurt",
            SoundEvents.f_12231_, 0.55f, 0.8f, "Dusk Shade hisses", "Una sombra del ocaso sisea");
    public static final RegistryObject<SoundEvent> SHADE_DEATH = ModSounds.reg("umbral.shade.death",
            SoundEvents.f_12404_, 0.60f, 1.0f, "Dusk Shade unravels", "Una sombra del ocaso se deshace");
    public static final RegistryObject<SoundEvent> SHADE_BLINK_OUT = ModSounds.reg("umbral.shade.blink_out",
            SoundEvents.f_11852_, 0.45f, 0.55f, "Shadow slips away", "Una sombra se escabulle");
    /**
     * SHADE_BLINK_IN and ECHO_VANISH reuse the same vanilla sound, f_12052_, with different floats
     * and subtitles; they stay distinct events because their ids differ.
     */
    public static final RegistryObject<SoundEvent> SHADE_BLINK_IN = ModSounds.reg("umbral.shade.blink_in",
            SoundEvents.f_12052_, 0.70f, 0.9f, "Shadow appears", "Una sombra aparece");
    public static final RegistryObject<SoundEvent> SHADE_BURN = ModSounds.reg("umbral.shade.burn",
            SoundEvents.f_11937_, 0.55f, 0.45f, "Shadow sizzles in the light", "Una sombra chisporrotea con la luz");
    public static final RegistryObject<SoundEvent> SHADE_ATTACK = ModSounds.reg("umbral.shade.attack",
            SoundEvents.f_12228_, 0.60f, 0.8f, "Dusk Shade claws", "Una sombra del ocaso araña");

    /* ---- Umbral Cantor ---- */
    public static final RegistryObject<SoundEvent> CANTOR_AMBIENT = ModSounds.reg("umbral.cantor.ambient",
            SoundEvents.f_276532_, 0.50f, 0.8f, "Umbral Cantor hums", "El Cantor umbrío entona");
    /**
     * Cantor entries keep the shade entries' argument order: id, vanilla sound, two floats,
     * English subtitle, then Spanish subtitle.
     */
    public static final RegistryObject<SoundEvent> CANTOR_HURT = ModSounds.reg("umbral.cantor.hurt",
            SoundEvents.f_12051_, 0.50f, 1.0f, "Umbral Cantor recoils", "El Cantor umbrío se encoge");
    public static final RegistryObject<SoundEvent> CANTOR_DEATH = ModSounds.reg("umbral.cantor.death",
            SoundEvents.f_11881_, 0.55f, 1.2f, "Umbral Cantor falls silent", "El Cantor umbrío enmudece");
    public static final RegistryObject<SoundEvent> CANTOR_NOCTURNE = ModSounds.reg("umbral.cantor.nocturne",
            SoundEvents.f_12053_, 0.60f, 1.1f, "Light gutters out", "La luz se extingue");
    public static final RegistryObject<SoundEvent> CANTOR_SUMMON = ModSounds.reg("umbral.cantor.summon",
            SoundEvents.f_11868_, 0.60f, 1.0f, "Shadows gather", "Las sombras se congregan");
    public static final RegistryObject<SoundEvent> CANTOR_SPLIT = ModSounds.reg("umbral.cantor.split",
            SoundEvents.f_12054_, 0.70f, 1.1f, "Umbral Cantor divides", "El Cantor umbrío se divide");
    /**
     * Here the vanilla constant is unwrapped with m_203334_() before it is passed, as for
     * SHADE_AMBIENT; every other entry passes its vanilla constant as is.
     */
    public static final RegistryObject<SoundEvent> CANTOR_NOTE = ModSounds.reg("umbral.cantor.note",
            SoundEvents.f_12212_.m_203334_(), 1.00f, 1.0f, "Dirge note", "Nota del treno");
    public static final RegistryObject<SoundEvent> CANTOR_CHARGE = ModSounds.reg("umbral.cantor.charge",
            SoundEvents.f_215772_, 0.70f, 0.9f, "Dirge swells", "El treno crece");
    public static final RegistryObject<SoundEvent> CANTOR_TOLL = ModSounds.reg("umbral.cantor.toll",
            SoundEvents.f_11699_, 0.45f, 1.4f, "Deep bell tolls", "Doblan campanas graves");
    public static final RegistryObject<SoundEvent> CANTOR_CRY = ModSounds.reg("umbral.cantor.cry",
            SoundEvents.f_11880_, 0.60f, 1.0f, "Umbral Cantor wails", "El Cantor umbrío gime");

    /* ---- Echo ---- */
    public static final RegistryObject<SoundEvent> ECHO_VANISH = ModSounds.reg("umbral.echo.vanish",
            SoundEvents.f_12052_, 1.10f, 0.8f, "Echo fades", "Un eco se desvanece");
}
