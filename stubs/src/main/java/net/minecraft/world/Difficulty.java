// Part of the stand-in for Minecraft/Forge (see README): the level's difficulty.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, EASY, NORMAL, HARD }
