// Part of the stand-in for Minecraft/Forge (see README): the vanilla Bogged (a plain monster; `new Bogged(null, level)` in tests).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Bogged extends Monster {
    public Bogged(EntityType<? extends Monster> type, Level level) { super(type, level); }
}
