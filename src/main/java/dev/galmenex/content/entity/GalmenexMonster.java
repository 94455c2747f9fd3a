package dev.galmenex.content.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

/**
 * Base class for Galmenex hostiles.
 *
 * <p>On spawn it routes the mob through {@link Balance} using its {@link #balanceTier()}.
 * Subclasses that override the spawn hook should call super so the tuning still applies.
 */
public abstract class GalmenexMonster extends Monster {

    protected GalmenexMonster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /** The balance tier this mob sits at. */
    protected Balance.Tier balanceTier() {
        return Balance.Tier.REGULAR;
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        // The parent hook runs first and its result is passed back unchanged. Tuning comes after
        // it, so the multipliers apply to whatever base values the parent leaves. Balance
        // multiplies again on every call, so this hook should be the only caller.
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        Balance.apply(this, balanceTier());
        return data;
    }
}
