/*
 * Counts worn pieces of each gear material across the four armor slots and turns full sets into
 * effects. A once-a-second tick reapplies the Verdigris speed modifier and grants Starmetal
 * regeneration and absorption under a starlit sky. For Duskwoven it clears darkness and sheds
 * distant targeting mobs, and it also checks the Regalia ready cue. Equipment changes reapply only
 * the speed modifier. Borrowed Time fires separately through tryBorrowedTime on a lethal hit,
 * storing a ready game time and a pending flag in the player's PlayerPersisted tag, which the
 * ready cue later reads and clears.
 */
package dev.galmenex.content.gear;

import dev.galmenex.network.ModNetwork;
import dev.galmenex.network.packet.ScreenShakePacket;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Worn-set effects read off the equipped armor; ticked once a second per
 * player.
 */
public final class ArmorSets {

    private ArmorSets() {}

    /**
     * Only these four slots are counted, so a full set means exactly four matching pieces.
     */
    private static final EquipmentSlot[] SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST,
            EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    // --- Verdigris — Wayfinder: +10 % base movement speed ---
    public static final UUID WAYFINDER_ID = UUID.fromString("e2f1a7c4-6b9d-4e30-8d15-3a4c7b0f9e62");
    /**
     * Applied as MULTIPLY_BASE: a base speed of 0.1 gains 0.01.
     */
    public static final double WAYFINDER_BONUS = 0.10;

    // --- Starmetal — Stargazer: regeneration and absorption under a starlit sky ---

    // --- Duskwoven — Veil: uncommitted mobs lose you while you sneak, in dark ---
    public static final int VEIL_MAX_LIGHT = 7;
    /**
     * Compared against squared distance, so mobs within 4 blocks (16 squared) keep their target.
     */
    public static final double VEIL_RADIUS = 4.0;
    public static final double VEIL_SWEEP_RANGE = 32.0;

    // --- Regalia — Borrowed Time: a lethal hit leaves at least 12 health ---
    public static final int BORROWED_TIME_COOLDOWN = 6000;
    public static final float BORROWED_TIME_HEALTH = 12.0F;
    public static final int BORROWED_TIME_INVULNERABLE = 60;
    /**
     * Game time at which Borrowed Time is usable again; when absent it reads as 0, which counts as
     * ready.
     */
    private static final String KEY_READY = "galmenex_borrowed_time_ready";
    /**
     * Set when Borrowed Time fires and cleared once the ready cue has played, so the cue plays
     * once per use.
     */
    private static final String KEY_PENDING = "galmenex_borrowed_time_pending";

    /** Worn pieces per material: index = {@link GearArmorMaterial#ordinal()}. */
    public static int[] counts(LivingEntity entity) {
        int[] counts = new int[GearArmorMaterial.values().length];
        for (EquipmentSlot slot : SLOTS) {
            ItemStack stack = entity.m_6844_(slot);
            // A piece counts only in the slot its own item declares, so an armor item sitting in
            // another of these slots is ignored.
            if (stack.m_41720_() instanceof GearArmorItem piece && piece.m_40402_() == slot) {
                counts[piece.gearMaterial().ordinal()]++;
            }
        }
        return counts;
    }

    public static int pieces(LivingEntity entity, GearArmorMaterial material) {
        return counts(entity)[material.ordinal()];
    }

    public static boolean wears(LivingEntity entity, GearArmorMaterial material) {
        return pieces(entity, material) == SLOTS.length;
    }

    /** Once a second per player: reconcile attribute modifiers and run the
     *  standing set effects. */
    public static void tickSecond(ServerPlayer player) {
        int[] counts = counts(player);

        // Runs every second with both outcomes, so the modifier is added or removed even if no
        // equipment change was reported.
        setWayfinder(player, counts[GearArmorMaterial.VERDIGRIS.ordinal()] == SLOTS.length);

        ServerLevel level = player.m_284548_();

        if (counts[GearArmorMaterial.STARMETAL.ordinal()] == SLOTS.length && Sky.starlit(level, player)) {
            stargazer(player, level);
        }
        if (counts[GearArmorMaterial.DUSKWOVEN.ordinal()] == SLOTS.length) {
            duskwoven(player, level);
        }
        // Unlike the other sets, a single Regalia piece is enough for the ready cue to be checked.
        if (counts[GearArmorMaterial.REGALIA.ordinal()] > 0) {
            borrowedTimeReady(player);
        }
    }

    /** Instant reconciliation on any armor change — no waiting on the second. */
    public static void onEquipmentChanged(ServerPlayer player) {
        setWayfinder(player, wears(player, GearArmorMaterial.VERDIGRIS));
    }

    private static void setWayfinder(Player player, boolean active) {
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        if (speed == null) {
            return;
        }
        // Checking the UUID first keeps the modifier to a single copy and avoids removing one that
        // is not there.
        boolean present = speed.m_22111_(WAYFINDER_ID) != null;
        if (active && !present) {
            speed.m_22118_(new AttributeModifier(WAYFINDER_ID, "Wayfinder",
                    WAYFINDER_BONUS, AttributeModifier.Operation.MULTIPLY_BASE));
            GearDebug.log("Wayfinder on for {}", player.m_36316_().getName());
        } else if (!active && present) {
            speed.m_22120_(WAYFINDER_ID);
            GearDebug.log("Wayfinder off for {}", player.m_36316_().getName());
        }
    }

    private static void stargazer(ServerPlayer player, ServerLevel level) {
        // Lasts 60 ticks and is refreshed each second, so it holds while the conditions do and
        // ends within three seconds after they stop.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 0, true, false, true));
        // Absorption rises by 1 per second up to 4: 2.5 becomes 3.5, 3.5 becomes 4.0, and values
        // of 4 or more from elsewhere are left alone.
        if (player.m_6103_() < 4.0F) {
            player.m_7911_(Math.min(4.0F, player.m_6103_() + 1.0F));
        }
        level.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20186_() + 1.0,
                player.m_20189_(), 2, 0.4, 0.7, 0.4, 0.01);
    }

    /** Whether this player's Veil is up right now: sneaking, dark enough, and
     *  in the full set. */
    public static boolean veilActive(Player player) {
        return player.m_6047_()
                && player.m_9236_().m_46803_(player.m_20183_()) <= VEIL_MAX_LIGHT
                && wears(player, GearArmorMaterial.DUSKWOVEN);
    }

    /** Whether {@code mob} was struck by {@code player} recently enough that
     *  the Veil cannot break its grip. */
    public static boolean recentlyHurtBy(Mob mob, Player player) {
        // A mob last hurt by this player at tick 500 keeps its grip through tick 599 and can be
        // shed from tick 600.
        return mob.m_21188_() == player
                && mob.f_19797_ - mob.m_21213_() < 100;
    }

    private static void duskwoven(ServerPlayer player, ServerLevel level) {
        // This runs before the Veil check, so the full set clears the effect every second whether
        // or not the player sneaks.
        player.m_21195_(MobEffects.f_216964_); // darkness never sticks

        if (!veilActive(player)) {
            return;
        }

        int lost = 0;
        for (Mob mob : level.m_6443_(Mob.class,
                player.m_20191_().m_82400_(VEIL_SWEEP_RANGE), m -> m.m_5448_() == player)) {
            // Close mobs, and those struck by the player in the last 100 ticks, keep their target.
            if (mob.m_20280_(player) > VEIL_RADIUS * VEIL_RADIUS && !recentlyHurtBy(mob, player)) {
                mob.m_6710_(null);
                lost++;
            }
        }
        if (lost > 0) {
            GearDebug.log("Veil: {} mobs lost their target", lost);
        }
    }

    private static net.minecraft.nbt.CompoundTag persisted(Player player) {
        net.minecraft.nbt.CompoundTag root = player.getPersistentData();
        // Type 10 is a compound tag; the child is created on first use so that later reads and
        // writes all reach the same compound.
        if (!root.m_128425_("PlayerPersisted", 10)) {
            root.m_128365_("PlayerPersisted", new net.minecraft.nbt.CompoundTag());
        }
        return root.m_128469_("PlayerPersisted");
    }

    /** Game-time ticks until Borrowed Time is ready again; 0 means ready. */
    public static long borrowedTimeRemaining(Player player) {
        // With a ready time of 12000 and game time 9000 this gives 3000; after the ready time the
        // difference goes negative and clamps to 0.
        return Math.max(0L, persisted(player).m_128454_(KEY_READY) - player.m_9236_().m_46467_());
    }

    /**
     * Absorb a lethal hit if the full Regalia set is worn and off cooldown.
     * Returns {@code true} when the blow was taken instead of the player.
     */
    public static boolean tryBorrowedTime(ServerPlayer player, DamageSource source, float amount) {
        // Only a hit of at least current health counts: at 8 health a hit of 8 proceeds and 7.9
        // does not. Damage in the f_268738_ tag is never absorbed.
        if (amount < player.m_21223_() || source.m_269533_(DamageTypeTags.f_268738_)) {
            return false;
        }
        if (!wears(player, GearArmorMaterial.REGALIA) || borrowedTimeRemaining(player) > 0) {
            return false;
        }

        net.minecraft.nbt.CompoundTag data = persisted(player);
        // Cooldown and pending flag are written before any effects, making the ready time now plus
        // 6000 ticks.
        data.m_128356_(KEY_READY, player.m_9236_().m_46467_() + BORROWED_TIME_COOLDOWN);
        data.m_128379_(KEY_PENDING, true);

        // Health goes to at least 12: a player at 5 ends on 12, and one at 15 stays at 15.
        player.m_21153_(Math.max(player.m_21223_(), BORROWED_TIME_HEALTH));
        player.m_20095_();
        player.m_21195_(MobEffects.f_19614_);
        player.m_21195_(MobEffects.f_19615_);
        Invulnerability.grant(player, BORROWED_TIME_INVULNERABLE);

        GearDebug.log("Borrowed Time: lethal hit of {} absorbed, health {}", amount, player.m_21223_());

        ServerLevel level = player.m_284548_();
        Vec3 at = player.m_20182_();
        level.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_,
                GearSounds.BORROWED_TIME.get(), SoundSource.PLAYERS, 1.4F, 1.0F);
        level.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_,
                SoundEvents.f_12513_, SoundSource.PLAYERS, 0.6F, 0.7F);
        level.m_8767_(ParticleTypes.f_123767_, at.f_82479_, at.f_82480_ + 1.0, at.f_82481_,
                36, 0.5, 0.9, 0.5, 0.45);
        GearFx.spiral(level, GearFx.GOLD_DUST, at, 1.1, 2.2, 36, 3.0);
        GearFx.ring(level, ParticleTypes.f_123810_, at, 1.6, 20, at.f_82480_ + 0.1);
        ModNetwork.sendTo(player, new ScreenShakePacket(0.6F, 12));

        player.m_5661_(Component.m_237115_("message.galmenex.borrowed_time.action")
                .m_130940_(ChatFormatting.GOLD), true);
        // 6000 / 1200 is integer division and passes 5 to the message.
        player.m_213846_(Component.m_237110_("message.galmenex.borrowed_time.chat", new Object[]{BORROWED_TIME_COOLDOWN / 1200})
                .m_130940_(ChatFormatting.GOLD));
        return true;
    }

    /** A single cue when a previously spent Borrowed Time is ready once more. */
    private static void borrowedTimeReady(ServerPlayer player) {
        net.minecraft.nbt.CompoundTag data = persisted(player);
        // Both the pending flag and an elapsed cooldown are required, so the cue plays only after
        // a use, and only once per use. With no Regalia piece worn, the cue waits until one is.
        if (data.m_128471_(KEY_PENDING) && borrowedTimeRemaining(player) <= 0) {
            data.m_128379_(KEY_PENDING, false);
            player.m_5661_(Component.m_237115_("message.galmenex.borrowed_time.ready")
                    .m_130940_(ChatFormatting.GOLD), true);
            player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    net.minecraft.sounds.SoundEvents.f_144243_, SoundSource.PLAYERS, 1F, 0.8F);
        }
    }
}
