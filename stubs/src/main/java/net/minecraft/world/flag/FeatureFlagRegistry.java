// Part of the stand-in for Minecraft/Forge (see README): gives the set of all feature flags.
package net.minecraft.world.flag;

public final class FeatureFlagRegistry {
    public FeatureFlagSet allFlags() { return new FeatureFlagSet(); }
}
