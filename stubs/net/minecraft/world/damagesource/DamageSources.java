// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.damagesource;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Factory for damage sources of the vanilla types (a level's and each entity's damageSources()). */
public class DamageSources {
    private static DamageSource of(String type) { return new DamageSource(DamageTypes.key(type)); }

    /** mobAttack(LivingEntity) */
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(DamageTypes.key("mob_attack"), mob, mob); }

    /** playerAttack(Player) */
    public DamageSource m_269075_(Player player) { return new DamageSource(DamageTypes.f_268464_, player, player); }

    /** explosion(Entity direct, Entity causing) */
    public DamageSource m_269036_(@Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(DamageTypes.key(causing != null && direct != null ? "player_explosion" : "explosion"), direct, causing);
    }

    /** magic() */
    public DamageSource m_269425_() { return of("magic"); }

    /** indirectMagic(Entity direct, Entity causing) */
    public DamageSource m_269104_(Entity direct, @Nullable Entity causing) {
        return new DamageSource(DamageTypes.key("indirect_magic"), direct, causing);
    }

    /** mobProjectile(Entity projectile, LivingEntity owner) */
    public DamageSource m_269299_(Entity projectile, @Nullable LivingEntity owner) {
        return new DamageSource(DamageTypes.key("mob_projectile"), projectile, owner);
    }

    /** onFire() */
    public DamageSource m_269549_() { return of("on_fire"); }

    public DamageSource lava() { return of("lava"); }

    public DamageSource fall() { return of("fall"); }

    public DamageSource drown() { return of("drown"); }

    public DamageSource wither() { return of("wither"); }

    public DamageSource generic() { return of("generic"); }

    public DamageSource fellOutOfWorld() { return of("out_of_world"); }

    public DamageSource genericKill() { return of("generic_kill"); }

    /** arrow(arrow, owner) */
    public DamageSource arrow(Entity arrow, @Nullable Entity owner) { return new DamageSource(DamageTypes.key("arrow"), arrow, owner); }

    /** thrown(projectile, owner) */
    public DamageSource thrown(Entity projectile, @Nullable Entity owner) { return new DamageSource(DamageTypes.key("thrown"), projectile, owner); }
}
