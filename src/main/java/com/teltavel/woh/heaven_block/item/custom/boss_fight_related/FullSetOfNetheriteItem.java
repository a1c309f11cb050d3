/*
 * Plain behaviourless item, uncommon and fire resistant, so dropped copies survive fire and lava.
 */
package com.teltavel.woh.heaven_block.item.custom.boss_fight_related;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class FullSetOfNetheriteItem extends Item {
    public FullSetOfNetheriteItem() {
        super(new Properties().fireResistant().rarity(Rarity.UNCOMMON));
    }
}
