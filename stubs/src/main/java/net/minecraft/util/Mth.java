// Part of the stand-in for Minecraft/Forge (see README): math helpers.
package net.minecraft.util;

public class Mth {
    public static float sin(float a) { return (float) Math.sin(a); }

    public static float cos(float a) { return (float) Math.cos(a); }
}
