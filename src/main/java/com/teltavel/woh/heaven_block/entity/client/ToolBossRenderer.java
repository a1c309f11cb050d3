/*
 * Draws the tool boss with vanilla's player model and the wide default player skin, plus the
 * humanoid renderer's held-item, head and elytra layers.
 */
package com.teltavel.woh.heaven_block.entity.client;

import com.teltavel.woh.heaven_block.entity.custom.living.ToolBossEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class ToolBossRenderer extends HumanoidMobRenderer<ToolBossEntity, HumanoidModel<ToolBossEntity>> {
    public ToolBossRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the player layer so it fits a player skin, and 0.5 is the shadow
        // radius in blocks.
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER)), 0.5f);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull ToolBossEntity entity) {
        // The wide skin matches the wide-arm player model baked above.
        return ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png");
    }
}
