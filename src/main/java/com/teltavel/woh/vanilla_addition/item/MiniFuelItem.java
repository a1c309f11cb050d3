/*
 * Plain item that burns for 200 ticks in any furnace whatever the recipe type; a vanilla furnace
 * smelts one item per 200 ticks, so one item fuels one smelt.
 */
package com.teltavel.woh.vanilla_addition.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

import org.jetbrains.annotations.Nullable;

public class MiniFuelItem extends Item {
    public MiniFuelItem() {
        super(new Properties());
    }

    @Override
    public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        return 200;
    }
}
