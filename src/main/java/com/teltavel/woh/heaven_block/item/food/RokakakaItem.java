/*
 * Food stacking to 64: it restores 4 hunger and 2.4 saturation, only when hungry, eats in 1.6
 * seconds, and has no effects.
 */
package com.teltavel.woh.heaven_block.item.food;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class RokakakaItem extends Item {
    public RokakakaItem() {
        super(new Item.Properties().stacksTo(64).food(new FoodProperties(4, 2.4F, false, 1.6F, Optional.empty(), List.of())));
    }
}
