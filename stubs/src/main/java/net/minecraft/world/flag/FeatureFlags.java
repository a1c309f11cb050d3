// Part of the stand-in for Minecraft/Forge (see README): the feature flag registry (all flags are on).
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry();
}
