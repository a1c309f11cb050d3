// Part of the stand-in for Minecraft/Forge (see README): an item made of a tier; its durability defaults to the tier uses.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(properties.components.containsKey(DataComponents.MAX_DAMAGE) ? properties : properties.durability(tier.getUses()));
        this.tier = tier;
    }

    public Tier getTier() { return tier; }
}
