// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

/** An entity that flies, has an owner, and reacts when it hits an entity or a block. */
public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner(Entity) */
    public void m_5602_(@Nullable Entity owner) {
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.m_20148_();
    }

    /** getOwner() */
    @Nullable
    public Entity m_19749_() {
        if (cachedOwner == null && ownerUUID != null && m_9236_() instanceof net.minecraft.server.level.ServerLevel server) {
            cachedOwner = server.m_8791_(ownerUUID);
        }
        return cachedOwner;
    }

    /** The owner's UUID (kept across save and load). */
    @Nullable
    public UUID ownerUUID() { return ownerUUID; }

    /** shoot(x, y, z, velocity, inaccuracy): launches along the direction with some random spread. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        double spread = 0.0075 * inaccuracy;
        Vec3 v = new Vec3(dir.f_82479_ + gaussian() * spread, dir.f_82480_ + gaussian() * spread,
                dir.f_82481_ + gaussian() * spread).m_82490_(velocity);
        m_20256_(v);
        double horiz = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        m_146922_((float) (Math.atan2(v.f_82479_, v.f_82481_) * (180.0 / Math.PI)));
        m_146926_((float) (Math.atan2(v.f_82480_, horiz) * (180.0 / Math.PI)));
    }

    private double gaussian() {
        // Sum of uniforms, a plain stand-in for a normal sample.
        return (f_19796_.m_188500_() + f_19796_.m_188500_() + f_19796_.m_188500_() - 1.5) * 2.0;
    }

    /** canHitEntity(Entity): living targets that are not spectators and not the owner. */
    protected boolean m_5603_(Entity target) {
        if (target == this || !target.m_6084_() || target.m_5833_() || !target.m_6087_()) return false;
        return cachedOwner == null || target != cachedOwner;
    }

    /**
     * One flight step: tests the path, hits what it meets (unless the Forge impact event is
     * cancelled), then moves by its velocity. Returns false if the projectile was removed.
     */
    protected boolean flyStep() {
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS && !m_213877_()
                && !MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit))) {
            m_6532_(hit);
        }
        if (m_213877_()) return false;
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        return true;
    }

    /** onHit(HitResult): dispatches to onHitEntity / onHitBlock. */
    protected void m_6532_(HitResult hit) {
        if (hit.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) hit);
        else if (hit.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) hit);
    }

    /** onHitEntity(EntityHitResult) */
    protected void m_5790_(EntityHitResult hit) { }

    /** onHitBlock(BlockHitResult) */
    protected void m_8060_(BlockHitResult hit) { }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerUUID = tag.m_128342_("Owner");
            cachedOwner = null;
        }
    }
}
