/*
 * Writes an item model for each item definition according to its model kind. Afterwards it hands
 * the provider to each datagen module, which adds custom models such as animated ones.
 */
package dev.galmenex.datagen.models;

import dev.galmenex.datagen.DatagenModule;
import dev.galmenex.datagen.DatagenModules;
import dev.galmenex.registry.ModItems;

import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

/** Item models generated from the item definitions. */
public final class ModItemModelProvider extends ItemModelProvider {
    public ModItemModelProvider(PackOutput output, ExistingFileHelper helper) {
        super(output, "galmenex", helper);
    }

    @Override
    protected void registerModels() {
        for (ModItems.ItemDef def : ModItems.defs()) {
            String n = def.name();
            switch (def.model()) {
                // Generated and handheld models differ only in their parent. Both take layer0 from
                // item/<name>, so an item named ruby needs the texture galmenex:item/ruby.
                case GENERATED -> withExistingParent(n, mcLoc("item/generated"))
                        .texture("layer0", modLoc("item/" + n));
                case HANDHELD -> withExistingParent(n, mcLoc("item/handheld"))
                        .texture("layer0", modLoc("item/" + n));
                // Spawn eggs set no texture of their own and rely entirely on the vanilla template
                // parent.
                case SPAWN_EGG -> withExistingParent(n, mcLoc("item/template_spawn_egg"));
            }
        }
        for (DatagenModule module : DatagenModules.ALL) {
            module.itemModels(this);
        }
    }
}
