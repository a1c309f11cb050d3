/*
 * Draws the armor guardian with vanilla's zombie model and zombie texture; the humanoid base
 * renderer supplies the held-item, head and elytra layers.
 */
package com.teltavel.woh.heaven_block.entity.client;

import com.teltavel.woh.heaven_block.entity.custom.living.ArmorGuardianEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class ArmorGuardianRenderer extends HumanoidMobRenderer<ArmorGuardianEntity, HumanoidModel<ArmorGuardianEntity>> {
    public ArmorGuardianRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the zombie layer so its shape fits the zombie texture, and 0.5
        // is the shadow radius in blocks.
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.ZOMBIE)), 0.5f);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull ArmorGuardianEntity entity) {
        // The path resolves in the minecraft namespace, so every instance shows the vanilla zombie
        // skin.
        return ResourceLocation.withDefaultNamespace("textures/entity/zombie/zombie.png");
    }
}
