/*
 * Registers, on Forge's mod event bus, a client renderer and an attribute set for each of four
 * custom entity types; both handlers use the same four registry entries, so a new entity needs a
 * line in each.
 */
package com.teltavel.woh.heaven_block.init.entity;

import com.teltavel.woh.heaven_block.entity.client.ArmorGuardianRenderer;
import com.teltavel.woh.heaven_block.entity.client.BattleBossRenderer;
import com.teltavel.woh.heaven_block.entity.client.SwordGuardianRenderer;
import com.teltavel.woh.heaven_block.entity.client.ToolBossRenderer;
import com.teltavel.woh.heaven_block.entity.custom.living.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.ToolBossEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The MOD bus is used because both events below are fired there; static handlers let the
 * annotation register the class itself.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntityRenderers {
    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event)
    {
        // get() resolves each registered type, and the constructor reference lets Forge build the
        // renderer later from its context.
        event.registerEntityRenderer(ModEntities.ABEL.get(), ArmorGuardianRenderer::new);
        event.registerEntityRenderer(ModEntities.SCAR.get(), SwordGuardianRenderer::new);
        event.registerEntityRenderer(ModEntities.THAWNE.get(), ToolBossRenderer::new);
        event.registerEntityRenderer(ModEntities.DIAVOLO.get(), BattleBossRenderer::new);
    }
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event)
    {
        // build() turns each builder into the attribute supplier Forge stores for that type.
        event.put(ModEntities.ABEL.get(), ArmorGuardianEntity.createAttribute().build());
        event.put(ModEntities.SCAR.get(), SwordGuardianEntity.createAttribute().build());
        event.put(ModEntities.THAWNE.get(), ToolBossEntity.createAttribute().build());
        event.put(ModEntities.DIAVOLO.get(), BattleBossEntity.createAttribute().build());
    }
}
