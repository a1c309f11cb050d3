/*
 * Paxel on the iron tier with default properties; 6.0 and -3.1 go to PaxelItem.
 */
package com.teltavel.woh.vanilla_addition.item;

import net.minecraft.world.item.Tiers;

public class IronPaxelItem extends PaxelItem {
    public IronPaxelItem() {
        super(Tiers.IRON, 6.0F, -3.1F, new Properties());
    }
}
