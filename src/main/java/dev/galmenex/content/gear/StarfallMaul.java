package dev.galmenex.content.gear;

import dev.galmenex.network.ModNetwork;
import dev.galmenex.network.packet.ScreenShakePacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Starfall Maul — right-click to call down a meteor where you're looking. A brief
 * telegraph, then a slam that hurts enemies in a radius around the impact (friendlies excluded).
 * Carries a long cooldown and a durability cost. Melee hits while falling deal bonus damage and splash.
 */
public class StarfallMaul extends SwordItem implements GearMelee {

    public static final double RANGE = 24.0;
    public static final double RADIUS = 4.0;
    public static final int TELEGRAPH_TICKS = 20;
    public static final int COOLDOWN_TICKS = 240;
    public static final int DURABILITY_COST = 8;
    public static final float STARFALL_DAMAGE = 14.0f;

    /** Falling blow: bonus melee damage per block of fall distance, and its cap. */
    public static final float FALL_BONUS_PER_BLOCK = 1.0f;
    public static final float FALL_BONUS_MAX = 12.0f;

    public StarfallMaul() {
        // Heavy strike speed; splash damage comes from onMeleeHurt, not vanilla sweep.
        super(ModTiers.STARMETAL, 5, -3.2f, new Item.Properties().m_41497_(Rarity.RARE));
    }

    /**
     * Suppresses vanilla's sword sweep so the maul's splash comes only from {@link #onMeleeHurt}.
     */
    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction action) {
        return action != ToolActions.SWORD_SWEEP && super.canPerformAction(stack, action);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        GearText.appendTooltip(stack, tooltip, ChatFormatting.AQUA);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19098_(held);
        }
        if (level.f_46443_) {
            return InteractionResultHolder.m_19092_(held, true);
        }
        if (!(level instanceof ServerLevel serverLevel) || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResultHolder.m_19100_(held);
        }

        Vec3 impact = findImpact(serverLevel, player);
        if (impact == null) {
            player.m_5661_(Component.m_237115_("message.galmenex.starfall.no_target"), true);
            return InteractionResultHolder.m_19100_(held);
        }

        // Cooldown and durability are charged only after an impact point is found, so a failed
        // cast costs nothing.
        player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        held.m_41622_(DURABILITY_COST, player, p -> p.m_21190_(hand));
        GearDebug.log("Starfall called at {} {} {}",
                Math.round(impact.f_82479_), Math.round(impact.f_82480_), Math.round(impact.f_82481_));
        // Pass the UUID, not the player, because the caster is looked up again when the slam
        // lands. If that lookup returns null, the slam uses a fallback source and hits only Enemy
        // mobs.
        telegraph(serverLevel, serverPlayer.m_20148_(), impact);
        return InteractionResultHolder.m_19092_(held, false);
    }

    /**
     * Picks the impact point: whichever comes first along the look ray of a block or a
     * living entity. A missed block raycast (sky, open air) falls back to straight down to terrain,
     * so it still finds the ground; null means no ground within range below.
     */
    @Nullable
    private static Vec3 findImpact(ServerLevel level, Player player) {
        Vec3 eye = player.m_146892_();
        Vec3 view = player.m_20154_();
        Vec3 end = eye.m_82549_(view.m_82490_(RANGE));

        BlockHitResult block = level.m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // A missed block ray counts as infinitely far, so any entity hit on the ray wins.
        double blockDist = block.m_6662_() == HitResult.Type.MISS
                ? Double.MAX_VALUE : block.m_82450_().m_82557_(eye);

        // The box is grown by 1 so entities just beside the ray are still tested.
        EntityHitResult entity = ProjectileUtil.m_37304_(level, player, eye, end,
                new AABB(eye, end).m_82400_(1.0),
                e -> e instanceof LivingEntity && e.m_6084_() && !e.m_5833_());
        if (entity != null && entity.m_82450_().m_82557_(eye) < blockDist) {
            return entity.m_82443_().m_20182_();
        }
        if (block.m_6662_() != HitResult.Type.MISS) {
            // Lift a hair along the face normal so we don't clip into the block.
            Vec3 normal = Vec3.m_82528_(block.m_82434_().m_122436_());
            return block.m_82450_().m_82549_(normal.m_82490_(0.1));
        }

        // Missed the direct look ray (open air / sky): drop straight down from the ray's end to
        // terrain, so Starfall still finds the ground instead of failing outright.
        BlockHitResult ground = level.m_45547_(new ClipContext(end, end.m_82520_(0, -RANGE, 0),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        if (ground.m_6662_() == HitResult.Type.MISS) {
            return null;
        }
        // Same 0.1 lift as the block-face case.
        return ground.m_82450_().m_82520_(0, 0.1, 0);
    }

    private static void telegraph(ServerLevel level, UUID owner, Vec3 impact) {
        MinecraftServer server = level.m_7654_();
        level.m_6263_(null, impact.f_82479_, impact.f_82480_, impact.f_82481_, GearSounds.STARFALL_CALL.get(), SoundSource.PLAYERS, 1.3f, 1.0f);
        // Rings marking the impact zone; the dust ring is redrawn through the telegraph.
        GearFx.ring(level, GearFx.STAR_DUST, impact, RADIUS, 28, impact.f_82480_ + 0.1);
        GearFx.ring(level, ParticleTypes.f_123810_, impact, RADIUS, 16, impact.f_82480_ + 0.1);

        // A streak of particles sinks toward the impact as the telegraph ticks.
        for (int i = 1; i <= 4; i++) {
            // The lambda needs an effectively final copy of the loop counter.
            final int step = i;
            Scheduler.later(server, i * 4, () -> {
                double fall = 1.0 - step / 5.0;
                // Streak steps run at ticks 4, 8, 12 and 16, with fall = 0.8, 0.6, 0.4, 0.2, so
                // the height above impact is 14.08, 7.92, 3.52 and 0.88. The last step lands
                // before TELEGRAPH_TICKS (20); lowering it below 16 would draw streaks after the
                // slam.
                double y = impact.f_82480_ + 22.0 * fall * fall; // accelerating descent
                level.m_8767_(ParticleTypes.f_123810_, impact.f_82479_, y, impact.f_82481_, 8, 0.15, 0.9, 0.15, 0.01);
                level.m_8767_(GearFx.STAR_DUST, impact.f_82479_, y, impact.f_82481_, 6, 0.2, 0.6, 0.2, 0);
                GearFx.ring(level, GearFx.STAR_DUST, impact, RADIUS, 20, impact.f_82480_ + 0.1);
            });
        }
        Scheduler.later(server, TELEGRAPH_TICKS, () -> impact(level, owner, impact));
    }

    private static void impact(ServerLevel level, UUID owner, Vec3 impact) {
        Player caster = level.m_46003_(owner);
        int caught = 0;
        DamageSource src = caster != null
                ? level.m_269111_().m_269104_(caster, caster)
                : level.m_269111_().m_269425_();
        // The box is 1.5 wider than RADIUS so wide mobs are found; the exact horizontal check is
        // below.
        for (LivingEntity e : level.m_45976_(LivingEntity.class,
                new AABB(impact, impact).m_82377_(RADIUS + 1.5, 3.0, RADIUS + 1.5))) {
            // Friendlies (anyone allied with the caster — see GearCombat) are untouched;
            // with no caster, only monsters are hit.
            boolean hostile = caster != null
                    ? GearCombat.isEnemy(e, caster)
                    : e instanceof Enemy;
            if (!hostile) continue;
            double dx = e.m_20185_() - impact.f_82479_, dz = e.m_20189_() - impact.f_82481_;
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Half the entity's width is added so a mob whose edge reaches the rim still counts.
            // There is no vertical test beyond the ±3 box above.
            if (dist > RADIUS + e.m_20205_() * 0.5) continue;
            // Harder near the centre, tapering at the rim.
            float dmg = (float) (STARFALL_DAMAGE * (1.0 - 0.45 * Math.min(1.0, dist / RADIUS)));
            // Knockback and the caught count apply only when the damage call returns true.
            if (e.m_6469_(src, dmg)) {
                caught++;
                // Blast: a shove out from the impact point, harder near the centre.
                double power = 1.1 * (1.0 - 0.4 * Math.min(1.0, dist / RADIUS));
                e.m_147240_(power, -dx, -dz);
            }
        }
        GearDebug.log("Starfall landed at {} {} {}: {} enemies hit",
                Math.round(impact.f_82479_), Math.round(impact.f_82480_), Math.round(impact.f_82481_), caught);
        level.m_6263_(null, impact.f_82479_, impact.f_82480_, impact.f_82481_, GearSounds.STARFALL_IMPACT.get(), SoundSource.PLAYERS, 1.6f, 1.0f);
        level.m_8767_(ParticleTypes.f_123747_, impact.f_82479_, impact.f_82480_ + 0.5, impact.f_82481_, 1, 0, 0, 0, 0);
        level.m_8767_(ParticleTypes.f_123810_, impact.f_82479_, impact.f_82480_ + 0.3, impact.f_82481_, 28, 0.35, 0.2, 0.35, 0.28);
        level.m_8767_(ParticleTypes.f_123813_, impact.f_82479_, impact.f_82480_ + 0.4, impact.f_82481_, 3, 1.2, 0.2, 1.2, 0);
        // Shockwaves from the crater; screen shake for players within 18 blocks.
        GearFx.shockwave(level, ParticleTypes.f_123796_, impact, (int) (RADIUS * 6), 0.35, 0.02);
        GearFx.shockwave(level, ParticleTypes.f_123745_, impact, (int) (RADIUS * 5), 0.2, 0.06);
        for (ServerPlayer near : level.m_6907_()) {
            // Compares against 18² = 324, so the distance here is squared. The shake range follows
            // RADIUS.
            if (near.m_20238_(impact) < (RADIUS + 14) * (RADIUS + 14)) {
                ModNetwork.sendTo(near, new ScreenShakePacket(0.5f, 10));
            }
        }
    }

    @Override
    public void onMeleeHurt(LivingHurtEvent event, Player attacker, ItemStack stack) {
        // Fall distance must exceed 1.5 and no listed movement state may apply, so the smallest
        // bonus is just over 1.5.
        if (attacker.f_19789_ <= 1.5f || attacker.m_20096_() || attacker.m_20069_()
                || attacker.m_6147_() || attacker.m_20159_() || attacker.m_21255_()) {
            return;
        }
        // The fall distance is capped before scaling. Example: a 20-block fall gives +12, so base
        // 9 becomes 21 and splash hits get 10.5.
        float bonus = Math.min(attacker.f_19789_, FALL_BONUS_MAX) * FALL_BONUS_PER_BLOCK;
        float before = event.getAmount();
        event.setAmount(before + bonus);
        GearDebug.log("Falling blow: fell {} blocks, {} -> {}", attacker.f_19789_, before, before + bonus);

        LivingEntity target = event.getEntity();
        Level level = attacker.m_9236_();
        // Splash: secondary hits on nearby enemies and a blast wave out from the target.
        for (LivingEntity e : level.m_45976_(LivingEntity.class,
                target.m_20191_().m_82377_(2.5, 1.0, 2.5))) {
            // The primary target is skipped so it is not hit twice.
            if (e == target || !GearCombat.isEnemy(e, attacker)) continue;
            // Splash uses half of the boosted damage, not the base.
            if (GearCombat.secondaryHit(attacker, e, (before + bonus) * 0.5f)) {
                e.m_147240_(0.6, attacker.m_20185_() - e.m_20185_(), attacker.m_20189_() - e.m_20189_());
            }
        }
        level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), GearSounds.STARFALL_IMPACT.get(), SoundSource.PLAYERS, 0.7f, 1.4f);
        // The sound plays on any level; particles only on a ServerLevel.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20186_() + 0.2, target.m_20189_(), 14, 0.5, 0.1, 0.5, 0.3);
            GearFx.shockwave(serverLevel, ParticleTypes.f_123796_,
                    target.m_20182_(), 14, 0.22, 0.02);
        }
    }
}
