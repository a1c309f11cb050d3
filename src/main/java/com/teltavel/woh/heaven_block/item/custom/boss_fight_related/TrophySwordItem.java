/*
 * Plain item, not a SwordItem, so it has no attack attributes; uncommon and fire resistant.
 */
package com.teltavel.woh.heaven_block.item.custom.boss_fight_related;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class TrophySwordItem extends Item {
    public TrophySwordItem() {
        super(new Properties().fireResistant().rarity(Rarity.UNCOMMON));
    }
}
