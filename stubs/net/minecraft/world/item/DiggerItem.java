// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A mining tool: fast on the blocks of its mineable tag, drops them when its tier level is high
 * enough (needs_stone/iron/diamond_tool), wears one point per block and two per hit.
 */
public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;
    private final float speed;
    private final float attackDamage;
    private final float attackSpeed;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Properties properties) {
        super(tier, properties);
        this.blocks = blocks;
        this.speed = tier.m_6624_();
        this.attackDamage = attackDamage + tier.m_6631_();
        this.attackSpeed = attackSpeed;
    }

    /** A vanilla block tag key by path. */
    public static TagKey<Block> blockTag(String path) {
        return TagKey.m_203882_(ForgeRegistries.Keys.BLOCKS, new ResourceLocation("minecraft", path));
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return state.m_204336_(blocks) ? speed : 1.0F;
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        int level = m_43314_().m_6604_();
        if (level < 3 && state.m_204336_(blockTag("needs_diamond_tool"))) return false;
        if (level < 2 && state.m_204336_(blockTag("needs_iron_tool"))) return false;
        if (level < 1 && state.m_204336_(blockTag("needs_stone_tool"))) return false;
        return state.m_204336_(blocks);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The break callback is empty in this stub, while Minecraft's tool broadcasts the
        // main-hand break event to the holder when the stack breaks.
        stack.m_41622_(2, attacker, e -> { });
        return true;
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // Here too the break callback does nothing, unlike Minecraft, which broadcasts the
        // main-hand break event.
        if (!level.f_46443_ && state.m_60800_(level, pos) != 0.0F) stack.m_41622_(1, miner, e -> { });
        return true;
    }

    @Override
    public Map<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return slot == EquipmentSlot.MAINHAND ? weaponModifiers(attackDamage, attackSpeed) : super.getAttributeModifiers(slot, stack);
    }

    /** The main-hand attack damage and speed modifiers of a weapon. */
    static Map<Attribute, AttributeModifier> weaponModifiers(float damage, float speed) {
        Map<Attribute, AttributeModifier> map = new LinkedHashMap<>();
        // Both modifiers are named "Weapon modifier" here, whereas Minecraft names a digger tool's
        // modifiers "Tool modifier".
        map.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", damage, AttributeModifier.Operation.ADDITION));
        map.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", speed, AttributeModifier.Operation.ADDITION));
        return map;
    }
}
