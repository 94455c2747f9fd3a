// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Item model properties (named values such as "pull" that pick model overrides). */
public final class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    private ItemProperties() {}

    /** register(item, name, function) */
    public static ClampedItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction fn) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, fn);
        return fn;
    }

    /**
     * The value the item model reads for a stack: the registered property called (clamped to 0..1)
     * with the client world and the holder; 0 when the item has no such property.
     */
    public static float value(ItemStack stack, ResourceLocation name, @Nullable ClientLevel level,
                              @Nullable LivingEntity holder) {
        ClampedItemPropertyFunction fn = m_117829_(stack.m_41720_(), name);
        return fn == null ? 0.0F : fn.m_141951_(stack, level, holder, holder == null ? 0 : holder.m_19879_());
    }

    /** getProperty(item, name), or null. */
    @Nullable
    public static ClampedItemPropertyFunction m_117829_(Item item, ResourceLocation name) {
        Map<ResourceLocation, ClampedItemPropertyFunction> map = PROPERTIES.get(item);
        return map == null ? null : map.get(name);
    }
}
