/*
 * Declares four monster entity types in Forge's deferred entity-type registry under the
 * "heaven_block" namespace and hooks that registry to an event bus. Each builder lambda runs only
 * when the registry event fires, so the RegistryObject handles cannot be resolved until register
 * has attached the registry to the bus.
 */
package com.teltavel.woh.heaven_block.init.entity;

import com.teltavel.woh.heaven_block.entity.custom.living.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.ToolBossEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Each name passed to register below becomes the id "heaven_block:<name>".
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "heaven_block");
    /**
     * All four types share velocity updates, a tracking range of 64 and an update interval of 3
     * ticks. This one has a hitbox 0.62 wide and 1.85 tall, and the string passed to build matches
     * its registry name.
     */
    public static final RegistryObject<EntityType<ArmorGuardianEntity>> ABEL =
            ENTITY_TYPES.register("abel_the_armor_guardian", ()->
                    EntityType.Builder.of(ArmorGuardianEntity::new, MobCategory.MONSTER)
                            .setShouldReceiveVelocityUpdates(true)
                            .setTrackingRange(64)
                            .setUpdateInterval(3)
                            .sized(0.62F, 1.85F).build("abel_the_armor_guardian"));
    /**
     * Uses the same 0.62 by 1.85 hitbox as ABEL.
     */
    public static final RegistryObject<EntityType<SwordGuardianEntity>> SCAR =
            ENTITY_TYPES.register("scar_the_sword_guardian", ()->
                    EntityType.Builder.of(SwordGuardianEntity::new, MobCategory.MONSTER)
                            .setShouldReceiveVelocityUpdates(true)
                            .setTrackingRange(64)
                            .setUpdateInterval(3)
                            .sized(0.62F, 1.85F).build("scar_the_sword_guardian"));
    /**
     * Boss types get a larger hitbox, 0.7 wide and 1.95 tall.
     */
    public static final RegistryObject<EntityType<ToolBossEntity>> THAWNE =
            ENTITY_TYPES.register("thawne", ()->
                    EntityType.Builder.of(ToolBossEntity::new, MobCategory.MONSTER)
                            .setShouldReceiveVelocityUpdates(true)
                            .setTrackingRange(64)
                            .setUpdateInterval(3)
                            .sized(0.7F, 1.95F).build("thawne"));
    public static final RegistryObject<EntityType<BattleBossEntity>> DIAVOLO =
            ENTITY_TYPES.register("diavolo", ()->
                    EntityType.Builder.of(BattleBossEntity::new, MobCategory.MONSTER)
                            .setShouldReceiveVelocityUpdates(true)
                            .setTrackingRange(64)
                            .setUpdateInterval(3)
                            .sized(0.7F, 1.95F).build("diavolo"));

    /**
     * Call this while the mod is being constructed, before the registry event fires; otherwise
     * none of these entries are registered.
     */
    public static void register(IEventBus eventBus)
    {
        ENTITY_TYPES.register(eventBus);
    }
}
