// Part of the stand-in for Minecraft/Forge (see README): a dimension's type; every stand-in level is in the overworld's.
package net.minecraft.world.level.dimension;

public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType();
}
