/*
 * Plain uncommon item; it is not fire resistant, so dropped copies can burn.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BloodDropletItem extends Item {
    public BloodDropletItem() {
        super(new Properties().rarity(Rarity.UNCOMMON));
    }
}
