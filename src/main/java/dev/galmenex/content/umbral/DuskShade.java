/*
 * Runs a hostile mob that light weakens and hurts, and that teleports behind its target while the
 * target looks away. The server AI tick counts down timers and steps any blink in progress. One
 * tick in ten it also measures light, toggles the speed and damage modifiers, burns, tries a blink
 * and checks the summoner. Two synced integers carry perceived light and the blink phase to the
 * client tick, which smooths fade and flicker into the alpha values read for rendering. A summoner
 * UUID is saved in NBT and bound again on load.
 */
package dev.galmenex.content.umbral;

import dev.galmenex.codex.Codex;
import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.entity.GalmenexMonster;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Sombra del Ocaso. La luz (8 de luz local, o un jugador cercano que lleva luz)
 * la ralentiza, la debilita y la quema cada segundo. Cuando su objetivo mira
 * hacia otro lado, se desvanece y reaparece a su espalda, en la oscuridad.
 * Invocada, desaparece en cuanto su invocador ya no existe.
 */
public class DuskShade extends GalmenexMonster {

    /**
     * Light level sent by the server: the ambient reading, or at least 12 when a light carrier is
     * near; the client takes the maximum of this and its own ambient read.
     */
    private static final EntityDataAccessor<Integer> DATA_LIGHT =
            SynchedEntityData.m_135353_(DuskShade.class, EntityDataSerializers.f_135028_);
    /**
     * Blink phase code: values above BLINK_OUT mean vanishing (blinkWind + BLINK_OUT), 1 to
     * BLINK_OUT mean reforming, 0 means no blink.
     */
    private static final EntityDataAccessor<Integer> DATA_BLINK =
            SynchedEntityData.m_135353_(DuskShade.class, EntityDataSerializers.f_135028_);

    /**
     * Fixed UUIDs let setModifier find and remove the exact modifiers it added, so switching light
     * on and off never stacks copies.
     */
    private static final UUID LIGHT_SLOW = UUID.fromString("c4e1b0aa-3b55-4a6e-9a0d-5d3b2f6a7e01");
    private static final UUID LIGHT_WEAK = UUID.fromString("c4e1b0aa-3b55-4a6e-9a0d-5d3b2f6a7e02");

    static final int BLINK_OUT = 6;   // ticks vanishing before moving
    static final int BLINK_IN = 6;    // ticks reforming after arriving
    /**
     * Set by completeBlink even when the landing fails; tryBlink only runs on the one-in-ten check
     * ticks, so attempts come at least 120 ticks apart.
     */
    private static final int BLINK_COOLDOWN = 120;
    // Below this dot product between the target's view and the direction to her, the target looks away.
    private static final double LOOK_AWAY_DOT = 0.25;
    // Players carrying light within this (squared) distance count as lighting her.
    private static final double LIGHT_CARRIER_RADIUS_SQR = 6.0 * 6.0;

    /**
     * Grows by 10 on each lit check; at 20 it fires burn and resets, so two lit checks in a row
     * cost 1 health.
     */
    private int burnClock;
    /**
     * A new shade waits 80 ticks before its first blink attempt.
     */
    private int blinkCooldown = 80;
    /**
     * Ticks left before landing; above 0 means vanishing, and completeBlink runs on the tick it
     * reaches 0.
     */
    private int blinkWind;
    /**
     * Reform ticks left after landing; only counted down, never a gate for a new blink.
     */
    private int blinkIn;
    private int meleeDelay;                     // delays strikes out of a blink
    /**
     * Chosen by tryBlink, read once and cleared by completeBlink.
     */
    @Nullable private Vec3 blinkTarget;
    /**
     * Null unless bound through setSummoner or loaded from NBT.
     */
    @Nullable private UUID summoner;

    // Client visual state.
    private float fadeO = 0.45F, fade = 0.45F;
    /**
     * Previous and current values, blended by partial tick in flicker(pt); the fade pair above
     * does the same for light-driven opacity.
     */
    private float flickerO = 1.0F, flicker = 1.0F;
    private int flickerTicks;
    /**
     * Client-side ambient reading, refreshed one tick in ten and merged with the synced value in
     * lightLevel.
     */
    private int clientLight;

    public DuskShade(EntityType<? extends DuskShade> type, Level level) {
        super(type, level);
        this.f_21364_ = 8;
    }

    /**
     * The 4.0 and 0.27 entries are the attributes that the light modifiers cut by 35% and 45%.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 24.0)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22279_, 0.27)
                .m_22268_(Attributes.f_22277_, 28.0);
    }

    public static boolean checkSpawnRules(EntityType<DuskShade> type, ServerLevelAccessor level,
                                          MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Peaceful blocks every spawn reason.
        if (level.m_46791_() == Difficulty.PEACEFUL) return false;
        boolean natural = reason == MobSpawnType.NATURAL || reason == MobSpawnType.CHUNK_GENERATION;
        // Any reason other than natural or chunk-generation spawning skips all the checks below.
        if (!natural) return true;
        if (!GalmenexConfig.COMMON.ambientSpawns.get()) return false;
        double scale = GalmenexConfig.COMMON.ambientSpawnWeightMultiplier.get();
        // With a multiplier of 0.25, a roll at or above 0.25 fails, so about a quarter of attempts
        // pass; a multiplier of 1 or more never rejects here.
        if (scale < 1.0 && random.m_188500_() >= scale) return false;
        if (pos.m_123342_() >= 40 || level.m_45527_(pos)) return false;  // underground only
        if (level.m_46803_(pos) > 4) return false; // must be dark
        // Only after the mod's own checks pass do the default mob rules decide.
        return Mob.m_217057_(type, level, reason, pos, random);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both synced values start at 0, meaning unlit and not blinking.
        this.f_19804_.m_135372_(DATA_LIGHT, 0);
        this.f_19804_.m_135372_(DATA_BLINK, 0);
    }

    /** Light the Shade perceives: surroundings or a close carrier. */
    public int lightLevel() { return Math.max(this.f_19804_.m_135370_(DATA_LIGHT), clientLight); }

    /** > 0 during a blink; synced so the client can render it. */
    public int blinkCode() { return this.f_19804_.m_135370_(DATA_BLINK); }

    /** True when the perceived light reaches the lit threshold. */
    public boolean isLit() { return lightLevel() >= LightCounters.LIT; }

    /** Binds her to a summoner; she vanishes once that entity is gone. */
    public void setSummoner(@Nullable UUID id) {
        this.summoner = id;
        // A null id unbinds her but leaves the persistence flag as it was.
        if (id != null) this.m_21530_(); // summoned shades never despawn on their own
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win: melee at 2 outranks strolling and looking; the target selector puts
        // retaliation before seeking players.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new ShadeMelee(this));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        super.m_6710_(target);
        // Each time a server player becomes the target, that player's codex records this entity
        // type.
        if (target instanceof ServerPlayer sp) Codex.seen(sp, this.m_6095_());
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();

        if (this.blinkCooldown > 0) this.blinkCooldown--;
        if (this.meleeDelay > 0) this.meleeDelay--;

        // Mid-blink: navigation yields, then she lands. Out-steps and in-steps
        // both go on the wire so the client can render them.
        if (this.blinkWind > 0) {
            // Stopping navigation and zeroing horizontal speed, while keeping vertical speed,
            // holds her in place while she vanishes but still lets her fall.
            this.m_21573_().m_26573_();
            this.m_20334_(0.0, this.m_20184_().f_82480_, 0.0);
            // Pre-decrement: the landing happens on the tick the counter hits 0, BLINK_OUT ticks
            // after tryBlink.
            if (--this.blinkWind == 0) completeBlink();
        } else if (this.blinkIn > 0) {
            this.blinkIn--;
        }
        // Out phase is blinkWind + BLINK_OUT (blinkWind 3 gives 9); reform is blinkIn (3 gives 3).
        // presence() and blinkProgress() subtract BLINK_OUT and divide by BLINK_IN, so BLINK_OUT
        // and BLINK_IN must stay equal.
        int code = this.blinkWind > 0 ? this.blinkWind + BLINK_OUT : this.blinkIn;
        // Writing only on change keeps the synced value from being set again every tick.
        if (this.f_19804_.m_135370_(DATA_BLINK) != code) this.f_19804_.m_135381_(DATA_BLINK, code);

        // Heavy checks run one tick in ten; adding the second term shifts that phase from one
        // shade to the next.
        if ((this.f_19797_ + this.m_19879_()) % 10 != 0) return;

        // Every 10 ticks: light, blink and summoner checks.
        updateLight();
        // A new blink may start while the previous one is still reforming.
        if (this.blinkWind <= 0 && this.blinkCooldown <= 0) tryBlink();
        checkSummoner();
    }

    private void updateLight() {
        int ambient = LightCounters.ambient(this);
        boolean carried = lightCarrierNear();
        // Ambient 3 with a carrier nearby shows 12; ambient 14 shows 14.
        int shown = carried ? Math.max(ambient, 12) : ambient;
        if (this.f_19804_.m_135370_(DATA_LIGHT) != shown) this.f_19804_.m_135381_(DATA_LIGHT, shown);

        // A carrier counts as lit even when the raw ambient level is below LIT.
        boolean lit = ambient >= LightCounters.LIT || carried;
        applyLightModifiers(lit);
        // Burns once a second while lit.
        if (lit) {
            burnClock += 10;
            if (burnClock >= 20) { burnClock = 0; burn(); }
        } else {
            // Any unlit check resets the clock, so light seen on only one check at a time never
            // burns.
            burnClock = 0;
        }
    }

    private boolean lightCarrierNear() {
        // Every player in the level is scanned; the distance is squared, so the test compares
        // against 36.
        for (Player p : this.m_9236_().m_6907_()) {
            if (p.m_5833_()) continue;
            if (p.m_20280_(this) <= LIGHT_CARRIER_RADIUS_SQR && LightCounters.carriesLight(p)) return true;
        }
        return false;
    }

    private void applyLightModifiers(boolean lit) {
        // MULTIPLY_TOTAL scales by 1 + amount: speed 0.27 becomes about 0.149, damage 4.0 becomes
        // 2.6.
        setModifier(Attributes.f_22279_, LIGHT_SLOW, "light slows shadows", -0.45, lit);
        setModifier(Attributes.f_22281_, LIGHT_WEAK, "light weakens shadows", -0.35, lit);
    }

    private void setModifier(Attribute attr, UUID uuid, String name,
                             double amount, boolean on) {
        AttributeInstance inst = this.m_21051_(attr);
        if (inst == null) return;
        // Adds only when missing and removes only when present, so calling this on every check is
        // idempotent.
        boolean has = inst.m_22111_(uuid) != null;
        if (on && !has) {
            inst.m_22118_(new AttributeModifier(uuid, name, amount, AttributeModifier.Operation.MULTIPLY_TOTAL));
        } else if (!on && has) {
            inst.m_22120_(uuid);
        }
    }

    private void burn() {
        // Particles are spawned only on the server level; the sound and damage below run on any
        // side this is called from.
        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.6, this.m_20189_(),
                    6, 0.25, 0.5, 0.25, 0.02);
            sl.m_8767_(UmbralFx.VIOLET, this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5, this.m_20189_(),
                    5, 0.3, 0.5, 0.3, 0.1);
        }
        this.m_5496_(UmbralSounds.SHADE_BURN.get(), 0.6F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
        // One point of damage per burn.
        this.m_6469_(this.m_269291_().m_269425_(), 1.0F);
    }

    private void checkSummoner() {
        if (this.summoner == null) return;
        if (!(this.m_9236_() instanceof ServerLevel sl)) return;
        Entity cause = sl.m_8791_(summoner);
        // A null lookup or a dead entity removes her, with a smoke puff; this is checked only on
        // the one-in-ten ticks.
        if (cause == null || !cause.m_6084_()) {
            UmbralFx.smokePuff(sl, this.m_20182_(), this.m_20205_(), this.m_20206_(), 14);
            this.m_146870_();
        }
    }

    // ------------------------------------------------------------------
    // Blinking.
    // ------------------------------------------------------------------

    private boolean isTargetLookingAway(LivingEntity target) {
        // Vector from the target's eyes to hers, normalized and dotted with the target's view
        // direction: 1 when looking straight at her, 0 when she is off to the side, -1 when
        // looking away. Below 0.25 (past about 75 degrees) counts as away.
        Vec3 toMe = this.m_146892_().m_82546_(target.m_146892_());
        double len = toMe.m_82553_();
        // Eyes at nearly the same point would divide by almost zero, so this counts as not looking
        // away.
        if (len < 1.0E-4) return false;
        return target.m_20252_(1.0F).m_82526_(toMe.m_82490_(1.0 / len)) < LOOK_AWAY_DOT;
    }

    private void tryBlink() {
        LivingEntity target = this.m_5448_();
        // She needs a living target that also passes the visibility check.
        if (target == null || !target.m_6084_() || !this.m_142582_(target)) return;
        double d = this.m_20270_(target);
        // Blinks only between 4 and 16 blocks from the target.
        if (d < 4.0 || d > 16.0) return;
        if (!isTargetLookingAway(target)) return; // only while the target looks away
        Vec3 dest = findBlinkDestination(target);
        if (dest == null) return;

        this.blinkTarget = dest;
        // Starting the countdown here makes the vanishing phase show on the client from the next
        // tick.
        this.blinkWind = BLINK_OUT;
        this.m_21573_().m_26573_();
        if (this.m_9236_() instanceof ServerLevel sl) {
            UmbralFx.smokePuff(sl, this.m_20182_(), this.m_20205_(), this.m_20206_(), 18);
            sl.m_8767_(UmbralFx.VIOLET, this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.6,
                    this.m_20189_(), 8, 0.2, 0.5, 0.2, 0.15);
        }
        this.m_5496_(UmbralSounds.SHADE_BLINK_OUT.get(), 0.9F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
    }

    /** A dark spot behind the target, in clear line from her eyes. */
    @Nullable
    private Vec3 findBlinkDestination(LivingEntity target) {
        Vec3 behind = target.m_20252_(1.0F);
        // Horizontal opposite of the target's view; looking straight up or down leaves almost
        // nothing, and the search gives up.
        behind = new Vec3(-behind.f_82479_, 0.0, -behind.f_82481_);
        if (behind.m_82556_() < 1.0E-4) return null;
        behind = behind.m_82541_();
        // Up to six tries: the first straight behind, the rest turned by up to 0.65 radians either
        // way, each 1.9 to 2.8 blocks from the target.
        for (int i = 0; i < 6; i++) {
            double ang = i == 0 ? 0.0 : (this.f_19796_.m_188500_() - 0.5) * 1.3;
            double dist = 1.9 + this.f_19796_.m_188500_() * 0.9;
            Vec3 dir = behind.m_82524_((float) ang);
            Vec3 stand = UmbralFx.findStand(this.m_9236_(),
                    target.m_20185_() + dir.f_82479_ * dist, target.m_20186_(), target.m_20189_() + dir.f_82481_ * dist,
                    this.m_20205_(), this.m_20206_());
            if (stand == null) continue;
            // Never reappear in light.
            if (this.m_9236_().m_46803_(BlockPos.m_274446_(stand)) >= LightCounters.LIT) continue;
            Vec3 from = this.m_146892_();
            Vec3 to = stand.m_82520_(0.0, this.m_20192_(), 0.0);
            // The ray runs from her eyes to eye height at the stand and must cross no collider
            // block.
            if (this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS) {
                return stand;
            }
        }
        return null;
    }

    private void completeBlink() {
        Vec3 dest = this.blinkTarget;
        this.blinkTarget = null;
        // The cooldown restarts even if the landing is dropped below.
        this.blinkCooldown = BLINK_COOLDOWN;
        if (dest == null || !(this.m_9236_() instanceof ServerLevel sl)) return;
        AABB box = this.m_20191_().m_82386_(dest.f_82479_ - this.m_20185_(), dest.f_82480_ - this.m_20186_(),
                dest.f_82481_ - this.m_20189_());
        if (!this.m_9236_().m_45756_(this, box)) return; // blocked meanwhile: stay put

        LivingEntity target = this.m_5448_();
        // Faces the target from the landing point, or keeps her current yaw with no target.
        float yaw = target != null ? UmbralFx.yawTo(dest, target.m_20182_()) : this.m_146908_();
        this.m_7678_(dest.f_82479_, dest.f_82480_, dest.f_82481_, yaw, 0.0F);
        this.m_5616_(yaw);
        this.m_21573_().m_26573_();
        this.blinkIn = BLINK_IN;
        // Twelve ticks without melee after landing, which outlasts the six reform ticks.
        this.meleeDelay = 12;

        UmbralFx.smokePuff(sl, dest, this.m_20205_(), this.m_20206_(), 18);
        sl.m_8767_(UmbralFx.SILVER, dest.f_82479_, dest.f_82480_ + this.m_20206_() * 0.6, dest.f_82481_,
                8, 0.25, 0.5, 0.25, 0.12);
        sl.m_6263_(null, dest.f_82479_, dest.f_82480_, dest.f_82481_, UmbralSounds.SHADE_BLINK_IN.get(),
                SoundSource.HOSTILE, 1.1F, 0.8F + this.f_19796_.m_188501_() * 0.2F);
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        if (hit) {
            this.m_5496_(UmbralSounds.SHADE_ATTACK.get(), 0.8F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
            if (target instanceof LivingEntity le) {
                // Only a hit that lands applies the 50-tick effect at amplifier 0, with this shade
                // as its source.
                le.m_147207_(new MobEffectInstance(MobEffects.f_216964_, 50, 0, false, false, true), this);
            }
        }
        return hit;
    }

    /** Melee pauses while she blinks out; arrivals delay the first hit. */
    private static final class ShadeMelee extends MeleeAttackGoal {
        private final DuskShade shade;

        ShadeMelee(DuskShade shade) { super(shade, 1.0, false); this.shade = shade; }

        @Override
        public boolean m_8036_() { return shade.blinkWind <= 0 && super.m_8036_(); }

        @Override
        public boolean m_8045_() { return shade.blinkWind <= 0 && super.m_8045_(); }

        @Override
        protected void m_6739_(LivingEntity target, double distSqr) {
            // While the landing delay runs, the attack check is skipped entirely; the countdown
            // happens in the AI tick.
            if (shade.meleeDelay > 0) return;
            super.m_6739_(target, distSqr);
        }
    }

    // ------------------------------------------------------------------
    // Client tick: density from light, flicker, breathing darkness, smoke in light.
    // ------------------------------------------------------------------

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Everything below is client-only visuals.
        if (!this.m_9236_().f_46443_) return;

        // Local ambient read; the server syncs carried light.
        if ((this.f_19797_ + this.m_19879_()) % 10 == 0) {
            this.clientLight = LightCounters.ambient(this);
        }
        int light = lightLevel();

        fadeO = fade;
        // Moves 20% of the way toward the target opacity each tick.
        fade += (targetAlpha(light) - fade) * 0.2F;

        // Torn candle: short dips in the already-faint light.
        flickerO = flicker;
        if (flickerTicks > 0) flickerTicks--;
        else if (this.f_19796_.m_188503_(70) == 0) flickerTicks = 2 + this.f_19796_.m_188503_(3);
        float target = flickerTicks > 0 ? 0.30F : 1.0F;
        // Moves 60% per tick toward 0.30 during a dip, or toward 1 otherwise.
        flicker += (target - flicker) * 0.6F;

        // Breathing darkness off her body — denser in light.
        if (this.f_19796_.m_188503_(light >= LightCounters.LIT ? 2 : 5) == 0) {
            this.m_9236_().m_7106_(UmbralFx.SHADOW,
                    this.m_20208_(0.5), this.m_20186_() + 0.1 + this.f_19796_.m_188500_() * 0.9, this.m_20262_(0.5),
                    0.0, 0.03, 0.0);
        }
        // Smoke rising off her while lit.
        if (light >= LightCounters.LIT && this.f_19796_.m_188503_(3) == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                    this.m_20208_(0.4), this.m_20186_() + 0.5 + this.f_19796_.m_188500_() * 1.2, this.m_20262_(0.4),
                    0.0, 0.05, 0.0);
        }
    }

    private static float targetAlpha(int light) {
        // Smoothstep over light 1 to 10: light 1 or less gives 0.24, light 10 or more gives 1.0,
        // light 5 gives t of about 0.444 and an alpha near 0.557.
        float t = Mth.m_14036_((light - 1) / 9.0F, 0.0F, 1.0F);   // 0 dark → 1 at light 10
        return 0.24F + 0.76F * (t * t * (3.0F - 2.0F * t));
    }

    /** Out-step fade / in-step reform / death dissolve. */
    private float presence(float pt) {
        float p = 1.0F;
        int code = blinkCode();
        float codeAt = code - pt;
        // Vanishing: code 9 at partial tick 0 gives (3/6)*0.9+0.1 = 0.55, falling toward 0.1 as
        // the code drops to 7.
        if (code > BLINK_OUT) p = Mth.m_14036_((codeAt - BLINK_OUT) / (float) BLINK_IN, 0.0F, 1.0F) * 0.9F + 0.1F;
        else if (code > 0) p = Mth.m_14036_((BLINK_OUT - codeAt) / (float) BLINK_OUT, 0.0F, 1.0F) * 0.9F + 0.1F;
        // While that counter is positive, presence shrinks linearly to 0 over 20 ticks.
        if (this.f_20919_ > 0) p *= Math.max(0.0F, 1.0F - (this.f_20919_ + pt) / 20.0F);
        return p;
    }

    private float flicker(float pt) {
        // A slow pulse between 0.88 and 1.0; the second term shifts its phase from one shade to
        // the next.
        float pulse = 0.94F + 0.06F * Mth.m_14031_((this.f_19797_ + pt) * 0.9F + this.m_19879_());
        return Mth.m_14179_(pt, flickerO, flicker) * pulse;
    }

    /** Body opacity: darkness is semi-substantial, light unveils her. */
    public float bodyAlpha(float pt) {
        return Mth.m_14036_(Mth.m_14179_(pt, fadeO, fade) * flicker(pt) * presence(pt), 0.0F, 1.0F);
    }

    /** Eye/mouth glow: never fully gone, brighter as light unveils her. */
    public float glowAlpha(float pt) {
        float v = Mth.m_14179_(pt, fadeO, fade);
        // Each factor is at least 0.55, so the glow stays at about 0.30 times presence or more.
        return Mth.m_14036_((0.55F + 0.45F * v) * (0.55F + 0.45F * flicker(pt)) * presence(pt), 0.0F, 1.0F);
    }

    /** Blink fraction: 1 = fully out, 0 = fully back. */
    public float blinkProgress(float pt) {
        int code = blinkCode();
        // Vanishing rises from 0 at code 12 to 1 near code 6; reforming then falls from 1 at code
        // 6 to 0.
        if (code > BLINK_OUT) return 1.0F - (code - BLINK_OUT - pt) / (float) BLINK_IN;
        if (code > 0) return (code - pt) / (float) BLINK_OUT;
        return 0.0F;
    }

    @Override protected SoundEvent m_7515_() { return UmbralSounds.SHADE_AMBIENT.get(); }
    @Override public int m_8100_() { return 220; }
    @Override protected SoundEvent m_7975_(DamageSource source) { return UmbralSounds.SHADE_HURT.get(); }
    @Override protected SoundEvent m_5592_() { return UmbralSounds.SHADE_DEATH.get(); }
    @Override protected void m_7355_(BlockPos pos, BlockState state) { /* makes no noise */ }
    @Override public boolean m_142535_(float dist, float mult, DamageSource source) { return false; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Written only when bound, so unbound shades save no summoner key.
        if (summoner != null) tag.m_128362_("Summoner", summoner);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Goes through setSummoner so a loaded binding also gets its persistence flag again.
        if (tag.m_128403_("Summoner")) setSummoner(tag.m_128342_("Summoner"));
    }
}
