/*
 * Generates item model files for the four spawn eggs, each named after its item's registry path
 * and inheriting the game's item/template_spawn_egg model.
 */
package com.teltavel.woh.heaven_block.datagen;

import com.teltavel.woh.heaven_block.init.ModItems;

import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

public class ModItemModelProvider extends ItemModelProvider {

    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "heaven_block", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // getPath() drops the namespace from the item id, while mcLoc points the parent at the
        // minecraft namespace rather than heaven_block.
        withExistingParent(ModItems.ABEL_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.SCAR_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.THAWNE_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.DIAVOLO_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
    }

}
