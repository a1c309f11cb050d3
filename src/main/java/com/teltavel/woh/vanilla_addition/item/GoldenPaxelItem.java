/*
 * Paxel on the gold tier with default properties; 6.0 and -3.0 go to PaxelItem.
 */
package com.teltavel.woh.vanilla_addition.item;

import net.minecraft.world.item.Tiers;

public class GoldenPaxelItem extends PaxelItem {
    public GoldenPaxelItem() {
        super(Tiers.GOLD, 6.0F, -3.0F, new Properties());
    }
}
