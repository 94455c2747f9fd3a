package dev.galmenex.content.gear;

import dev.galmenex.registry.ModTags;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Eclipse Blade. Kills on hostile mobs and bosses grant Umbra charges
 * (0&ndash;{@value #MAX_CHARGE}). At full charge, the next right-click
 * spends it on a wave: a {@value #WAVE_LENGTH}-block-long sweep with a
 * half-width of {@value #WAVE_HALF_WIDTH} that deals {@value #WAVE_DAMAGE}
 * magic damage and 3&nbsp;s of Blindness to every enemy in the path.
 *
 * <p>Charge state is stored in the {@link ItemStack}'s tag under
 * {@value #TAG}. The re-equip animation only plays on a slot or item
 * change, not when the charge changes.
 */
public class EclipseBlade extends SwordItem implements GearMelee {

    public static final String TAG = "Umbra";
    public static final int MAX_CHARGE = 12;
    public static final double WAVE_LENGTH = 14.0;
    public static final double WAVE_HALF_WIDTH = 2.2;
    public static final float WAVE_DAMAGE = 26.0f;
    public static final int WAVE_BLIND_TICKS = 20 * 3;
    public static final int WAVE_DURABILITY = 5;

    public EclipseBlade() {
        super(ModTiers.UMBRAL, 5, -2.4f,
                new Item.Properties().m_41497_(Rarity.EPIC).m_41486_());
    }

    public static int getCharge(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A missing tag reads as 0. A stored value outside 0..12 is clamped, so callers always get
        // a value in range.
        return tag == null ? 0 : Mth.m_14045_(tag.m_128451_(TAG), 0, MAX_CHARGE);
    }

    public static void setCharge(ItemStack stack, int charge) {
        // Zero or less removes the key instead of storing 0, so an uncharged blade carries no
        // Umbra entry. Values above MAX_CHARGE are capped at 12.
        if (charge <= 0) {
            stack.m_41749_(TAG);
        } else {
            stack.m_41784_().m_128405_(TAG, Math.min(charge, MAX_CHARGE));
        }
    }

    @Override
    public void onMeleeKill(LivingDeathEvent event, Player player, ItemStack stack) {
        LivingEntity killed = event.getEntity();
        // Only hostile mobs and bosses grant charge.
        if (!(killed instanceof Enemy) && !killed.m_6095_().m_204039_(ModTags.EntityTypes.BOSSES)) return;
        int cur = getCharge(stack);
        // At full charge, further kills do nothing: no message and no particles.
        if (cur >= MAX_CHARGE) return;
        setCharge(stack, cur + 1);
        GearDebug.log("Eclipse Blade: Umbra {} -> {}", cur, cur + 1);
        Level level = player.m_9236_();
        if (cur + 1 == MAX_CHARGE) {
            player.m_5661_(Component.m_237115_("message.galmenex.umbra.full")
                    .m_130940_(ChatFormatting.LIGHT_PURPLE), true);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    GearSounds.UMBRA_FULL.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
        } else {
            player.m_5661_(Component.m_237110_("message.galmenex.umbra.gain", cur + 1, MAX_CHARGE)
                    .m_130940_(ChatFormatting.DARK_PURPLE), true);
        }
        if (level instanceof ServerLevel server) {
            server.m_8767_(GearFx.UMBRA_DUST,
                    killed.m_20185_(), killed.m_20186_() + killed.m_20206_() * 0.5, killed.m_20189_(),
                    10, 0.3, 0.4, 0.3, 0.0);
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        int charge = getCharge(stack);
        if (level.f_46443_) {
            // The client predicts success only at full charge and otherwise passes. Both sides
            // read the charge from the same stack.
            return charge >= MAX_CHARGE ? InteractionResultHolder.m_19092_(stack, true) : InteractionResultHolder.m_19098_(stack);
        }
        if (!(level instanceof ServerLevel server)) return InteractionResultHolder.m_19098_(stack);
        if (charge < MAX_CHARGE) {
            player.m_5661_(Component.m_237110_("message.galmenex.umbra.charge", charge, MAX_CHARGE)
                    .m_130940_(ChatFormatting.DARK_PURPLE), true);
            return InteractionResultHolder.m_19098_(stack);
        }

        // The charge is cleared before the 5-point durability cost and the wave. The wave uses
        // only the player and level, so it fires even if that cost breaks the blade.
        setCharge(stack, 0);
        stack.m_41622_(WAVE_DURABILITY, player, plr -> plr.m_21190_(hand));
        wave(server, player);
        return InteractionResultHolder.m_19092_(stack, false);
    }

    /**
     * Sweep a beam {@value #WAVE_LENGTH} blocks forward with a half-width of
     * {@value #WAVE_HALF_WIDTH}. Damages and blinds every enemy in the swept segment.
     */
    private static void wave(ServerLevel level, Player player) {
        // The beam starts at mid-body height and follows the full look vector, pitch included, so
        // it can be aimed up or down.
        Vec3 origin = player.m_20182_().m_82520_(0, player.m_20206_() * 0.5, 0);
        Vec3 dir = player.m_20154_();
        int hits = 0;
        // This is a broad box spanning the beam's start and end, padded by the half width plus one
        // block. The exact beam test below filters it.
        AABB sweeping = new AABB(origin, origin.m_82549_(dir.m_82490_(WAVE_LENGTH))).m_82400_(WAVE_HALF_WIDTH + 1.0);
        for (LivingEntity e : level.m_45976_(LivingEntity.class, sweeping)) {
            if (!GearCombat.isEnemy(e, player)) continue;
            // Project the entity centre onto the beam axis: it is inside if
            // its distance along the axis lies in [-0.5, length] and its
            // distance from the axis is at most the half width plus half
            // the entity's width.
            Vec3 rel = e.m_20191_().m_82399_().m_82546_(origin);
            double along = rel.m_82526_(dir);
            // For example, a centre 3 blocks along the axis and 2 blocks off it passes the axis
            // test, since 3 lies in [-0.5, 14].
            if (along < -0.5 || along > WAVE_LENGTH) continue;
            Vec3 perp = rel.m_82546_(dir.m_82490_(along));
            // The entity's half width widens the allowance. An entity 0.6 wide is hit up to 2.5
            // blocks from the axis.
            if (perp.m_82553_() > WAVE_HALF_WIDTH + e.m_20205_() * 0.5) continue;
            // Blindness, knockback and the hit count apply only to entities the damage actually
            // landed on.
            if (!GearCombat.magicHit(player, e, WAVE_DAMAGE)) continue;
            hits++;
            e.m_7292_(new MobEffectInstance(MobEffects.f_19610_, WAVE_BLIND_TICKS, 0));
            // small knockback along the wave
            e.m_147240_(1.0, -dir.f_82479_, -dir.f_82481_);
        }
        GearDebug.log("Eclipse Wave: {} enemies hit for {}", hits, WAVE_DAMAGE);

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                GearSounds.ECLIPSE_WAVE.get(), SoundSource.PLAYERS, 1.4f, 1.0f);
        // Layered arcs of three particle types travelling outward, one
        // step per tick.
        int steps = 7;
        for (int i = 1; i <= steps; i++) {
            // Each step advances 14 / 7 = 2 blocks, so crests appear at 2, 4, …, 14 blocks on
            // ticks 1 to 7.
            double d = (WAVE_LENGTH / steps) * i;
            Scheduler.later(level.m_7654_(), i, () -> {
                // Each crest is drawn half a block below the mid-body origin.
                Vec3 waveCrest = origin.m_82549_(dir.m_82490_(d)).m_82492_(0, 0.5, 0);
                GearFx.arc(level, GearFx.UMBRA_DUST, waveCrest, dir,
                        WAVE_HALF_WIDTH, 9, 0.45);
                GearFx.arc(level, ParticleTypes.f_123765_, waveCrest.m_82520_(0, 0.4, 0),
                        dir, WAVE_HALF_WIDTH * 0.8, 5, 0.45);
                GearFx.arc(level, GearFx.GOLD_DUST, waveCrest.m_82520_(0, 0.20, 0),
                        dir, WAVE_HALF_WIDTH, 4, 0.45);
            });
        }
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Skip the equip animation when only the Umbra tag changes.
        return slotChanged || oldStack.m_41720_() != newStack.m_41720_();
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Full charge shows the enchantment glint on top of the sword's usual rule.
        return getCharge(stack) >= MAX_CHARGE || super.m_5812_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        GearText.appendTooltip(stack, tooltip, ChatFormatting.LIGHT_PURPLE);
        int charge = getCharge(stack);
        ChatFormatting color = charge >= MAX_CHARGE ? ChatFormatting.GOLD : ChatFormatting.DARK_PURPLE;
        tooltip.add(Component.m_237110_("item.galmenex.eclipse_blade.umbra", charge, MAX_CHARGE)
                .m_130940_(color));
        StringBuilder filled = new StringBuilder();
        // The bar always totals MAX_CHARGE squares. A charge of 5 gives 5 filled squares and 7
        // empty ones.
        for (int i = 0; i < charge; i++) filled.append('\u25A0');
        StringBuilder empty = new StringBuilder();
        for (int i = charge; i < MAX_CHARGE; i++) empty.append('\u25A1');
        tooltip.add(Component.m_237113_(filled.toString())
                .m_130940_(charge >= MAX_CHARGE ? ChatFormatting.GOLD : ChatFormatting.LIGHT_PURPLE)
                .m_7220_(Component.m_237113_(empty.toString()).m_130940_(ChatFormatting.DARK_GRAY)));
    }
}
