// Part of the stand-in for Minecraft/Forge (see README): the vanilla model layers the mod's renderers bake.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation PLAYER = main("player"), SKELETON = main("skeleton"), WITHER_SKELETON = main("wither_skeleton"),
            ZOMBIE = main("zombie");

    private static ModelLayerLocation main(String name) { return new ModelLayerLocation(ResourceLocation.withDefaultNamespace(name), "main"); }
}
