// Part of the stand-in for Minecraft/Forge (see README): a set of feature flags (opaque).
package net.minecraft.world.flag;

public final class FeatureFlagSet {}
