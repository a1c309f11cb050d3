// Part of the stand-in for Minecraft/Forge (see README): a mob renderer with its shadow radius (its model draws nothing).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M> extends EntityRenderer<T> {
    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.shadowRadius = shadowRadius;
    }
}
