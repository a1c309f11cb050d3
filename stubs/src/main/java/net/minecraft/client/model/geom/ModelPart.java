// Part of the stand-in for Minecraft/Forge (see README): a baked model part (nothing is drawn).
package net.minecraft.client.model.geom;

public class ModelPart {}
