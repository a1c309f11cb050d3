// Part of the stand-in for Minecraft/Forge (see README): a dropped item stack.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;
    private int pickupDelay;

    /**
     * Starts the item at rest, unlike the game's constructor, which gives it a small random
     * velocity.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(null, level);
        this.item = item; width = height = 0.25f;
        setPos(x, y, z);
    }

    public ItemStack getItem() { return item; }

    public void setItem(ItemStack item) { this.item = item; }

    public int getPickUpDelay() { return pickupDelay; }

    public void setPickUpDelay(int t) { pickupDelay = t; }
}
