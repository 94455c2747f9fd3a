package dev.galmenex.content.boss.archon;

import dev.galmenex.content.boss.BossContent;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Floor warning decals drawn as item_display entities showing the telegraph item with a
 * custom model data value; geometry is animated through {@code interpolation_duration}.
 */
public final class Telegraph {

    /**
     * These numbers are written as CustomModelData on the displayed item, so each one selects the
     * decal's model by number.
     */
    public static final int RING = 1, RING_HOT = 2, SECTOR = 3, DISC = 4, STRIP = 5;

    /**
     * Every decal gets this entity tag. purge() finds decals only by it, so spawn() must keep
     * adding it.
     */
    public static final String TAG = "galmenex_telegraph";
    /** Raised off the floor: a zero-offset decal z-fights against the blocks it sits on. */
    private static final double LIFT = 0.04;

    private Telegraph() {}

    private static ListTag floats(float... values) {
        ListTag list = new ListTag();
        for (float v : values) list.add(FloatTag.m_128566_(v));
        return list;
    }

    /** Rotation quaternion about +Y for a clock bearing in degrees. */
    private static ListTag yaw(double clockDegrees) {
        // Half-angle quaternion about +Y is (0, sin(θ/2), 0, cos(θ/2)). The bearing is negated
        // first. For 90 degrees, half is -π/4, giving (0, -0.7071, 0, 0.7071).
        double half = Math.toRadians(-clockDegrees) / 2.0;
        return floats(0f, (float) Math.sin(half), 0f, (float) Math.cos(half));
    }

    /** A transformation scaled on X/Z and turned to the given bearing. */
    private static CompoundTag transformation(double sx, double sz, double clockDegrees) {
        CompoundTag t = new CompoundTag();
        t.m_128365_("left_rotation", yaw(clockDegrees));
        // Identity quaternion, so only the left rotation turns the decal.
        t.m_128365_("right_rotation", floats(0f, 0f, 0f, 1f));
        // Y scale stays 1. Only the floor footprint is stretched.
        t.m_128365_("scale", floats((float) sx, 1f, (float) sz));
        t.m_128365_("translation", floats(0f, 0f, 0f));
        return t;
    }

    /** Spawns a full-bright decal at the floor point and returns its UUID, or null. */
    public static UUID spawn(ServerLevel level, Vec3 floorPoint, int model,
                             double sx, double sz, double clockDegrees) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", "minecraft:item_display");
        CompoundTag item = new CompoundTag();
        item.m_128359_("id", BossContent.TELEGRAPH.getId().toString());
        item.m_128344_("Count", (byte) 1);
        CompoundTag itemTag = new CompoundTag();
        itemTag.m_128405_("CustomModelData", model);
        item.m_128365_("tag", itemTag);
        tag.m_128365_("item", item);
        tag.m_128359_("item_display", "none");
        tag.m_128365_("transformation", transformation(sx, sz, clockDegrees));

        // Self-lit so the decal reads regardless of the surrounding light.
        CompoundTag brightness = new CompoundTag();
        brightness.m_128405_("sky", 15);
        brightness.m_128405_("block", 15);
        tag.m_128365_("brightness", brightness);
        tag.m_128350_("view_range", 2.0F);
        // Width and height are the culling box the client uses for the display.
        tag.m_128350_("width", (float) Math.max(sx, sz));
        tag.m_128350_("height", 1F);
        // Zero so the first transform shows at once. scaleTo() sets a duration for later changes.
        tag.m_128405_("interpolation_duration", 0);

        ListTag pos = new ListTag();
        pos.add(DoubleTag.m_128500_(floorPoint.f_82479_));
        pos.add(DoubleTag.m_128500_(floorPoint.f_82480_ + LIFT));
        pos.add(DoubleTag.m_128500_(floorPoint.f_82481_));
        tag.m_128365_("Pos", pos);
        ListTag tags = new ListTag();
        tags.add(StringTag.m_129297_(TAG));
        tag.m_128365_("Tags", tags);

        // When the tag cannot produce an entity, nothing is added to the level and the caller gets
        // null.
        Entity entity = EntityType.m_20645_(tag, level, e -> e);
        if (entity == null) return null;
        level.m_7967_(entity);
        return entity.m_20148_();
    }

    /** Animates a decal from its current transform to the new one over ticks. */
    public static void scaleTo(ServerLevel level, UUID id, double sx, double sz,
                               double clockDegrees, int ticks) {
        Entity entity = id == null ? null : level.m_8791_(id);
        if (!(entity instanceof Display)) return;
        // Round-trips the entity's full saved data, so only the transformation and interpolation
        // fields below change.
        CompoundTag tag = entity.m_20240_(new CompoundTag());
        tag.m_128365_("transformation", transformation(sx, sz, clockDegrees));
        // A start of 0 begins the blend without delay.
        tag.m_128405_("start_interpolation", 0);
        tag.m_128405_("interpolation_duration", ticks);
        entity.m_20258_(tag);
    }

    public static void discard(ServerLevel level, UUID id) {
        Entity entity = id == null ? null : level.m_8791_(id);
        if (entity != null) entity.m_146870_();
    }

    /** Removes every tagged decal around the center. */
    public static void purge(ServerLevel level, Vec3 center, double radius) {
        // The box spans radius on X and Z and 40 blocks above and below the center, so tagged
        // decals on other floors in that band are removed too.
        AABB box = new AABB(center, center).m_82377_(radius, 40.0, radius);
        for (Display.ItemDisplay display : level.m_6443_(Display.ItemDisplay.class, box,
                d -> d.m_19880_().contains(TAG))) {
            display.m_146870_();
        }
    }
}
