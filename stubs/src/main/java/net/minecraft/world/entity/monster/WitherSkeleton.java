// Part of the stand-in for Minecraft/Forge (see README): the vanilla WitherSkeleton (a plain monster; `new WitherSkeleton(null, level)` in tests).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class WitherSkeleton extends Monster {
    public WitherSkeleton(EntityType<? extends Monster> type, Level level) { super(type, level); }
}
