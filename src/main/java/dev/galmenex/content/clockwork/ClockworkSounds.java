/*
 * Registers the Clockwork sound events. Each one borrows an existing vanilla sound, adds two
 * tuning numbers, and gives an English and a Spanish caption. All entries are static fields
 * created when the class first loads, and ClockworkContent's static block calls init() so that
 * this happens before any of its entity types are declared. Keys are dotted and start with general
 * servant sounds, followed by mite, drone, ring and boss ones.
 */
package dev.galmenex.content.clockwork;

import dev.galmenex.registry.ModSounds;

/** The Clockwork faction's sound events. {@link #init()} is a no-op whose only job is to
 * force this class to load. */
public final class ClockworkSounds {

    /**
     * No instances; the class only holds static handles.
     */
    private ClockworkSounds() {}

    public static void init() {}

    /**
     * Each reg call takes the key, the vanilla SoundEvent to borrow, two floats, then the English
     * and Spanish caption text; the floats are passed as given and differ from entry to entry.
     */
    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> STEP = ModSounds.reg("clockwork.step",
            net.minecraft.sounds.SoundEvents.f_12010_, 0.72F, 0.75F,
            "Brass clanks", "El latón resuena");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> HURT = ModSounds.reg("clockwork.hurt",
            net.minecraft.sounds.SoundEvents.f_12008_, 1.30F, 0.90F,
            "Brass servant clangs", "Un sirviente de latón repica");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> DEATH = ModSounds.reg("clockwork.death",
            net.minecraft.sounds.SoundEvents.f_12059_, 1.15F, 1.00F,
            "Clockwork servant breaks down", "Un sirviente mecánico se desarma");

    /**
     * IDLE and WIND borrow the same vanilla sound under different keys and numbers, so editing one
     * entry leaves the other untouched.
     */
    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> IDLE = ModSounds.reg("clockwork.idle",
            net.minecraft.sounds.SoundEvents.f_12017_, 0.70F, 0.90F,
            "Gears tick", "Engranajes girando");

    /**
     * The vanilla sound borrowed here is held as a holder rather than a plain SoundEvent, so
     * m_203334_ unwraps its value before reg gets it; DRONE_HUM below does the same.
     */
    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> TICK = ModSounds.reg("clockwork.tick",
            net.minecraft.sounds.SoundEvents.f_12215_.m_203334_(), 1.50F, 0.90F,
            "Something ticks", "Algo hace tic");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> WINDUP = ModSounds.reg("clockwork.windup",
            net.minecraft.sounds.SoundEvents.f_12312_, 1.10F, 0.70F,
            "Mechanism winds up", "Un mecanismo se tensa");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> STRIKE = ModSounds.reg("clockwork.strike",
            net.minecraft.sounds.SoundEvents.f_12057_, 0.80F, 1.00F,
            "Brass strikes", "El latón golpea");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> OVERCLOCK = ModSounds.reg("clockwork.overclock",
            net.minecraft.sounds.SoundEvents.f_11736_, 1.90F, 0.80F,
            "Servant overclocks", "Un sirviente se sobreexcita");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> STALL = ModSounds.reg("clockwork.stall",
            net.minecraft.sounds.SoundEvents.f_11738_, 0.70F, 0.80F,
            "Servant stalls", "Un sirviente se atasca");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> STEAM = ModSounds.reg("clockwork.steam",
            net.minecraft.sounds.SoundEvents.f_12031_, 1.25F, 0.80F,
            "Steam hisses", "Silba el vapor");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> DEFLECT = ModSounds.reg("clockwork.deflect",
            net.minecraft.sounds.SoundEvents.f_11669_, 1.50F, 0.55F,
            "Metal rings out", "El metal resuena");

    /**
     * From here on, some keys gain a second segment for their source, such as clockwork.mite.* and
     * clockwork.drone.*, while the field names keep a flat prefix.
     */
    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> MITE_STEP = ModSounds.reg("clockwork.mite.step",
            net.minecraft.sounds.SoundEvents.f_11746_, 1.70F, 0.50F,
            "Mite skitters", "Un ácaro corretea");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> MITE_BURST = ModSounds.reg("clockwork.mite.burst",
            net.minecraft.sounds.SoundEvents.f_11928_, 0.90F, 0.90F,
            "Mite bursts", "Un ácaro estalla");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> MITE_HURT = ModSounds.reg("clockwork.mite.hurt",
            net.minecraft.sounds.SoundEvents.f_11744_, 1.80F, 0.70F,
            "Mite rattles", "Un ácaro tintinea");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> DRONE_HUM = ModSounds.reg("clockwork.drone.hum",
            net.minecraft.sounds.SoundEvents.f_12170_.m_203334_(), 0.55F, 0.50F,
            "Drone whirs", "Un dron zumba");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> DRONE_HEAL = ModSounds.reg("clockwork.drone.heal",
            net.minecraft.sounds.SoundEvents.f_144243_, 1.40F, 0.70F,
            "Drone mends", "Un dron repara");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> DRONE_HURT = ModSounds.reg("clockwork.drone.hurt",
            net.minecraft.sounds.SoundEvents.f_144120_, 1.60F, 0.80F,
            "Drone rattles", "Un dron repica");

    /**
     * RING_HUM lives under clockwork.ring, singular, while RINGS_DROP and RINGS_RISE below use
     * clockwork.rings, plural; a lookup has to use the exact prefix.
     */
    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> RING_HUM = ModSounds.reg("clockwork.ring.hum",
            net.minecraft.sounds.SoundEvents.f_11700_, 0.45F, 0.55F,
            "Rings hum", "Los anillos zumban");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> SLAM = ModSounds.reg("clockwork.slam",
            net.minecraft.sounds.SoundEvents.f_11668_, 0.55F, 1.00F,
            "Heavy slam", "Un golpe pesado");

    /**
     * RINGS_DROP and RINGS_RISE are a paired fall-and-rise sound, each borrowing its own vanilla
     * base sound.
     */
    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> RINGS_DROP = ModSounds.reg("clockwork.rings.drop",
            net.minecraft.sounds.SoundEvents.f_11794_, 0.60F, 1.00F,
            "Rings clatter down", "Los anillos caen con estrépito");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> RINGS_RISE = ModSounds.reg("clockwork.rings.rise",
            net.minecraft.sounds.SoundEvents.f_11739_, 1.60F, 0.80F,
            "Rings spin up", "Los anillos giran de nuevo");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> SAW = ModSounds.reg("clockwork.saw",
            net.minecraft.sounds.SoundEvents.f_11998_, 0.55F, 1.00F,
            "Saw blades whine", "Rechinan las sierras");

    /**
     * STUN's caption names the Matron, so it fits only the boss, even though its key has no boss
     * segment.
     */
    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> STUN = ModSounds.reg("clockwork.stun",
            net.minecraft.sounds.SoundEvents.f_11665_, 0.70F, 1.00F,
            "Matron crashes", "La matrona se estrella");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> WIND = ModSounds.reg("clockwork.wind",
            net.minecraft.sounds.SoundEvents.f_12017_, 0.45F, 1.00F,
            "Key winds", "La llave se da cuerda");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> SHRIEK = ModSounds.reg("clockwork.shriek",
            net.minecraft.sounds.SoundEvents.f_12058_, 0.50F, 1.00F,
            "Metal shrieks", "Chirría el metal");

    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> HATCH = ModSounds.reg("clockwork.hatch",
            net.minecraft.sounds.SoundEvents.f_12311_, 0.70F, 1.00F,
            "Hatch opens", "Se abre una compuerta");

    /**
     * VENT and STEAM both have hissing captions, but they borrow different vanilla sounds under
     * separate keys, so either can be changed alone.
     */
    public static final net.minecraftforge.registries.RegistryObject<net.minecraft.sounds.SoundEvent> VENT = ModSounds.reg("clockwork.vent",
            net.minecraft.sounds.SoundEvents.f_11937_, 0.80F, 0.90F,
            "Vent hisses", "Una rejilla sisea");
}
