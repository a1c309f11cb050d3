/*
 * Bow with 2048 durability and uncommon rarity; shooting is left to the vanilla BowItem.
 */
package com.teltavel.woh.heaven_block.item.weapon.range;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Rarity;

public class MetalizedSkeletalBowItem extends BowItem {
    public MetalizedSkeletalBowItem() {
        super(new Properties().durability(2048).rarity(Rarity.UNCOMMON));
    }

    public static class skeletalAbilityHandler {
    }
}
