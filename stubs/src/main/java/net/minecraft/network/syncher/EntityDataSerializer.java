// Part of the stand-in for Minecraft/Forge (see README): how a synced value is sent (nothing is sent here).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
