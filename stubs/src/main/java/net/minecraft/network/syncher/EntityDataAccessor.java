// Part of the stand-in for Minecraft/Forge (see README): the key of one synced entity value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {}
