/*
 * Defines the mod's sound events under the "heaven_block" namespace using a Forge deferred
 * register, plus a key naming a jukebox song. Each sound field is created when the class loads by
 * calling registerSoundEvent, which only queues a supplier; the SoundEvent itself is built later,
 * when Forge runs registration. register must be called with the mod event bus during setup, or
 * none of the queued sounds are added.
 */
package com.teltavel.woh.heaven_block.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.JukeboxSong;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * This must stay above the sound fields, because static fields initialize in textual order;
     * moved below them, it would still be null when registerSoundEvent first runs.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "heaven_block");

    public static final RegistryObject<SoundEvent> ABILITY_ACTIVATED_SFX = registerSoundEvent("ability_activated_sfx");
    public static final RegistryObject<SoundEvent> ABILITY_ACTIVATED_QUICK_SFX = registerSoundEvent("ability_activated_quick_sfx");
    public static final RegistryObject<SoundEvent> ABILITY_DEACTIVATED_SFX = registerSoundEvent("ability_deactivated_sfx");

    public static final RegistryObject<SoundEvent> DISTANCE_SHORTEN_SFX = registerSoundEvent("distance_shorten_sfx");
    public static final RegistryObject<SoundEvent> DISTANCE_SHORTEN_QUICK_SFX = registerSoundEvent("distance_shorten_quick_sfx");
    public static final RegistryObject<SoundEvent> DISTANCE_SHORTEN_ALT_SFX = registerSoundEvent("distance_shorten_alt_sfx");

    public static final RegistryObject<SoundEvent> BOSS_SIGN_SFX = registerSoundEvent("boss_sign_sfx");
    public static final RegistryObject<SoundEvent> BOSS_OFF_SIGN_SFX = registerSoundEvent("boss_off_sign_sfx");

    public static final RegistryObject<SoundEvent> HEAVENLY_SMITE_SFX = registerSoundEvent("heavenly_smite_sfx");

    // Music disc sound event
    public static final RegistryObject<SoundEvent> RECORD_A_DU_ANG_SENG = registerSoundEvent("record_a_du_ang_seng");

    // Music disc JukeboxSong ResourceKey
    public static final ResourceKey<JukeboxSong> A_DU_ANG_SENG_KEY = ResourceKey.create(Registries.JUKEBOX_SONG,
            ResourceLocation.fromNamespaceAndPath("heaven_block", "record_a_du_ang_seng"));

    /**
     * The name is used as both the registry path and the sound id, so "boss_sign_sfx" becomes
     * heaven_block:boss_sign_sfx. A variable-range event has a hearing distance that scales with
     * its playback volume.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(
                ResourceLocation.fromNamespaceAndPath("heaven_block", name)));
    }

    /**
     * Until this runs, the RegistryObject fields are unresolved and get() on them fails.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
