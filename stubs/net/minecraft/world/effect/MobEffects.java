// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla effects the mod names, registered under their minecraft: ids when this class loads. Flag-like ones (invisibility, blindness, glowing, darkness) are read by the host through hasEffect. */
public class MobEffects {
    /** MOVEMENT_SLOWDOWN: -15% speed per level. */
    public static final MobEffect f_19597_ = reg("slowness", new MobEffect(MobEffectCategory.HARMFUL, 0x8BAFE0)
            .m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL));
    /** REGENERATION: heals 1 every 50 ticks (halved per level). */
    public static final MobEffect f_19605_ = reg("regeneration", new Periodic(MobEffectCategory.BENEFICIAL, 0xCD5CAB, 50, 0));
    /** INVISIBILITY */
    public static final MobEffect f_19609_ = reg("invisibility", new MobEffect(MobEffectCategory.BENEFICIAL, 0xF6F6F6));
    /** BLINDNESS */
    public static final MobEffect f_19610_ = reg("blindness", new MobEffect(MobEffectCategory.HARMFUL, 0x1F1F23));
    /** WEAKNESS: -4 attack damage per level. */
    public static final MobEffect f_19613_ = reg("weakness", new MobEffect(MobEffectCategory.HARMFUL, 0x484D48)
            .m_19472_(Attributes.f_22281_, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0, AttributeModifier.Operation.ADDITION));
    /** POISON: 1 damage every 25 ticks (halved per level), never below 1 health. */
    public static final MobEffect f_19614_ = reg("poison", new Periodic(MobEffectCategory.HARMFUL, 0x87A363, 25, 1));
    /** WITHER: 1 damage every 40 ticks (halved per level). */
    public static final MobEffect f_19615_ = reg("wither", new Periodic(MobEffectCategory.HARMFUL, 0x736156, 40, 2));
    /** GLOWING */
    public static final MobEffect f_19619_ = reg("glowing", new MobEffect(MobEffectCategory.NEUTRAL, 0x94A061));
    /** DARKNESS */
    public static final MobEffect f_216964_ = reg("darkness", new MobEffect(MobEffectCategory.HARMFUL, 0x292721));

    private static MobEffect reg(String name, MobEffect effect) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect);
        return effect;
    }

    /** An effect that heals (kind 0), poisons (1) or withers (2) every interval ticks. */
    private static final class Periodic extends MobEffect {
        private final int interval;
        private final int kind;

        Periodic(MobEffectCategory category, int color, int interval, int kind) {
            super(category, color);
            this.interval = interval;
            this.kind = kind;
        }

        @Override
        public boolean isDurationEffectTick(int duration, int amplifier) {
            int every = interval >> amplifier;
            return every <= 0 || duration % every == 0;
        }

        @Override
        public void applyEffectTick(LivingEntity entity, int amplifier) {
            if (kind == 0) {
                if (entity.m_21223_() < entity.m_21233_()) entity.m_5634_(1.0F);
            } else if (kind == 1) {
                if (entity.m_21223_() > 1.0F) entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
            } else {
                entity.m_6469_(entity.m_269291_().wither(), 1.0F);
            }
        }
    }
}
