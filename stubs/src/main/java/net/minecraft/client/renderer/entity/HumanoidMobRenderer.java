// Part of the stand-in for Minecraft/Forge (see README): a humanoid mob renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Mob;

public abstract class HumanoidMobRenderer<T extends Mob> extends MobRenderer<T> {
    public HumanoidMobRenderer(EntityRendererProvider.Context context, float shadowRadius) { super(context, shadowRadius); }
}
