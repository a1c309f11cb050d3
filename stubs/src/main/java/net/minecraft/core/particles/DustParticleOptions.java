// Part of the stand-in for Minecraft/Forge (see README): coloured dust particles.
package net.minecraft.core.particles;

public record DustParticleOptions(float red, float green, float blue, float scale) implements ParticleOptions {
    public static final DustParticleOptions REDSTONE = new DustParticleOptions(1, 0, 0, 1);
}
