/*
 * Defines a flying support mob whose behaviour comes from three custom goals ranked in its goal
 * selector. Fleeing nearby players outranks mending, which outranks idle hovering, and all three
 * claim the MOVE flag, so a higher one pre-empts a lower one. The server-side mending goal writes
 * the patient's entity id, or -1, into the synced DATA_BEAM slot each tick, and clients read it
 * back through beamTarget to draw the dotted beam. Allies are found by the shared isAlly test on
 * the CLOCKWORK entity-type tag, and rotor angles advance only on the client, for rendering.
 */
package dev.galmenex.content.clockwork.mob;

import dev.galmenex.content.clockwork.ClockworkSounds;
import dev.galmenex.content.entity.GalmenexMonster;
import dev.galmenex.registry.ModTags;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * <b>Mender drone</b> — a small flying support {@code monster}. It mends wounded clockwork
 * allies with a beam from a hover and <b>will not fight</b>: if a player comes close it
 * scoots away through the air, and while idle it hovers near its allies.
 *
 * <p>A teal beam tethers it to the ally it is healing.</p>
 */
public class MenderDrone extends GalmenexMonster {

    /** How close a wounded ally must be for the beam to mend it. */
    public static final double HEAL_RANGE = 6.0;
    /** Health restored per mending pulse. */
    private static final float HEAL_PER_PULSE = 1.0F;     // half a heart
    /** Ticks between mending pulses. */
    private static final int PULSE_TICKS = 10;
    /** Mint teal mending beam. */
    private static final DustParticleOptions BEAM_DUST =
            new DustParticleOptions(new Vector3f(0.45F, 1.0F, 0.78F), 0.75F);
    /** Which ally is currently being mended — synced to all clients for the beam. */
    private static final EntityDataAccessor<Integer> DATA_BEAM =
            SynchedEntityData.m_135353_(MenderDrone.class, EntityDataSerializers.f_135028_);

    /** Render-side rotor angle, advanced every client tick. */
    public float rotorAngle;
    /**
     * Rotor angle from the previous client tick, kept so a renderer can blend between the two
     * values.
     */
    public float rotorAngleO;

    public MenderDrone(EntityType<? extends MenderDrone> type, Level level) {
        super(type, level);
        // A flying move control, so the wanted positions the goals set are reached through the air
        // rather than by walking.
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.f_21364_ = 5;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22281_, 0.0D)       // support — it never strikes
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22280_, 0.5D)
                .m_22268_(Attributes.f_22277_, 24.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the beam slot as -1, the value every reader and writer here treats as no beam.
        this.f_19804_.m_135372_(DATA_BEAM, -1);
    }

    /** The ally entity the active beam locks onto, or {@code null} if none / gone. */
    public LivingEntity beamTarget() {
        // Reads the synced id; any negative value returns null before a lookup is tried.
        int id = this.f_19804_.m_135370_(DATA_BEAM);
        if (id < 0) return null;
        // Resolves the id in the local level, so a missing, non-living or dead entity all give
        // null.
        Entity e = this.m_9236_().m_6815_(id);
        return (e instanceof LivingEntity living && living.m_6084_()) ? living : null;
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Air navigation, so path requests are planned in three dimensions.
        FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        nav.m_26440_(false);
        nav.m_7008_(true);
        nav.m_26443_(true);
        return nav;
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win here. Fleeing (1) and mending (2) both claim MOVE, so a close player
        // interrupts healing. Mending also claims LOOK, which keeps the look-at-player goal (6)
        // idle while a patient is tracked.
        this.f_21345_.m_25352_(1, new FleeGoal(this));
        this.f_21345_.m_25352_(2, new MendGoal(this));
        this.f_21345_.m_25352_(4, new HoverNearAlliesGoal(this));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // A hovering mob, so falls never hurt it.
        return false;
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public void m_6667_(DamageSource source) {
        this.m_20242_(false);
        // Clearing the slot on death stops clients from drawing a tether from the corpse; it runs
        // before the normal death handling.
        this.f_19804_.m_135381_(DATA_BEAM, -1);
        super.m_6667_(source);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Client only: the rotor turns 1.15 per tick while alive and 0.2 after death, e.g. 23
        // versus 4 units per second.
        if (this.m_9236_().f_46443_) {
            this.rotorAngleO = this.rotorAngle;
            this.rotorAngle += this.m_6084_() ? 1.15F : 0.2F;   // spool down once dead
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Beam drawing is purely visual, so the server stops here.
        if (!this.m_9236_().f_46443_) return;
        LivingEntity target = beamTarget();
        // Draws on even ticks only, which halves the particle count.
        if (target == null || this.f_19797_ % 2 != 0) return;

        // The beam runs from just above the drone's origin to a point 55% of the way up the
        // patient's height.
        Vec3 from = this.m_20182_().m_82520_(0.0, 0.28, 0.0);
        Vec3 to = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.55, 0.0);
        Vec3 delta = to.m_82546_(from);
        // The number of dust points grows with beam length and is capped. A 4-block beam gives 3 +
        // 6 = 9 points; an 8-block beam would give 15 and is clamped to 14.
        int steps = Math.min(14, 3 + (int) (delta.m_82553_() * 1.5));
        // The phase climbs from 0 to 0.95 over 20 ticks and shifts every point by that fraction of
        // a step, so the dots appear to creep toward the patient. Since t stays below 1, no dot
        // lands exactly on the patient.
        double phase = (this.f_19797_ % 20) / 20.0;
        for (int i = 0; i < steps; i++) {
            double t = (i + phase) / steps;
            this.m_9236_().m_7106_(BEAM_DUST,
                    from.f_82479_ + delta.f_82479_ * t, from.f_82480_ + delta.f_82480_ * t, from.f_82481_ + delta.f_82481_ * t,
                    0, 0.01, 0);
        }
        // On about one drawn tick in three, adds one particle around the patient at a random
        // height within its body.
        if (this.f_19796_.m_188503_(3) == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_123748_,
                    target.m_20208_(0.6), target.m_20186_() + this.f_19796_.m_188500_() * target.m_20206_(),
                    target.m_20262_(0.6), 0, 0.02, 0);
        }
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // hovers — no footfalls
    }

    @Override protected SoundEvent m_7515_() { return ClockworkSounds.DRONE_HUM.get(); }
    @Override protected SoundEvent m_7975_(DamageSource source) { return ClockworkSounds.DRONE_HURT.get(); }
    @Override protected SoundEvent m_5592_() { return ClockworkSounds.DEATH.get(); }
    @Override public int m_8100_() { return 160; }
    /**
     * Pitch is centred on 1.2 with a spread of ±0.1, so it ranges from 1.1 to 1.3.
     */
    @Override public float m_6100_() { return 1.2F + (this.f_19796_.m_188501_() - 0.5F) * 0.2F; }

    /**
     * Mend the nearest wounded clockwork ally: fly above it, lock the beam on while it is
     * within {@link #HEAL_RANGE} and in sight, and heal it in small pulses.
     */
    private static final class MendGoal extends Goal {
        private final MenderDrone drone;
        /**
         * Current patient, set by the start check and cleared on stop.
         */
        private LivingEntity patient;
        /**
         * Ticks spent in the beam toward the next heal. It is reset only at start and after each
         * heal, so brief beam breaks pause the count rather than restart it.
         */
        private int pulse;
        private int scan;

        MendGoal(MenderDrone drone) {
            this.drone = drone;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Starting from 0, the first call scans at once. After that the scan repeats on every
            // tenth call: scan is set to 10, nine calls return false, then the scan runs again.
            if (--this.scan > 0) return false;
            this.scan = 10;
            this.patient = findPatient();
            return this.patient != null;
        }

        @Override
        public boolean m_8045_() {
            // Keeps mending while the patient lives, is below max health and stays within 18
            // blocks (324 is 18 squared). The search box reaches only 14 blocks sideways, so a
            // patient can drift somewhat farther before it is dropped.
            return this.patient != null && this.patient.m_6084_()
                    && this.patient.m_21223_() < this.patient.m_21233_()
                    && this.drone.m_20280_(this.patient) < 324.0;
        }

        @Override
        public void m_8056_() {
            this.pulse = 0;
        }

        @Override
        public void m_8041_() {
            // Without this reset, the last patient id would stay in the synced slot and clients
            // would keep drawing a beam after the goal ends.
            this.drone.f_19804_.m_135381_(DATA_BEAM, -1);
            this.patient = null;
        }

        @Override
        public boolean m_183429_() {
            // Ticked every game tick, so pulse counts real ticks: one heal of 1.0 every ten ticks,
            // i.e. 2 health a second.
            return true;
        }

        private LivingEntity findPatient() {
            // The search box extends 14 blocks horizontally and 6 vertically around the drone, and
            // is filtered to wounded allies.
            List<LivingEntity> hurt = this.drone.m_9236_().m_6443_(LivingEntity.class,
                    this.drone.m_20191_().m_82377_(14.0, 6.0, 14.0),
                    e -> isAlly(this.drone, e) && e.m_21223_() < e.m_21233_());
            // Picks the nearest by squared distance; an empty list gives null, which makes the
            // start check fail.
            return hurt.stream().min(Comparator.comparingDouble(this.drone::m_20280_)).orElse(null);
        }

        @Override
        public void m_8037_() {
            if (this.patient == null) return;
            MenderDrone d = this.drone;
            d.m_21563_().m_24960_(this.patient, 60.0F, 60.0F);

            double dist = d.m_20270_(this.patient);
            // Uses plain, not squared, distance. Beyond 4.5 blocks (0.75 × 6), or without line of
            // sight, the drone closes in, so it settles inside beam range rather than at its edge.
            if (dist > HEAL_RANGE * 0.75 || !d.m_142582_(this.patient)) {
                // Too far or out of sight — fly to a spot just above the patient.
                Vec3 spot = this.patient.m_20182_().m_82520_(0.0, this.patient.m_20206_() + 1.2, 0.0);
                // Aims 1.2 blocks above the patient's head, at speed factor 1.1, through the move
                // control directly.
                d.m_21566_().m_6849_(spot.f_82479_, spot.f_82480_, spot.f_82481_, 1.1);
            } else {
                // Close enough to work — hold position.
                d.m_21573_().m_26573_();
            }

            // Both conditions are needed. Between 4.5 and 6 blocks, with the patient in sight, the
            // drone keeps approaching while it is already healing.
            boolean inBeam = dist <= HEAL_RANGE && d.m_142582_(this.patient);
            // Written every tick, so the synced id follows changes in range and line of sight.
            d.f_19804_.m_135381_(DATA_BEAM, inBeam ? this.patient.m_19879_() : -1);
            if (inBeam && ++this.pulse >= PULSE_TICKS) {
                this.pulse = 0;
                this.patient.m_5634_(HEAL_PER_PULSE);
                // The null player argument lets every nearby player hear the chirp, played at
                // volume 0.35 and pitch 1.4–1.8.
                d.m_9236_().m_6263_(null, this.patient.m_20185_(), this.patient.m_20186_() + 1.0, this.patient.m_20189_(),
                        ClockworkSounds.DRONE_HEAL.get(), SoundSource.HOSTILE, 0.35F,
                        1.4F + d.f_19796_.m_188501_() * 0.4F);
            }
        }
    }

    /**
     * Scoot away from a player that gets too close — buzz off roughly along the away-vector
     * to a free spot a little higher up.
     */
    private static final class FleeGoal extends Goal {
        private final MenderDrone drone;
        private Player threat;
        /**
         * Countdown between picks of a new away point.
         */
        private int repick;

        FleeGoal(MenderDrone drone) {
            this.drone = drone;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Nearest player within 7 blocks, skipping spectators and players in creative mode.
            this.threat = this.drone.m_9236_().m_5788_(
                    this.drone.m_20185_(), this.drone.m_20186_(), this.drone.m_20189_(),
                    7.0, p -> !p.m_5833_() && !(p instanceof Player pl && pl.m_7500_()));
            return this.threat != null;
        }

        @Override
        public boolean m_8045_() {
            // Fleeing starts at 7 blocks and lasts until the player is 11 away (121 is 11
            // squared); the gap keeps the goal from flickering on and off at one boundary.
            return this.threat != null && this.threat.m_6084_()
                    && this.drone.m_20280_(this.threat) < 121.0;
        }

        @Override
        public boolean m_183429_() {
            // Ticked every game tick, so repick counts real ticks.
            return true;
        }

        @Override
        public void m_8056_() {
            this.repick = 0;
        }

        @Override
        public void m_8041_() {
            this.threat = null;
        }

        @Override
        public void m_8037_() {
            if (this.threat == null) return;
            // Re-pick the away-point every few ticks while a move is still pending.
            if (--this.repick > 0 && this.drone.m_21566_().m_24995_()) return;
            // Reached after 8 ticks, or at once when no move is pending. So if the drone has
            // arrived, or the last search found nothing, a new pick is made on the next tick.
            this.repick = 8;

            Vec3 away = this.drone.m_20182_().m_82546_(this.threat.m_20182_());
            // Flattened to the horizontal, so height is chosen separately for each candidate.
            away = new Vec3(away.f_82479_, 0.0, away.f_82481_);
            // Directly above or below the player the flattened vector is near zero, so a random
            // horizontal direction is used instead.
            away = away.m_82556_() < 1.0E-4
                    ? new Vec3(this.drone.f_19796_.m_188500_() - 0.5, 0.0, this.drone.f_19796_.m_188500_() - 0.5).m_82541_()
                    : away.m_82541_();

            // Try a few cone angles; pick the best-scoring point that isn't inside a block.
            Vec3 best = null;
            double bestScore = -1.0e9;
            for (int i = 0; i < 8; i++) {
                // Rotates up to ±0.55π radians (about ±99°) off the away direction, so some
                // candidates point slightly sideways and back.
                double theta = (this.drone.f_19796_.m_188500_() - 0.5) * Math.PI * 1.1;
                double cos = Math.cos(theta), sin = Math.sin(theta);
                // A 2D rotation in the x–z plane that keeps the vector unit length.
                Vec3 dir = new Vec3(away.f_82479_ * cos - away.f_82481_ * sin, 0.0, away.f_82479_ * sin + away.f_82481_ * cos);
                // Candidates lie 5 to 9 blocks out and 0.4 to 2.0 blocks higher.
                double dist = 5.0 + this.drone.f_19796_.m_188500_() * 4.0;
                Vec3 spot = this.drone.m_20182_().m_82520_(dir.f_82479_ * dist,
                        0.4 + this.drone.f_19796_.m_188500_() * 1.6, dir.f_82481_ * dist);
                BlockPos pos = BlockPos.m_274446_(spot);
                // Skips candidates where the drone's bounding box, shifted to the spot, would
                // collide.
                if (!this.drone.m_9236_().m_45756_(this.drone,
                        this.drone.m_20191_().m_82383_(spot.m_82546_(this.drone.m_20182_())))) continue;
                // Score is the squared distance from the player, plus 4 when the block two below
                // the spot isn't air. A spot 8 blocks away scores 64, or 68 over solid footing, so
                // distance dominates and footing breaks near-ties.
                double score = spot.m_82557_(this.threat.m_20182_())
                        + (this.drone.m_9236_().m_8055_(pos.m_6625_(2)).m_60795_() ? 0.0 : 4.0);
                if (score > bestScore) {
                    bestScore = score;
                    best = spot;
                }
            }
            // If all eight candidates collide, no move is ordered this round.
            if (best != null) this.drone.m_21566_().m_6849_(best.f_82479_, best.f_82480_, best.f_82481_, 1.5);
        }
    }

    /**
     * While idle, drift to a hover spot above a nearby clockwork ally, or around its own
     * position when none is near.
     */
    private static final class HoverNearAlliesGoal extends Goal {
        private final MenderDrone drone;
        /**
         * Counts down only while no move is pending, because && stops evaluating first.
         */
        private int cooldown;

        HoverNearAlliesGoal(MenderDrone drone) {
            this.drone = drone;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            return !this.drone.m_21566_().m_24995_() && --this.cooldown <= 0;
        }

        @Override
        public boolean m_8045_() {
            // The goal ends right after starting, so each run issues a single move order.
            return false;   // single-shot nudge
        }

        @Override
        public void m_8056_() {
            // The next nudge comes 20 to 59 ticks later.
            this.cooldown = 20 + this.drone.f_19796_.m_188503_(40);
            // Drift toward a random clockwork ally (not another drone), if any, else stay near.
            List<LivingEntity> allies = this.drone.m_9236_().m_6443_(LivingEntity.class,
                    this.drone.m_20191_().m_82377_(16.0, 6.0, 16.0),
                    e -> isAlly(this.drone, e) && !(e instanceof MenderDrone));
            // A random ally from a 16×6 box, excluding drones, or the drone's own position when
            // the list is empty.
            Vec3 centre = allies.isEmpty()
                    ? this.drone.m_20182_()
                    : allies.get(this.drone.f_19796_.m_188503_(allies.size())).m_20182_();
            // Up to four random spots within ±3 blocks horizontally and 2 to 3.2 blocks above the
            // centre. The first that doesn't collide is taken at speed 0.6; if all four collide,
            // the drone just waits for the cooldown.
            for (int i = 0; i < 4; i++) {
                double x = centre.f_82479_ + (this.drone.f_19796_.m_188500_() - 0.5) * 6.0;
                double z = centre.f_82481_ + (this.drone.f_19796_.m_188500_() - 0.5) * 6.0;
                double y = centre.f_82480_ + 2.0 + this.drone.f_19796_.m_188500_() * 1.2;
                Vec3 spot = new Vec3(x, y, z);
                if (this.drone.m_9236_().m_45756_(this.drone,
                        this.drone.m_20191_().m_82383_(spot.m_82546_(this.drone.m_20182_())))) {
                    this.drone.m_21566_().m_6849_(x, y, z, 0.6);
                    return;
                }
            }
        }
    }

    /** A living clockwork ally by tag, other than the drone itself. */
    private static boolean isAlly(MenderDrone self, LivingEntity other) {
        // Excludes the drone itself and dead entities; allies are recognised only by the tag on
        // their entity type.
        return other != self
                && other.m_6084_()
                && other.m_6095_().m_204039_(ModTags.EntityTypes.CLOCKWORK);
    }
}
