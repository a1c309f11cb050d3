// Part of the stand-in for Minecraft/Forge (see README): a kind of damage.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
