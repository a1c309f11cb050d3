// Part of the stand-in for Minecraft/Forge (see README): a particle kind without options.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
}
