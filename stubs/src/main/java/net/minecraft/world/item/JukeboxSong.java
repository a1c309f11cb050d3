// Part of the stand-in for Minecraft/Forge (see README): a jukebox song (only its registry key is used).
package net.minecraft.world.item;

public class JukeboxSong {}
