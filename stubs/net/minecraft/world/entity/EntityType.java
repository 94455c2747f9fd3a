// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;

/** A kind of entity: its factory, category, size and id. */
public class EntityType<T extends Entity> {
    /** Types by id ("minecraft:item_display", "galmenex:wisp"), filled as types are built. */
    private static final Map<String, EntityType<?>> BY_ID = new LinkedHashMap<>();

    /** ITEM_DISPLAY */
    public static final EntityType<Display.ItemDisplay> f_268643_ =
            Builder.<Display.ItemDisplay>m_20704_(Display.ItemDisplay::new, MobCategory.MISC).m_20699_(0.0F, 0.0F).m_20702_(10).m_20717_(1).m_20712_("minecraft:item_display");
    /** ITEM */
    public static final EntityType<ItemEntity> f_20461_ =
            Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(6).m_20717_(20).m_20712_("minecraft:item");
    /** EXPERIENCE_ORB */
    public static final EntityType<ExperienceOrb> f_20570_ =
            Builder.<ExperienceOrb>m_20704_(ExperienceOrb::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(6).m_20717_(20).m_20712_("minecraft:experience_orb");
    /** ARMOR_STAND */
    public static final EntityType<net.minecraft.world.entity.decoration.ArmorStand> f_20529_ =
            Builder.<net.minecraft.world.entity.decoration.ArmorStand>m_20704_(net.minecraft.world.entity.decoration.ArmorStand::new, MobCategory.MISC).m_20699_(0.5F, 1.975F).m_20702_(10).m_20712_("minecraft:armor_stand");

    /** ARROW */
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> f_20548_ =
            Builder.<net.minecraft.world.entity.projectile.Arrow>m_20704_(net.minecraft.world.entity.projectile.Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(4).m_20717_(20).m_20712_("minecraft:arrow");

    /** PLAYER: players are made by the host, not by the type. */
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ =
            Builder.<net.minecraft.world.entity.player.Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20702_(32).m_20717_(2).m_20712_("minecraft:player");

    static {
        // The host's own types are registered as they are made; the mod's come through its DeferredRegister.
        for (EntityType<?> type : java.util.List.of(f_268643_, f_20461_, f_20570_, f_20529_, f_20548_, f_20532_))
            net.minecraft.core.registries.BuiltInRegistries.f_256780_.register(new net.minecraft.resources.ResourceLocation(type.id), type);
    }

    /** Makes an entity of a type in a level. */
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        /** create(EntityType, Level) */
        T m_20721_(EntityType<T> type, Level level);
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final boolean fireImmune;
    private final int trackingRange, updateInterval;
    private final String id;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean fireImmune,
                      int trackingRange, int updateInterval, String id) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        this.trackingRange = trackingRange;
        this.updateInterval = updateInterval;
        this.id = id.contains(":") ? id : "minecraft:" + id;
        BY_ID.put(this.id, this);
    }

    /** byString(String): a built type by id. */
    public static Optional<EntityType<?>> m_20632_(String id) {
        return Optional.ofNullable(BY_ID.get(id.contains(":") ? id : "minecraft:" + id));
    }

    /** All built types, by id. */
    public static Map<String, EntityType<?>> byId() { return BY_ID; }

    /** create(Level): a new entity of this type, or null when it has no factory. */
    public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }

    /** loadEntityRecursive(CompoundTag, Level, Function): an entity made from its "id" and loaded from the tag. */
    public static Entity m_20645_(CompoundTag tag, Level level, Function<Entity, Entity> after) {
        EntityType<?> type = m_20632_(tag.m_128461_("id")).orElse(null);
        if (type == null) return null;
        Entity entity = type.m_20615_(level);
        if (entity == null) return null;
        entity.m_20258_(tag);
        return after.apply(entity);
    }

    /** The id this type was built with ("namespace:path"). */
    public String m_20677_() { return id; }

    /** getDescriptionId(): "entity.namespace.path". */
    public String m_20675_() { return "entity." + id.replace(':', '.'); }

    /** getDescription() */
    public Component m_20676_() { return Component.m_237115_(m_20675_()); }

    /** getCategory() */
    public MobCategory m_20674_() { return category; }

    /** getWidth() */
    public float m_20678_() { return width; }

    /** getHeight() */
    public float m_20679_() { return height; }

    /** fireImmune() */
    public boolean m_20672_() { return fireImmune; }

    /** is(TagKey): member of the tag (as the registry's holder of this type is bound from the tag data). */
    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return net.minecraft.core.registries.BuiltInRegistries.f_256780_.m_263177_(this).m_203656_(tag);
    }

    @Override
    public String toString() { return id; }

    /** Builds an entity type. */
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private boolean fireImmune;
        private int trackingRange = 5, updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of(EntityFactory, MobCategory) */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized(float, float) */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** clientTrackingRange(int) */
        public Builder<T> m_20702_(int range) { this.trackingRange = range; return this; }

        /** updateInterval(int) */
        public Builder<T> m_20717_(int interval) { this.updateInterval = interval; return this; }

        /** fireImmune() */
        public Builder<T> m_20719_() { this.fireImmune = true; return this; }

        /** build(String) */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, width, height, fireImmune, trackingRange, updateInterval, id);
        }
    }
}
