// Part of the stand-in for Minecraft/Forge (see README): the vanilla Skeleton (a plain monster; `new Skeleton(null, level)` in tests).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Skeleton extends Monster {
    public Skeleton(EntityType<? extends Monster> type, Level level) { super(type, level); }
}
