// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

/** A living entity with AI: goals, targets, look/move controls and navigation. */
public class Mob extends LivingEntity {
    /** lookControl */
    protected LookControl f_21365_;
    /** moveControl */
    protected MoveControl f_21342_;
    /** navigation */
    protected PathNavigation f_21344_;
    /** goalSelector */
    public final GoalSelector f_21345_ = new GoalSelector();
    /** targetSelector */
    public final GoalSelector f_21346_ = new GoalSelector();
    /** xpReward */
    protected int f_21364_;

    private LivingEntity target;
    private boolean persistenceRequired;
    private boolean noAi;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21344_ = m_6037_(level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    /** createMobAttributes(): health, follow range and the other living defaults. */
    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_)
                .m_22268_(Attributes.f_22277_, 16.0)
                .m_22266_(Attributes.f_22282_);
    }

    /** checkMobSpawnRules(EntityType, LevelAccessor, MobSpawnType, BlockPos, RandomSource): solid ground below. */
    public static boolean m_217057_(EntityType<? extends Mob> type, ServerLevelAccessor level, MobSpawnType reason,
                                    BlockPos pos, RandomSource random) {
        return reason == MobSpawnType.SPAWNER || !level.m_8055_(pos.m_7495_()).m_60795_();
    }

    /** registerGoals(): subclasses add their goals. */
    protected void m_8099_() { }

    /** createNavigation(Level) */
    protected PathNavigation m_6037_(Level level) { return new PathNavigation(this, level); }

    /** getLookControl() */
    public LookControl m_21563_() { return f_21365_; }

    /** getMoveControl() */
    public MoveControl m_21566_() { return f_21342_; }

    /** getNavigation() */
    public PathNavigation m_21573_() { return f_21344_; }

    /** getTarget() */
    public LivingEntity m_5448_() { return target; }

    /** setTarget(LivingEntity): Forge's LivingChangeTargetEvent may refuse the change (cancel) or name another target. */
    public void m_6710_(LivingEntity target) {
        net.minecraftforge.event.entity.living.LivingChangeTargetEvent event =
                new net.minecraftforge.event.entity.living.LivingChangeTargetEvent(this, target);
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event)) return;
        this.target = event.getNewTarget();
    }

    /** setPersistenceRequired() */
    public void m_21530_() { persistenceRequired = true; }

    /** isPersistenceRequired() */
    public boolean m_21532_() { return persistenceRequired; }

    /** setNoAi(boolean) */
    public void m_21557_(boolean noAi) { this.noAi = noAi; }

    /** setPathfindingMalus(BlockPathTypes, float) */
    public void m_21441_(BlockPathTypes type, float malus) { pathfindingMalus.put(type, malus); }

    /** finalizeSpawn(ServerLevelAccessor, DifficultyInstance, MobSpawnType, SpawnGroupData, CompoundTag) */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  SpawnGroupData spawnData, CompoundTag tag) {
        return spawnData;
    }

    /** doHurtTarget(Entity): a melee hit (mob_attack) with the attack damage attribute, plus the attack knockback attribute. */
    @Override
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt) {
            double kb = m_21051_(Attributes.f_22282_) == null ? 0.0 : m_21133_(Attributes.f_22282_);
            if (kb > 0 && target instanceof LivingEntity living) {
                float yaw = m_146908_() * ((float) Math.PI / 180F);
                living.m_147240_(kb * 0.5, Math.sin(yaw), -Math.cos(yaw));
                m_20256_(m_20184_().m_82542_(0.6, 1.0, 0.6));
            }
            m_21335_(target);
        }
        return hurt;
    }

    /** getExperienceReward(): the mob's xpReward. */
    @Override
    public int getExperienceReward() { return f_21364_; }

    /** getAmbientSound() */
    protected SoundEvent m_7515_() { return null; }

    /** getAmbientSoundInterval() */
    public int m_8100_() { return 80; }

    /** canBeLeashed(Player) */
    public boolean m_6573_(Player player) { return !persistenceRequired; }

    /** removeWhenFarAway(double) */
    public boolean m_6785_(double distanceSqr) { return true; }

    /** checkDespawn(): despawns when no player is near (unless persistent). */
    public void m_6043_() { }

    /** customServerAiStep(): extra server AI after the goals. */
    protected void m_8024_() { }

    /**
     * serverAiStep(): target and goal selectors, navigation, customServerAiStep, move and look
     * controls; a walker blocked by a ledge while going somewhere jumps.
     */
    @Override
    protected void m_6140_() {
        f_21346_.tick();
        f_21345_.tick();
        f_21344_.tick();
        m_8024_();
        f_21342_.tick();
        f_21365_.tick();
        if (f_19862_ && m_20096_() && f_21344_.m_26572_() && !m_20068_()) f_20899_ = true;
        if (m_20184_().m_165924_() < 1.0E-4) {
            // Standing still, the body turns after the head (at most 15 degrees a tick).
            float delta = ((f_20885_ - f_20883_) % 360 + 540) % 360 - 180;
            f_20883_ += Math.max(-15.0F, Math.min(15.0F, delta));
        }
    }

    @Override
    protected boolean hasAi() { return !noAi; }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        if (noAi) tag.m_128379_("NoAI", true);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("PersistenceRequired")) persistenceRequired = tag.m_128471_("PersistenceRequired");
        if (tag.m_128441_("NoAI")) noAi = tag.m_128471_("NoAI");
    }
}
