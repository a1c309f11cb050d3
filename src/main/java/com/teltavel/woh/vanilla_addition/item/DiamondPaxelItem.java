/*
 * Paxel on the diamond tier with default properties; 5.0 and -3.0 go to PaxelItem.
 */
package com.teltavel.woh.vanilla_addition.item;

import net.minecraft.world.item.Tiers;

public class DiamondPaxelItem extends PaxelItem {
    public DiamondPaxelItem() {
        super(Tiers.DIAMOND, 5.0F, -3.0F, new Properties());
    }
}
