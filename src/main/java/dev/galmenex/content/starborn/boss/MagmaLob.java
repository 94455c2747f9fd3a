/*
 * Simulates a lump of magma thrown at a fixed ground point. The thrower builds it with a damage
 * value and calls launchAt, which solves for the starting velocity that reaches the target in a
 * chosen number of ticks and remembers that point. While the lob is airborne, the server marks the
 * landing circle every other tick and the client draws a trail. On impact it damages, burns and
 * knocks back living entities in a radius, skipping Galmenex monsters, bosses and spectators,
 * optionally starts fires, and then removes itself. Only the damage value is saved.
 */
package dev.galmenex.content.starborn.boss;

import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.entity.GalmenexMonster;
import dev.galmenex.content.entity.boss.BossFx;
import dev.galmenex.content.entity.boss.BossMonster;
import dev.galmenex.content.starborn.StarbornContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * A lump of magma thrown by the colossus. It flies under gravity and drag towards a marked landing
 * spot, and on impact burns and knocks back everything within {@link #RADIUS}.
 */
public class MagmaLob extends ThrowableProjectile {

    /**
     * Gravity and drag are the per-tick constants that launchAt's solution depends on; GRAVITY is
     * also what the projectile reports as its gravity.
     */
    private static final float GRAVITY = 0.05F;
    private static final double DRAG = 0.99;
    /**
     * Radius of both the impact and the marker ring, widened for each target by half its width.
     */
    public static final float RADIUS = 2.8F;

    private static final DustParticleOptions MARKER =
            new DustParticleOptions(new Vector3f(1.0F, 0.45F, 0.1F), 1.3F);

    /**
     * Default for the type-only constructor, unless a saved Damage value replaces it.
     */
    private float damage = 8.0F;
    /**
     * Target set by launchAt. It stays null until then and is not saved, so a reloaded lob draws
     * no marker.
     */
    private Vec3 landing;

    public MagmaLob(EntityType<? extends MagmaLob> type, Level level) {
        super(type, level);
    }

    public MagmaLob(Level level, LivingEntity owner, float damage) {
        super(StarbornContent.MAGMA_LOB.get(), owner, level);
        this.damage = damage;
    }

    /**
     * Defines no synced data of its own.
     */
    @Override
    protected void m_8097_() {
    }

    @Override
    protected float m_7139_() {
        return GRAVITY;
    }

    /**
     * Sets the velocity so the lob reaches {@code target} after {@code flightTicks} ticks,
     * accounting for drag and gravity.
     */
    public void launchAt(Vec3 target, int flightTicks) {
        // sum is the geometric series 1 + DRAG + ... + DRAG^(n-1), the distance covered by a unit
        // velocity that decays by DRAG each tick. Horizontal speed is distance / sum, and the
        // vertical speed adds back the drop caused by gravity. Example: 20 ticks gives a sum of
        // about 18.21, so 9 blocks across needs 0.494 per tick, and level ground needs vy of about
        // (0 + 5 * 1.79) / 18.21 = 0.49. flightTicks must be at least 1, since sum is 0 at 0
        // ticks.
        double sum = (1 - Math.pow(DRAG, flightTicks)) / (1 - DRAG);
        double dx = target.f_82479_ - m_20185_();
        double dy = target.f_82480_ - m_20186_();
        double dz = target.f_82481_ - m_20189_();
        double vy = (dy + GRAVITY / (1 - DRAG) * (flightTicks - sum)) / sum;
        m_20334_(dx / sum, vy, dz / sum);
        landing = target;
    }

    @Override
    protected boolean m_5603_(Entity target) {
        // Passes through Galmenex monsters and bosses, so lobs never end on the colossus or its
        // allies.
        return !(target instanceof GalmenexMonster)
                && !(target instanceof BossMonster)
                && super.m_5603_(target);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The client only draws the trail and returns; the marker, the lifetime limit and the
        // impact all run on the server.
        if (m_9236_().f_46443_) {
            // Trail particles.
            m_9236_().m_7106_(ParticleTypes.f_123744_, m_20185_(), m_20186_(), m_20189_(), 0, 0.01, 0);
            m_9236_().m_7106_(ParticleTypes.f_123762_, m_20185_(), m_20186_() + 0.1, m_20189_(), 0, 0.02, 0);
            if (f_19797_ % 3 == 0) {
                m_9236_().m_7106_(ParticleTypes.f_123756_, m_20185_(), m_20186_(), m_20189_(), 0, 0, 0);
            }
            return;
        }

        ServerLevel level = (ServerLevel) m_9236_();
        // Keep the landing spot marked until impact.
        if (landing != null && f_19797_ % 2 == 0) {
            BossFx.ring(level, MARKER, landing, RADIUS, 24, landing.f_82480_ + 0.1);
            level.m_8767_(ParticleTypes.f_175834_,
                    landing.f_82479_, landing.f_82480_ + 0.1, landing.f_82481_, 2, 0.4 * RADIUS, 0.02, 0.4 * RADIUS, 0);
        }
        // A lob still flying after 100 ticks ends through m_146870_, the same call used after
        // impact, but without dealing damage.
        if (f_19797_ > 100) {
            m_146870_();
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!(m_9236_() instanceof ServerLevel level)) {
            return;
        }

        Vec3 at = result.m_82450_();
        Entity owner = m_19749_();
        // Hits anything whose hitbox reaches into the marked circle.
        AABB box = new AABB(at, at).m_82377_(RADIUS, 2.0, RADIUS);
        // The box only gathers candidates. The circle test below keeps an entity only if its
        // hitbox edge comes within RADIUS; an entity 0.6 wide has a reach of 3.1.
        for (LivingEntity entity : level.m_6443_(LivingEntity.class, box,
                e -> e.m_6084_() && !(e instanceof GalmenexMonster)
                        && !(e instanceof BossMonster) && !e.m_5833_())) {
            double dx = entity.m_20185_() - at.f_82479_;
            double dz = entity.m_20189_() - at.f_82481_;
            double reach = RADIUS + entity.m_20205_() * 0.5;
            if (dx * dx + dz * dz > reach * reach) {
                continue;
            }
            // A boss owner routes the hit through its strike handling; any other owner, or none,
            // uses a plain damage source from m_269291_.
            boolean hurt = owner instanceof BossMonster boss
                    ? boss.strike(entity, damage)
                    : entity.m_6469_(m_269291_().m_269425_(), damage);
            if (hurt) {
                entity.m_20254_(3);
                // The distance is floored at 0.1, so a target at the exact centre does not divide
                // by zero; the push points away from the impact point.
                double len = Math.max(0.1, Math.sqrt(dx * dx + dz * dz));
                entity.m_147240_(0.5, -dx / len, -dz / len);
                entity.f_19864_ = true;
            }
        }

        level.m_8767_(ParticleTypes.f_123756_, at.f_82479_, at.f_82480_ + 0.2, at.f_82481_, 16, 1.0, 0.3, 1.0, 0);
        level.m_8767_(ParticleTypes.f_123744_, at.f_82479_, at.f_82480_ + 0.2, at.f_82481_, 40,
                RADIUS * 0.45, 0.25, RADIUS * 0.45, 0.07);
        level.m_8767_(ParticleTypes.f_123755_, at.f_82479_, at.f_82480_ + 0.5, at.f_82481_, 10, 0.8, 0.3, 0.8, 0.04);
        level.m_8767_(ParticleTypes.f_123813_, at.f_82479_, at.f_82480_ + 0.3, at.f_82481_, 1, 0, 0, 0, 0);
        level.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_, StarbornContent.COLOSSUS_LOB_HIT.get(),
                SoundSource.HOSTILE, 1.4F, 1.0F);

        // Fires are set only when the common config allows block damage.
        if (GalmenexConfig.COMMON.encounterBlockDamage.get()) {
            igniteAround(level, at);
        }
        m_146870_();
    }

    private void igniteAround(ServerLevel level, Vec3 at) {
        // Eight random tries in a 5x3x5 box around the impact. A spot is set only when
        // level.m_46859_ and the fire state's m_60710_ both pass, so some tries set nothing and
        // two tries can hit the same spot.
        BlockPos centre = BlockPos.m_274446_(at);
        for (int i = 0; i < 8; i++) {
            BlockPos pos = centre.m_7918_(f_19796_.m_188503_(5) - 2, f_19796_.m_188503_(3) - 1,
                    f_19796_.m_188503_(5) - 2);
            BlockState fire = BaseFireBlock.m_49245_(level, pos);
            if (level.m_46859_(pos) && fire.m_60710_(level, pos)) {
                level.m_7731_(pos, fire, 11);
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Damage", damage);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing Damage key keeps the current value, which is 8 for a fresh instance.
        if (tag.m_128441_("Damage")) {
            damage = tag.m_128457_("Damage");
        }
    }
}
