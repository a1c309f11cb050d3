// Part of the stand-in for Minecraft/Forge (see README): a recorded explosion (nothing is destroyed).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public record Explosion(Entity source, double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction interaction) {
}
