// Part of the stand-in for Minecraft/Forge (see README): lookup of registries (only the Provider type is used).
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
