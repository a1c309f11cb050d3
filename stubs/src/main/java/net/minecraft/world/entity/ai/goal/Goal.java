// Part of the stand-in for Minecraft/Forge (see README): a mob behaviour, run each tick while it can be used.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean canUse();

    public void tick() {
    }
}
