/*
 * Plain behaviourless item, rare and fire resistant, so dropped copies survive fire and lava.
 */
package com.teltavel.woh.heaven_block.item.custom.boss_fight_related;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SoulCoreDiavoloItem extends Item {
    public SoulCoreDiavoloItem() {
        super(new Properties().fireResistant().rarity(Rarity.RARE));
    }
}
