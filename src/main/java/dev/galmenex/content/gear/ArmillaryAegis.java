/*
 * A shield item that repairs with starmetal ingots and can parry projectiles. A static handler for
 * projectile impact events checks whether the struck player raised this shield within the parry
 * window. If so, it cancels the impact, makes the player the projectile's owner and fires it back
 * along the player's look. The handler acts only on the server side and costs one point of shield
 * durability per parry.
 */
package dev.galmenex.content.gear;

import dev.galmenex.registry.ModTags;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

import org.jetbrains.annotations.Nullable;

public class ArmillaryAegis extends ShieldItem {

    /** Blocking for at most this long (ticks) at the moment of impact parries. */
    public static final int PARRY_TICKS = 11;

    public ArmillaryAegis() {
        super(new Item.Properties().m_41503_(900).m_41497_(Rarity.RARE));
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        // Starmetal ingots repair it in addition to whatever the parent shield accepts.
        return repair.m_204117_(ModTags.Items.STARMETAL_INGOTS) || super.m_6832_(stack, repair);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> out, TooltipFlag flag) {
        GearText.appendTooltip(stack, out, ChatFormatting.AQUA);
    }

    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (!(event.getRayTraceResult() instanceof EntityHitResult hit)) {
            return;
        }
        if (!(hit.m_82443_() instanceof Player player) || player.m_9236_().f_46443_ || !player.m_6117_()) {
            return;
        }

        ItemStack shield = player.m_21211_();
        // With m_21252_ at 11 the impact is still parried; at 12 it goes through.
        if (!(shield.m_41720_() instanceof ArmillaryAegis) || player.m_21252_() > PARRY_TICKS) {
            return;
        }

        Projectile projectile = event.getProjectile();
        if (projectile.m_19749_() == player) {
            return; // own projectiles are not parried
        }

        event.setCanceled(true);

        // Sent back along the look vector, a little faster; slow projectiles
        // get a minimum speed.
        Vec3 look = player.m_20154_();
        // A projectile moving at 0.5 would leave at 0.575 and is raised to the 0.9 floor; one at
        // 2.0 leaves at 2.3.
        float speed = (float) Math.max(0.9, projectile.m_20184_().m_82553_() * 1.15);
        // The owner is switched before re-aiming, so the projectile now counts as the player's,
        // and the own-projectile check above skips any later impact of it on this player.
        projectile.m_5602_(player);
        // It restarts 1.2 blocks ahead of the eyes along the look vector, not at the contact
        // point.
        Vec3 muzzle = player.m_146892_().m_82549_(look.m_82490_(1.2));
        projectile.m_6034_(muzzle.f_82479_, muzzle.f_82480_, muzzle.f_82481_);
        projectile.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, speed, 0F);
        // Accelerating projectiles carry per-axis acceleration fields; these are set to a tenth of
        // the look vector so the push also follows the new heading.
        if (projectile instanceof AbstractHurtingProjectile hurting) {
            hurting.f_36813_ = look.f_82479_ * 0.1;
            hurting.f_36814_ = look.f_82480_ * 0.1;
            hurting.f_36815_ = look.f_82481_ * 0.1;
        }

        // One durability point per parry; if the shield breaks, the callback sends the break event
        // for the hand in use.
        shield.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));

        GearDebug.log("Parry: {} turned back at speed {}",
                projectile.m_6095_().m_20675_(), speed);

        Vec3 at = hit.m_82450_();
        player.m_9236_().m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_,
                GearSounds.PARRY.get(), SoundSource.PLAYERS, 1.2F, 1.0F);
        if (player.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123810_,
                    at.f_82479_, at.f_82480_, at.f_82481_, 10, 0.2, 0.2, 0.2, 0.15);
            server.m_8767_(ParticleTypes.f_123808_,
                    at.f_82479_, at.f_82480_, at.f_82481_, 8, 0.3, 0.3, 0.3, 0.3);
            GearFx.ring(server, GearFx.STAR_DUST, new Vec3(at.f_82479_, at.f_82480_, at.f_82481_), 0.8, 12, at.f_82480_);
        }
    }
}
