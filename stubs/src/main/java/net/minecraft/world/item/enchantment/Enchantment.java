// Part of the stand-in for Minecraft/Forge (see README): an enchantment (a value of the stand-in enchantment registry).
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceKey;

public final class Enchantment {
    private final ResourceKey<Enchantment> key;

    public Enchantment(ResourceKey<Enchantment> key) { this.key = key; }

    @Override
    public String toString() { return key.location().toString(); }
}
