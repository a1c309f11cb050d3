// Part of the stand-in for Minecraft/Forge (see README): the physical side.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
