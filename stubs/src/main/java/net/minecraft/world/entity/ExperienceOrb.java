// Part of the stand-in for Minecraft/Forge (see README): an experience orb.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    public final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(null, level);
        this.value = value; width = height = 0.5f;
        setPos(x, y, z);
    }
}
