/*
 * Draws the sword guardian with vanilla's skeleton model and skeleton texture; the humanoid base
 * renderer supplies the held-item, head and elytra layers.
 */
package com.teltavel.woh.heaven_block.entity.client;

import com.teltavel.woh.heaven_block.entity.custom.living.SwordGuardianEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class SwordGuardianRenderer extends HumanoidMobRenderer<SwordGuardianEntity, HumanoidModel<SwordGuardianEntity>> {
    public SwordGuardianRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the skeleton layer so its thin limbs fit the skeleton texture,
        // and 0.5 is the shadow radius in blocks.
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.SKELETON)), 0.5f);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull SwordGuardianEntity entity) {
        // The path resolves in the minecraft namespace, so every instance shows the vanilla
        // skeleton skin.
        return ResourceLocation.withDefaultNamespace("textures/entity/skeleton/skeleton.png");
    }
}
