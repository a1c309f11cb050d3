// Part of the stand-in for Minecraft/Forge (see README): what a particle is.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
