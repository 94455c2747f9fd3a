/*
 * Builds the generated data for five clockwork entity types: a loot table for each, their place in
 * two entity type tags, and one translated message. Each hook gets a builder or provider from the
 * datagen framework and registers entries through it. The two private helpers build the common
 * one-roll pools, so each table is a short chain of pools. Every pool in a table rolls on its own,
 * so one kill can drop items from all of them.
 */
package dev.galmenex.datagen.clockwork;

import dev.galmenex.content.clockwork.ClockworkContent;
import dev.galmenex.content.nav.NavContent;
import dev.galmenex.datagen.DatagenModule;
import dev.galmenex.datagen.lang.Names;
import dev.galmenex.datagen.loot.EntityLoot;
import dev.galmenex.datagen.tags.ModTagProviders;
import dev.galmenex.registry.ModItems;
import dev.galmenex.registry.ModTags;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.LootingEnchantFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceWithLootingCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public final class ClockworkDatagen implements DatagenModule {

    // One roll of the item with a uniform count in [min, max], plus up to lootingMax extra per looting level.
    private static LootPool.Builder item(ItemLike item, float min, float max, float lootingMax) {
        // The count function runs before the looting function, so looting adds to the rolled
        // count. A min of 0 lets the roll drop nothing: item(x, 0, 3, 1) gives 0 to 3 with no
        // looting and up to 6 at looting level 3.
        return LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79076_(LootItem.m_79579_(item)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(min, max)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0.0F, lootingMax))));
    }

    // One roll of a single item, dropped with the given chance raised by lootingBonus per looting level.
    private static LootPool.Builder chance(ItemLike item, float chance, float lootingBonus) {
        // The condition is on the pool rather than the entry, so a failed check skips the whole
        // roll. With 0.12 and 0.04 the chance is 0.12 + 0.04 × 3 = 0.24 at looting level 3.
        return LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79076_(LootItem.m_79579_(item))
                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(chance, lootingBonus));
    }

    @Override
    public void entityLoot(final EntityLoot loot) {
        // Each table is keyed by its entity type. Because its pools are independent, the sentinel
        // can drop cogs, the second item and the rare third item from the same kill.
        loot.table(ClockworkContent.BRASS_SENTINEL.get(), LootTable.m_79147_()
                .m_79161_(item(ModItems.BRASS_COG.get(), 1.0F, 2.0F, 1.0F))
                .m_79161_(item(Items.f_42749_, 0.0F, 3.0F, 1.0F))
                .m_79161_(chance(Items.f_151052_, 0.12F, 0.04F)));
        loot.table(ClockworkContent.TICK_MITE.get(), LootTable.m_79147_()
                .m_79161_(chance(ModItems.BRASS_COG.get(), 0.40F, 0.10F))
                .m_79161_(chance(Items.f_42749_, 0.35F, 0.10F)));
        loot.table(ClockworkContent.MENDER_DRONE.get(), LootTable.m_79147_()
                .m_79161_(item(ModItems.BRASS_COG.get(), 0.0F, 2.0F, 1.0F))
                .m_79161_(item(Items.f_151052_, 0.0F, 2.0F, 1.0F))
                .m_79161_(chance(ModItems.VERDIGRIS_INGOT.get(), 0.15F, 0.05F)));
        loot.table(ClockworkContent.ARMILLARY_GUARDIAN.get(), LootTable.m_79147_()
                .m_79161_(item(ModItems.BRASS_COG.get(), 1.0F, 3.0F, 1.0F))
                .m_79161_(chance(ModItems.GEAR_CORE.get(), 0.22F, 0.06F))
                .m_79161_(chance(ModItems.STAR_FRAGMENT.get(), 0.12F, 0.04F))
                .m_79161_(item(ModItems.VERDIGRIS_INGOT.get(), 0.0F, 2.0F, 1.0F)));
        // The first two pools are built inline because they have no condition and no looting
        // function. So the chart drops on every kill, and the gear core always drops 1 to 2
        // whatever the looting level.
        loot.table(ClockworkContent.GEAR_MATRON.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(NavContent.CHART_AZIMUTH.get())))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(ModItems.GEAR_CORE.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F)))))
                .m_79161_(item(ModItems.BRASS_COG.get(), 4.0F, 8.0F, 2.0F))
                .m_79161_(item(ModItems.VERDIGRIS_INGOT.get(), 2.0F, 4.0F, 1.0F))
                .m_79161_(item(Items.f_151052_, 3.0F, 7.0F, 2.0F))
                .m_79161_(item(ModItems.STAR_FRAGMENT.get(), 0.0F, 2.0F, 1.0F))
                .m_79161_(chance(ModItems.LENS_CRYSTAL.get(), 0.30F, 0.10F)));
    }

    @Override
    public void entityTags(final ModTagProviders.EntityTypes tags) {
        // Every clockwork type joins the shared tag.
        tags.m_206424_(ModTags.EntityTypes.CLOCKWORK).m_255179_(
                ClockworkContent.BRASS_SENTINEL.get(), ClockworkContent.TICK_MITE.get(),
                ClockworkContent.MENDER_DRONE.get(), ClockworkContent.ARMILLARY_GUARDIAN.get(),
                ClockworkContent.GEAR_MATRON.get());
        // Only the Gear Matron is also tagged as a boss.
        tags.m_206424_(ModTags.EntityTypes.BOSSES).m_255245_(ClockworkContent.GEAR_MATRON.get());
    }

    @Override
    public void lang() {
        Names.key("message.galmenex.chart_azimuth_shared",
                "The Matron's chart fragment is yours as well.",
                "El fragmento de carta de la Matrona tambi\u00e9n es tuyo.");
    }
}
