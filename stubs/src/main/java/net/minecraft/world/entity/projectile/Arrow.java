// Part of the stand-in for Minecraft/Forge (see README): a plain arrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public Arrow(Level level, LivingEntity owner, ItemStack pickupItem, ItemStack weapon) { super(null, level, owner, pickupItem, weapon); }
}
