/*
 * Defines the gear's tool and sword items. The four tool classes take a SelfRepair.Mode at
 * construction; their m_6883_ forwards to SelfRepair.tick, and their m_7373_ forwards to
 * GearText.appendTooltip, coloured gold for SUN and aqua otherwise. The two swords fix the mode
 * instead, SUN for VerdigrisSword and STAR for StarmetalSword. They also implement GearMelee, so
 * GearEvents calls their onMeleeHurt for a server-side melee hit made with the sword in the main
 * hand. VerdigrisSword keeps a per-player strike counter in the player's persistent data;
 * StarmetalSword keeps no state.
 */
package dev.galmenex.content.gear;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Gear tools and swords.
 *
 * <p>Each one ticks {@link SelfRepair} in its mode and shows the translated
 * tooltip from {@link GearText}; the two swords add melee effects through
 * {@link GearMelee}.
 */
public final class GearTools {

    private GearTools() {
    }

    // ==== tool types =========================================================

    /** Pickaxe with self-repair and tooltip. */
    public static final class Pickaxe extends PickaxeItem {
        /**
         * Fixed per item at construction; it selects both the SelfRepair behaviour and the tooltip
         * headline colour.
         */
        private final SelfRepair.Mode mode;

        public Pickaxe(Tier tier, int damage, float speed, Properties props, SelfRepair.Mode mode) {
            super(tier, damage, speed, props);
            this.mode = mode;
        }

        @Override
        public void m_6883_(ItemStack stack, Level level, Entity held, int slot, boolean selected) {
            // The selected flag is not passed on, so SelfRepair.tick is called the same way
            // whether or not this is the selected item.
            GearTools.tick(mode, stack, level, held, slot);
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> out, TooltipFlag flag) {
            // The level and flag are ignored; the lines depend only on the stack's description id
            // and the mode.
            GearTools.tooltip(mode, stack, out);
        }
    }

    /** Axe with self-repair and tooltip. */
    public static final class Axe extends AxeItem {
        private final SelfRepair.Mode mode;

        /**
         * Same shape as Pickaxe; damage is a float here because AxeItem's constructor takes one,
         * while PickaxeItem and HoeItem take an int.
         */
        public Axe(Tier tier, float damage, float speed, Properties props, SelfRepair.Mode mode) {
            super(tier, damage, speed, props);
            this.mode = mode;
        }

        @Override
        public void m_6883_(ItemStack stack, Level level, Entity held, int slot, boolean selected) {
            GearTools.tick(mode, stack, level, held, slot);
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> out, TooltipFlag flag) {
            GearTools.tooltip(mode, stack, out);
        }
    }

    /** Shovel with self-repair and tooltip. */
    public static final class Shovel extends ShovelItem {
        private final SelfRepair.Mode mode;

        public Shovel(Tier tier, float damage, float speed, Properties props, SelfRepair.Mode mode) {
            super(tier, damage, speed, props);
            this.mode = mode;
        }

        @Override
        public void m_6883_(ItemStack stack, Level level, Entity held, int slot, boolean selected) {
            GearTools.tick(mode, stack, level, held, slot);
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> out, TooltipFlag flag) {
            GearTools.tooltip(mode, stack, out);
        }
    }

    /** Hoe with self-repair and tooltip. */
    public static final class Hoe extends HoeItem {
        private final SelfRepair.Mode mode;

        public Hoe(Tier tier, int damage, float speed, Properties props, SelfRepair.Mode mode) {
            super(tier, damage, speed, props);
            this.mode = mode;
        }

        @Override
        public void m_6883_(ItemStack stack, Level level, Entity held, int slot, boolean selected) {
            GearTools.tick(mode, stack, level, held, slot);
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> out, TooltipFlag flag) {
            GearTools.tooltip(mode, stack, out);
        }
    }

    private static void tick(SelfRepair.Mode mode, ItemStack stack, Level level, Entity held, int slot) {
        // Reorders the arguments into SelfRepair.tick's order, with the mode last.
        SelfRepair.tick(stack, level, held, slot, mode);
    }

    private static void tooltip(SelfRepair.Mode mode, ItemStack stack, List<Component> out) {
        // Any mode other than SUN, such as STAR for StarmetalSword, gets the aqua headline.
        GearText.appendTooltip(stack, out, mode == SelfRepair.Mode.SUN ? ChatFormatting.GOLD : ChatFormatting.AQUA);
    }

    // ==== verdigris ==========================================================

    /**
     * Rhythm sword: three near-full-strength hits, each within {@link #WINDOW}
     * ticks of the last, make the third deal {@link #BONUS} times damage, and
     * nearby enemies take half of the boosted hit.
     */
    public static final class VerdigrisSword extends SwordItem implements GearMelee {
        /**
         * Multiplier on the third strike: an 8.0 hit becomes 11.2, and each splash target then
         * takes 5.6.
         */
        public static final float BONUS = 1.4F;
        /** Ticks between strikes before the combo resets. */
        public static final int WINDOW = 40;

        /**
         * Both keys live in the player's persistent data, not the stack's, so the combo belongs to
         * the player and counts hits on different targets alike.
         */
        private static final String KEY_COUNT = "galmenex_rhythm_count";
        private static final String KEY_TIME = "galmenex_rhythm_time";

        public VerdigrisSword(Tier tier, int damage, float speed, Properties props) {
            super(tier, damage, speed, props);
        }

        @Override
        public void m_6883_(ItemStack stack, Level level, Entity held, int slot, boolean selected) {
            GearTools.tick(SelfRepair.Mode.SUN, stack, level, held, slot);
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> out, TooltipFlag flag) {
            GearTools.tooltip(SelfRepair.Mode.SUN, stack, out);
        }

        @Override
        public void onMeleeHurt(LivingHurtEvent event, Player player, ItemStack stack) {
            // Reads the strength captured earlier by GearEvents.onAttack. A weak swing returns
            // before any write, so it neither advances nor resets the combo, and it does not move
            // the stored time either.
            if (GearEvents.attackStrength < 0.85F) {
                return; // Only near-full-strength swings count.
            }
            Level level = player.m_9236_();
            long now = level.m_46467_();
            CompoundTag data = player.getPersistentData();
            int count = data.m_128451_(KEY_COUNT);
            // A stored count of 0, as written after each payoff, starts a fresh combo at 1. Hits
            // at ticks 100, 130 and 165 give 1, 2 and 3 (gaps 30 and 35, both within 40). A third
            // hit at 171 instead would have a gap of 41 and restart at 1.
            count = (count > 0 && now - data.m_128454_(KEY_TIME) <= WINDOW) ? count + 1 : 1;
            // Stored on every counted hit, so the next strike measures its gap from this one, not
            // from the start of the combo.
            data.m_128356_(KEY_TIME, now);

            LivingEntity hit = event.getEntity();
            // Counts 1 and 2 are saved, and the tick is played at pitch 1.10 and then 1.35 (0.85 +
            // 0.25 × count).
            if (count < 3) {
                data.m_128405_(KEY_COUNT, count);
                level.m_6263_(null, hit.m_20185_(), hit.m_20186_(), hit.m_20189_(),
                        GearSounds.TICK.get(), SoundSource.PLAYERS, 0.7f, 0.85f + 0.25f * count);
                GearDebug.log("Rhythm {}/3 on {}", count, hit.m_6095_().m_20675_());
                return;
            }

            // Third strike in time: boost it and start the count over.
            data.m_128405_(KEY_COUNT, 0);
            float before = event.getAmount();
            float boosted = before * BONUS;
            // The splash below reuses this boosted value, not whatever amount later handlers may
            // leave on the event.
            event.setAmount(boosted);
            GearDebug.log("Rhythm 3/3: {} -> {}", before, boosted);

            // The tick at its highest pitch, 1.55, follows the 1.10 and 1.35 of the first two
            // strikes, layered with a second vanilla sound.
            level.m_6263_(null, hit.m_20185_(), hit.m_20186_(), hit.m_20189_(),
                    GearSounds.TICK.get(), SoundSource.PLAYERS, 1.0f, 1.55f);
            level.m_6263_(null, hit.m_20185_(), hit.m_20186_(), hit.m_20189_(),
                    SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0f, 1.25f);

            // ==== the payoff ==================================================
            // Three sparks across the target, sideways to the attacker's view, and a burst.
            if (level instanceof ServerLevel server) {
                // Anchor at 55% of the target's height.
                Vec3 at = hit.m_20182_().m_82520_(0, hit.m_20206_() * 0.55, 0);
                // Crossing the look direction with straight up gives a horizontal sideways axis.
                // It is normalised and scaled to 0.9 blocks, so the three sparks sit left, centre
                // and right of the anchor as the attacker sees it.
                Vec3 side = player.m_20154_().m_82537_(new Vec3(0, 1, 0)).m_82541_().m_82490_(0.9);
                server.m_8767_(ParticleTypes.f_123766_, at.f_82479_, at.f_82480_, at.f_82481_, 1, 0, 0, 0, 0);
                server.m_8767_(ParticleTypes.f_123766_, at.f_82479_ + side.f_82479_, at.f_82480_,
                        at.f_82481_ + side.f_82481_, 1, 0, 0, 0, 0);
                server.m_8767_(ParticleTypes.f_123766_, at.f_82479_ - side.f_82479_, at.f_82480_,
                        at.f_82481_ - side.f_82481_, 1, 0, 0, 0, 0);
                server.m_8767_(
                        ParticleTypes.f_123808_, at.f_82479_, at.f_82480_, at.f_82481_, 10, 0.4, 0.4, 0.4, 0.15);
            }

            // ==== the splash ==================================================
            // Enemies around the target take half of the boosted hit.
            for (LivingEntity other : level.m_45976_(
                    LivingEntity.class, hit.m_20191_().m_82377_(2.0, 0.5, 2.0))) {
                // The search box is the target's bounds grown by 2 blocks sideways and 0.5
                // vertically. The struck target is excluded so it is not hit twice.
                if (other != hit && GearCombat.isEnemy(other, player)) {
                    // Routed through secondaryHit, which GearEvents.onHurt detects via
                    // GearCombat.isSecondary and ignores, so splash hits cannot advance the combo
                    // or splash again.
                    GearCombat.secondaryHit(player, other, boosted * 0.5F);
                }
            }
        }
    }

    // ==== the sword ==========================================================

    /**
     * Deals {@link #BONUS} times damage while the attacker is starlit.
     */
    public static final class StarmetalSword extends SwordItem implements GearMelee {
        /**
         * A 10.0 hit becomes 12.0 while starlit.
         */
        public static final float BONUS = 1.2F;

        public StarmetalSword(Tier tier, int damage, float speed, Properties props) {
            super(tier, damage, speed, props);
        }

        @Override
        public void m_6883_(ItemStack stack, Level level, Entity held, int slot, boolean selected) {
            GearTools.tick(SelfRepair.Mode.STAR, stack, level, held, slot);
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> out, TooltipFlag flag) {
            GearTools.tooltip(SelfRepair.Mode.STAR, stack, out);
        }

        @Override
        public void onMeleeHurt(LivingHurtEvent event, Player player, ItemStack stack) {
            // Applies on every starlit hit whatever the swing strength, unlike VerdigrisSword,
            // which checks GearEvents.attackStrength.
            if (!Sky.starlit(player.m_9236_(), player)) {
                return;
            }
            float before = event.getAmount();
            event.setAmount(before * BONUS);
            GearDebug.log("Starlit Edge: {} -> {}", before, before * BONUS);
            if (player.m_9236_() instanceof ServerLevel server) {
                LivingEntity hit = event.getEntity();
                // Four sparkles spread around 60% of the target's height.
                server.m_8767_(
                        ParticleTypes.f_123810_,
                        hit.m_20185_(),
                        hit.m_20186_() + hit.m_20206_() * 0.6,
                        hit.m_20189_(),
                        4,
                        0.25,
                        0.3,
                        0.25,
                        0.04);
            }
        }
    }
}
