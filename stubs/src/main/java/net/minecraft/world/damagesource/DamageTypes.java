// Part of the stand-in for Minecraft/Forge (see README): the damage types the host and the mod use, registered in the level's registry.
package net.minecraft.world.damagesource;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    public static final ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    public static final ResourceKey<DamageType> ARROW = key("arrow");

    private static ResourceKey<DamageType> key(String name) { return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name)); }

    static {
        Registry<DamageType> registry = RegistryAccess.BUILTIN.registryOrThrow(Registries.DAMAGE_TYPE);
        for (ResourceKey<DamageType> k : List.of(GENERIC_KILL, PLAYER_ATTACK, MOB_ATTACK, ARROW)) registry.register(k, new DamageType(k.location().getPath()));
    }
}
