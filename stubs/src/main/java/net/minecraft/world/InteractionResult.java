// Part of the stand-in for Minecraft/Forge (see README): the outcome of a use.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, CONSUME, CONSUME_PARTIAL, PASS, FAIL }
