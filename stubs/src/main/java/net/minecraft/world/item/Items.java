// Part of the stand-in for Minecraft/Forge (see README): the vanilla items the mod names, plus AIR and ARROW.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item ARROW = new Item(new Item.Properties());
    public static final Item BARRIER = new Item(new Item.Properties().rarity(Rarity.EPIC));
    public static final Item BONE_BLOCK = new Item(new Item.Properties());
    public static final Item BOW = new BowItem(new Item.Properties().durability(384));
    public static final Item DIAMOND = new Item(new Item.Properties());
    public static final Item DIAMOND_BLOCK = new BlockItem(Blocks.DIAMOND_BLOCK, new Item.Properties());
    /**
     * IRON_BLOCK is a plain Item in this stub, not the BlockItem that Minecraft makes, so it
     * places no block.
     */
    public static final Item IRON_BLOCK = new Item(new Item.Properties());
    public static final Item IRON_INGOT = new Item(new Item.Properties());
    public static final Item MACE = new Item(new Item.Properties().rarity(Rarity.EPIC).durability(500));
    public static final Item NETHERITE_BLOCK = new BlockItem(Blocks.NETHERITE_BLOCK, new Item.Properties().fireResistant());
    public static final Item NETHERITE_SWORD = new SwordItem(Tiers.NETHERITE,
            new Item.Properties().fireResistant().attributes(SwordItem.createAttributes(Tiers.NETHERITE, 3, -2.4F)));
    public static final Item WITHER_SKELETON_SKULL = new Item(new Item.Properties().rarity(Rarity.UNCOMMON));
}
