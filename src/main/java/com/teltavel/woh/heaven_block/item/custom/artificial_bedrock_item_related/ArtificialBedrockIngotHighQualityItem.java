/*
 * Plain item with no behaviour of its own: epic rarity and fire resistant, so dropped copies
 * survive fire and lava.
 */
package com.teltavel.woh.heaven_block.item.custom.artificial_bedrock_item_related;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ArtificialBedrockIngotHighQualityItem extends Item {
    public ArtificialBedrockIngotHighQualityItem() {
        super(new Properties().fireResistant().rarity(Rarity.EPIC));
    }
}
