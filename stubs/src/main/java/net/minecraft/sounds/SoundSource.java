// Part of the stand-in for Minecraft/Forge (see README): sound categories.
package net.minecraft.sounds;

public enum SoundSource { MASTER, HOSTILE, NEUTRAL, PLAYERS }
