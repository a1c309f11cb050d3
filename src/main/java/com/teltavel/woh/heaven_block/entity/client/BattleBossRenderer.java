/*
 * Draws the battle boss with vanilla's wither skeleton model and texture; the humanoid base
 * renderer supplies the held-item, head and elytra layers.
 */
package com.teltavel.woh.heaven_block.entity.client;

import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class BattleBossRenderer extends HumanoidMobRenderer<BattleBossEntity, HumanoidModel<BattleBossEntity>> {
    public BattleBossRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the wither skeleton layer so it fits that texture, and 0.5 is
        // the shadow radius in blocks.
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.WITHER_SKELETON)), 0.5f);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull BattleBossEntity entity) {
        // The path resolves in the minecraft namespace, so every instance shows the vanilla wither
        // skeleton skin.
        return ResourceLocation.withDefaultNamespace("textures/entity/skeleton/wither_skeleton.png");
    }
}
