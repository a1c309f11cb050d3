/*
 * Paxel on the stone tier with default properties; 7.0 and -3.2 go to PaxelItem.
 */
package com.teltavel.woh.vanilla_addition.item;

import net.minecraft.world.item.Tiers;

public class StonePaxelItem extends PaxelItem {
    public StonePaxelItem() {
        super(Tiers.STONE, 7.0F, -3.2F, new Properties());
    }
}
