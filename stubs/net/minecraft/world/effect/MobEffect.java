// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** A status effect kind: category, colour and the attribute modifiers it applies while active. */
public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /** addAttributeModifier(Attribute, String uuid, double amount, Operation) */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), toString(), amount, op));
        return this;
    }

    /** The modifiers this effect applies, per attribute. */
    public Map<Attribute, AttributeModifier> getAttributeModifiers() { return modifiers; }

    /** Applies this effect's modifiers, scaled by amplifier + 1, to the entity's attributes. */
    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entrySet()) {
            AttributeInstance inst = entity.m_21051_(e.getKey());
            if (inst == null) continue;
            AttributeModifier m = e.getValue();
            inst.m_22120_(m.m_22209_());
            inst.m_22118_(new AttributeModifier(m.m_22209_(), m.m_22214_(), m.m_22218_() * (amplifier + 1), m.m_22217_()));
        }
    }

    /** Removes this effect's modifiers from the entity's attributes. */
    public void removeAttributeModifiers(LivingEntity entity) {
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entrySet()) {
            AttributeInstance inst = entity.m_21051_(e.getKey());
            if (inst != null) inst.m_22120_(e.getValue().m_22209_());
        }
    }

    /** Whether applyEffectTick runs on this tick (duration left, amplifier). */
    public boolean isDurationEffectTick(int duration, int amplifier) { return false; }

    /** One periodic tick of the effect on the entity. */
    public void applyEffectTick(LivingEntity entity, int amplifier) { }

    @Override
    public String toString() { return "MobEffect[" + category + ", #" + Integer.toHexString(color) + "]"; }
}
