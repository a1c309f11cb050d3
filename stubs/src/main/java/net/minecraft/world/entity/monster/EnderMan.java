// Part of the stand-in for Minecraft/Forge (see README): the vanilla EnderMan (a plain monster; `new EnderMan(null, level)` in tests).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EnderMan extends Monster {
    public EnderMan(EntityType<? extends Monster> type, Level level) { super(type, level); }
}
