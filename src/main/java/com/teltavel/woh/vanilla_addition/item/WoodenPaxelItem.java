/*
 * Paxel on the wood tier with default properties; 6.0 and -3.2 go to PaxelItem.
 */
package com.teltavel.woh.vanilla_addition.item;

import net.minecraft.world.item.Tiers;

public class WoodenPaxelItem extends PaxelItem {
    public WoodenPaxelItem() {
        super(Tiers.WOOD, 6.0F, -3.2F, new Properties());
    }
}
