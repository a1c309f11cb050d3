/*
 * Plain behaviourless item, rare and fire resistant, so dropped copies survive fire and lava.
 */
package com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class WitherizedDiamondIngotItem extends Item {
    public WitherizedDiamondIngotItem() {
        super(new Properties().fireResistant().rarity(Rarity.RARE));
    }
}
