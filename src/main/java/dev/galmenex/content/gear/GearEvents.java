package dev.galmenex.content.gear;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Hooks the gear into the Forge event bus.
 *
 * <ul>
 *   <li>{@link GearMelee} items in the main hand get their melee hit and kill
 *       callbacks; secondary hits from {@link GearCombat} are skipped.</li>
 *   <li>Armour sets react to damage, targeting, effects and equipment changes.</li>
 *   <li>Sets, lantern and lens run once a second per player, staggered by
 *       entity id.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "galmenex")
public final class GearEvents {

    private GearEvents() {
    }

    // ==== hits ===============================================================

    /** The attacker's strength when the attack began: the host resets it before the target is hurt. */
    static float attackStrength;

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        attackStrength = event.getEntity().m_36403_(0.5F);
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        // Secondary hits return here, so extra damage a callback deals through
        // GearCombat.secondaryHit never runs the held item's callbacks again.
        if (event.getEntity().m_9236_().f_46443_ || GearCombat.isSecondary()) {
            return;
        }
        // Only hits whose source resolves to a player reach the gear. Mob damage and damage with
        // no source return here.
        if (!(event.getSource().m_7639_() instanceof Player player)) {
            return;
        }
        // Melee only.
        if (!GearCombat.isMelee(event.getSource(), player)) {
            return;
        }
        // The main-hand stack at the moment of the hit picks the callback. A gear item held only
        // in the off hand gets nothing.
        ItemStack stack = player.m_21205_();
        if (stack.m_41720_() instanceof GearMelee melee) {
            melee.onMeleeHurt(event, player, stack);
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }
        if (!(event.getSource().m_7639_() instanceof Player player)) {
            return;
        }
        // Kills pass the same melee test as hits, so a kill by a ranged or indirect source never
        // reaches onMeleeKill.
        if (!GearCombat.isMelee(event.getSource(), player)) {
            return;
        }
        ItemStack stack = player.m_21205_();
        if (stack.m_41720_() instanceof GearMelee melee) {
            melee.onMeleeKill(event, player, stack);
        }
    }

    /**
     * Borrowed Time can zero out the hit. Runs at LOWEST priority so it sees
     * the amount left after other handlers.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // The amount passed is what the earlier handlers left. When the check succeeds, the whole
        // remaining hit is dropped, never a part of it.
        if (ArmorSets.tryBorrowedTime(player, event.getSource(), event.getAmount())) {
            event.setAmount(0.0F);
        }
    }

    // ==== the journey ========================================================

    /** Checks the tiers once the server has started. */
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        ModTiers.selfCheck();
    }

    // ==== the veil ===========================================================

    /**
     * While the veil is active, mobs further than four blocks away cannot pick
     * the player as a target, unless the player recently hurt them.
     */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        // A null or non-player new target fails the instanceof and is left alone, so only
        // targeting of players is filtered.
        if (!(event.getNewTarget() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }
        LivingEntity hunter = event.getEntity();
        // Compared against 16, the square of the four-block radius. Mobs within that range always
        // keep the target, and the cheap distance test runs before the set lookups.
        if (hunter.m_20280_(player) <= ArmorSets.VEIL_RADIUS * ArmorSets.VEIL_RADIUS) {
            return;
        }
        if (!ArmorSets.veilActive(player)) {
            return;
        }
        // A hunter that is not a Mob cannot be exempted by recent damage, so beyond four blocks it
        // is always refused while the veil is active.
        if (hunter instanceof Mob mob && ArmorSets.recentlyHurtBy(mob, player)) {
            return;
        }
        event.setCanceled(true);
    }

    // ==== holding off the night ==============================================

    /**
     * Darkness is denied to players holding the Sunstone Lantern or wearing
     * Duskwoven armour.
     */
    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        // Every other effect returns here unchanged.
        if (event.getEffectInstance().m_19544_() != MobEffects.f_216964_) {
            return;
        }
        if (event.getEntity() instanceof Player player
                && (SunstoneLantern.isHolding(player)
                        || ArmorSets.wears(player, GearArmorMaterial.DUSKWOVEN))) {
            // For non-players or unprotected players the result is left at its default.
            event.setResult(Event.Result.DENY);
        }
    }

    // ==== armour =============================================================

    /** Refreshes set state when a gear armour piece goes on or comes off. */
    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        // A changed main hand puts the Gnomon Glaive's reach on or takes it off; hand slots then return.
        if (event.getSlot() == EquipmentSlot.MAINHAND && event.getEntity() instanceof Player player
                && !player.m_9236_().f_46443_) {
            GnomonGlaive.updateReach(player);
        }
        if (event.getSlot().m_20743_() != EquipmentSlot.Type.ARMOR) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Either side counts, so taking a piece off refreshes the set just as putting one on does.
        if (event.getFrom().m_41720_() instanceof GearArmorItem || event.getTo().m_41720_() instanceof GearArmorItem) {
            ArmorSets.onEquipmentChanged(player);
        }
    }

    // ==== the slow clock =====================================================

    /**
     * Sets, lantern and lens run on a one-second interval rather than every
     * tick; adding the entity id spreads players across different ticks.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase passes, so each server player runs at most once per tick rather than
        // twice.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        // With an id of 7, this passes at counts 13, 33, 53 and so on. Players whose ids share a
        // remainder mod 20 run on the same tick.
        if ((player.f_19797_ + player.m_19879_()) % 20 != 0) {
            return;
        }
        ArmorSets.tickSecond(player);
        SunstoneLantern.tick(player);
        SeersLens.tick(player);
    }

    // ==== parry ==============================================================

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        // Every projectile impact is forwarded unfiltered. Any side or entity checks belong in
        // ArmillaryAegis.
        ArmillaryAegis.onProjectileImpact(event);
    }
}
