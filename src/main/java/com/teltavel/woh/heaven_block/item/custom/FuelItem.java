/*
 * A block item with a burn time fixed at construction; getBurnTime returns it for every recipe
 * type, null included, and ignores the stack.
 */
package com.teltavel.woh.heaven_block.item.custom;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class FuelItem extends BlockItem {
    /**
     * In ticks, passed to furnaces as is.
     */
    private final int burnTime;

    public FuelItem(Block block, Properties properties, int burnTime) {
        super(block, properties);
        this.burnTime = burnTime;
    }

    @Override
    public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        return burnTime;
    }
}
