/*
 * Netherite-tier paxel, fire resistant, with 5.0 and -3.0 passed to PaxelItem.
 */
package com.teltavel.woh.vanilla_addition.item;

import net.minecraft.world.item.Tiers;

public class NetheritePaxelItem extends PaxelItem {
    public NetheritePaxelItem() {
        super(Tiers.NETHERITE, 5.0F, -3.0F, new Properties().fireResistant());
    }
}
