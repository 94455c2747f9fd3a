// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/** A count of one item, with damage and NBT. */
public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
    public static final ItemStack EMPTY = f_41583_;

    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;
    @Nullable private Entity entityRepresentation;

    public ItemStack(@Nullable ItemLike item) { this(item, 1); }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** getItem(): air when empty. */
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    public Item getItem() { return m_41720_(); }

    /** isEmpty() */
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }

    public boolean isEmpty() { return m_41619_(); }

    /** getCount() */
    public int m_41613_() { return m_41619_() ? 0 : count; }

    /** setCount(n) */
    public void m_41764_(int n) { count = n; }

    /** grow(n) / shrink(n) */
    public void m_41769_(int n) { count += n; }

    public void m_41774_(int n) { count -= n; }

    /** getMaxStackSize() */
    public int m_41741_() { return m_41720_().m_41459_(); }

    /** is(Item) */
    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public boolean is(Item other) { return m_150930_(other); }

    /** is(TagKey): the item is in the tag. */
    public boolean m_204117_(TagKey<Item> tagKey) { return m_41720_().isIn(tagKey); }

    /** getTag() */
    @Nullable
    public CompoundTag m_41783_() { return tag; }

    @Nullable
    public CompoundTag getTag() { return m_41783_(); }

    /** getOrCreateTag() */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag getOrCreateTag() { return m_41784_(); }

    /** setTag(tag) */
    public void m_41751_(@Nullable CompoundTag newTag) { tag = newTag; }

    /** removeTagKey(key) */
    public void m_41749_(String key) {
        if (tag != null) {
            tag.m_128473_(key);
            if (tag.m_128456_()) tag = null;
        }
    }

    /** isDamageableItem(): has durability and is not unbreakable. */
    public boolean m_41763_() {
        return !m_41619_() && m_41720_().m_41462_() > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    /** isDamaged() */
    public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }

    /** getDamageValue() */
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }

    /** setDamageValue(n) */
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }

    /** getMaxDamage() */
    public int m_41776_() { return m_41720_().m_41462_(); }

    /** hurtAndBreak(amount, entity, onBroken): wears the stack (not a creative player's); when it breaks, calls onBroken and empties it. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!m_41763_() || amount <= 0) return;
        if (entity instanceof net.minecraft.world.entity.player.Player p && p.m_150110_().f_35937_) return;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    /** getEntityRepresentation(): the entity (item frame, dropped item) showing this stack, if any. */
    @Nullable
    public Entity m_41609_() { return entityRepresentation; }

    /** getUseDuration() */
    public int m_41779_() { return m_41720_().getUseDuration(this); }

    /** isEnchanted(): has enchantments stored. */
    public boolean isEnchanted() { return tag != null && !tag.m_128437_("Enchantments", 10).isEmpty(); }

    /** getHoverName(): the item's translated name. */
    public Component getHoverName() { return m_41720_().m_7626_(this); }

    /** getRarity() */
    public Rarity getRarity() { return m_41720_().getRarity(this); }

    /** copy() */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public ItemStack copy() { return m_41777_(); }

    /** Same item and equal tags. */
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    /** save(tag): id, count and NBT. */
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** of(tag): reads a stack saved by save(). */
    public static ItemStack m_41712_(CompoundTag in) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128445_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }
}
