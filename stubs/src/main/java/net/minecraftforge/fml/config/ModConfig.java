// Part of the stand-in for Minecraft/Forge (see README): config types.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
}
