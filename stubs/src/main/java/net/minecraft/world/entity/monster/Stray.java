// Part of the stand-in for Minecraft/Forge (see README): the vanilla Stray (a plain monster; `new Stray(null, level)` in tests).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Stray extends Monster {
    public Stray(EntityType<? extends Monster> type, Level level) { super(type, level); }
}
