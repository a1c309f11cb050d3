/*
 * Plain behaviourless item, epic and fire resistant, so dropped copies survive fire and lava.
 */
package com.teltavel.woh.heaven_block.item.ring_related;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class RingPowerSourceItem extends Item {
    public RingPowerSourceItem() {
        super(new Properties().fireResistant().rarity(Rarity.EPIC));
    }
}
