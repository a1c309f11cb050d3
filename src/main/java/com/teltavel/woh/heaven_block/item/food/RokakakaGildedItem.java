/*
 * Food stacking to 64 and uncommon: it restores 8 hunger and 9.6 saturation, can be eaten when
 * full, takes 1.6 seconds, and has no container or effects.
 */
package com.teltavel.woh.heaven_block.item.food;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class RokakakaGildedItem extends Item {
    public RokakakaGildedItem() {
        super(new Item.Properties().stacksTo(64).rarity(Rarity.UNCOMMON).food(new FoodProperties(8, 9.6F, true, 1.6F, Optional.empty(), List.of())));
    }
}
