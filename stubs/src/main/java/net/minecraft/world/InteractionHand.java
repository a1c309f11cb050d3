// Part of the stand-in for Minecraft/Forge (see README): the hand that acts.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
