// Part of the stand-in for Minecraft/Forge (see README): an arrow: its owner, position at the shooter's eyes and base damage.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level, LivingEntity owner, ItemStack pickupItem, ItemStack weapon) {
        super(type, level);
        width = height = 0.5f;
        setOwner(owner);
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
    }

    public double getBaseDamage() { return baseDamage; }

    public void setBaseDamage(double d) { baseDamage = d; }
}
