// Part of the stand-in for Minecraft/Forge (see README): the data run's helper for existing resources (nothing to check here).
package net.minecraftforge.common.data;

public class ExistingFileHelper {}
