// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** A piece of armour: gives its material's defence, toughness and knockback resistance in its slot. */
public class ArmorItem extends Item {
    /** Armour slots. */
    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"),
        CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, "leggings"),
        BOOTS(EquipmentSlot.FEET, "boots");

        private final EquipmentSlot slot;
        private final String name;

        Type(EquipmentSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        /** getSlot() */
        public EquipmentSlot m_266308_() { return slot; }

    }

    private static final UUID[] MODIFIER_UUIDS = {
            UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"), UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"),
            UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"), UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150") };

    protected final ArmorMaterial f_40379_;
    protected final Type f_265916_;
    private final int defense;
    private final float toughness;
    private final float knockbackResistance;

    /**
     * This stub's constructor registers no dispenser behaviour, unlike Minecraft, where a
     * dispenser can put armour onto a nearby entity.
     */
    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.f_40379_ = material;
        this.f_265916_ = type;
        this.defense = material.m_7366_(type);
        this.toughness = material.m_6651_();
        this.knockbackResistance = material.m_6649_();
    }

    /** getMaterial() */
    public ArmorMaterial m_40401_() { return f_40379_; }

    /** getEquipmentSlot() */
    public EquipmentSlot m_40402_() { return f_265916_.m_266308_(); }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        return f_40379_.m_6230_().test(repair) || super.m_6832_(stack, repair);
    }

    @Override
    public Map<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        if (slot != m_40402_()) return super.getAttributeModifiers(slot, stack);
        UUID id = MODIFIER_UUIDS[f_265916_.ordinal()];
        // This builds a new plain map on each call, unlike Minecraft and Forge, which return a
        // multimap built once when the item is made.
        Map<Attribute, AttributeModifier> map = new LinkedHashMap<>();
        map.put(Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", defense, AttributeModifier.Operation.ADDITION));
        map.put(Attributes.f_22285_, new AttributeModifier(id, "Armor toughness", toughness, AttributeModifier.Operation.ADDITION));
        if (knockbackResistance > 0) {
            map.put(Attributes.f_22278_, new AttributeModifier(id, "Armor knockback resistance", knockbackResistance, AttributeModifier.Operation.ADDITION));
        }
        return map;
    }
}
