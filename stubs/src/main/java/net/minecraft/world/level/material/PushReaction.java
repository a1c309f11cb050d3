// Part of the stand-in for Minecraft/Forge (see README): how pistons treat a block.
package net.minecraft.world.level.material;

public enum PushReaction { NORMAL, BLOCK, PUSH_ONLY }
