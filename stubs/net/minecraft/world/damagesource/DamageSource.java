// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.damagesource;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** One hit's cause: its damage type, the entity that dealt it directly, the one responsible, and where it came from. */
public class DamageSource {
    private final ResourceKey<DamageType> type;
    @Nullable private final Entity directEntity;
    @Nullable private final Entity causingEntity;
    @Nullable private final Vec3 position;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity, @Nullable Vec3 position) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.position = position;
    }

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this(type, directEntity, causingEntity, null);
    }

    public DamageSource(ResourceKey<DamageType> type, Vec3 position) {
        this(type, null, null, position);
    }

    public DamageSource(ResourceKey<DamageType> type) {
        this(type, null, null, null);
    }

    /** getEntity(): the entity responsible (owner / attacker). */
    @Nullable
    public Entity m_7639_() { return causingEntity; }

    /** getDirectEntity(): the entity that touched the victim (arrow, attacker). */
    @Nullable
    public Entity m_7640_() { return directEntity; }

    /** getSourcePosition(): the explicit position, else the direct entity's position. */
    @Nullable
    public Vec3 m_7270_() {
        if (position != null) return position;
        return directEntity != null ? directEntity.m_20182_() : null;
    }

    /** is(TagKey): whether the damage type is in the tag. */
    public boolean m_269533_(TagKey<DamageType> tag) { return DamageTypes.isInTag(type, tag); }

    /** is(ResourceKey): whether this is the given damage type. */
    public boolean m_276093_(ResourceKey<DamageType> key) { return type == key; }

    /** The damage type's key. */
    public ResourceKey<DamageType> typeKey() { return type; }

    /** getMsgId(): the death-message id. */
    public String getMsgId() { return type.m_135782_().m_135815_(); }

    @Override
    public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
