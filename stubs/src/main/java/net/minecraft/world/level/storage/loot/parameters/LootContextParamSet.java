// Part of the stand-in for Minecraft/Forge (see README): names the context a loot table is used in.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
    public final String name;

    public LootContextParamSet(String name) { this.name = name; }
}
