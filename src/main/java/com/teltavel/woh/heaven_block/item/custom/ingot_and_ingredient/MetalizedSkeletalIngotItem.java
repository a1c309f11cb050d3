/*
 * Plain uncommon item; it is not fire resistant, so dropped copies burn in fire or lava.
 */
package com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MetalizedSkeletalIngotItem extends Item {
    public MetalizedSkeletalIngotItem() {
        super(new Properties().rarity(Rarity.UNCOMMON));
    }
}
