// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** The inputs of one loot roll: the level, the named parameters and a random source. */
public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;
    private final Random random = new Random();

    protected LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.params = Map.copyOf(params);
    }

    public ServerLevel getLevel() { return level; }

    public Random getRandom() { return random; }

    /** The looting level of the killer's main-hand item (0 without a living killer). */
    public int getLootingLevel() {
        return getParamOrNull(LootContextParams.f_81458_) instanceof LivingEntity killer
                ? enchantmentLevel(killer.m_21205_(), "minecraft:looting") : 0;
    }

    /** The tool's level of an enchantment (0 without a tool). */
    public int getToolEnchantmentLevel(Enchantment enchantment) {
        ItemStack tool = getParamOrNull(LootContextParams.f_81463_);
        return tool == null ? 0 : enchantmentLevel(tool, enchantment.toString());
    }

    /** A stack's level of an enchantment id, read from its "Enchantments" list. */
    private static int enchantmentLevel(ItemStack stack, String id) {
        if (stack == null || stack.m_41783_() == null) return 0;
        ListTag list = stack.m_41783_().m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.m_128728_(i);
            if (id.equals(e.m_128461_("id"))) return e.m_128451_("lvl");
        }
        return 0;
    }

    /** The parameter's value, or null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T getParamOrNull(LootContextParam<T> param) { return (T) params.get(param); }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        /** withParameter(param, value) */
        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        /** create(paramSet): checks the set's required and allowed parameters. */
        public LootParams m_287235_(LootContextParamSet set) {
            for (LootContextParam<?> p : set.getRequired()) {
                if (!params.containsKey(p)) throw new IllegalArgumentException("Missing required loot parameter " + p);
            }
            for (LootContextParam<?> p : params.keySet()) {
                if (!set.getAllowed().contains(p)) throw new IllegalArgumentException("Loot parameter not allowed here: " + p);
            }
            return new LootParams(level, params);
        }
    }
}
