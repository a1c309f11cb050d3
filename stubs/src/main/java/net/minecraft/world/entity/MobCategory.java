// Part of the stand-in for Minecraft/Forge (see README): the spawn category of an entity type.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER }
