/*
 * Iron sword whose damage modifier is 3 plus the iron bonus of 2, and whose attack speed is 4 -
 * 2.4 = 1.6.
 */
package com.teltavel.woh.heaven_block.item.weapon;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class CombatCaneItem extends SwordItem {
    public CombatCaneItem() {
        super(Tiers.IRON, new Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4F)));
    }
}
