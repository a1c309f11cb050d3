/*
 * Plain behaviourless item, epic and fire resistant, so dropped copies survive fire and lava.
 */
package com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SupremeDeathStarItem extends Item {
    public SupremeDeathStarItem() {
        super(new Properties().fireResistant().rarity(Rarity.EPIC));
    }
}
