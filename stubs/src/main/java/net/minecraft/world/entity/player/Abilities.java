// Part of the stand-in for Minecraft/Forge (see README): what a player may do (flight, creative build).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable, flying, mayfly, instabuild;
    private float flyingSpeed = 0.05f;

    public float getFlyingSpeed() { return flyingSpeed; }

    public void setFlyingSpeed(float s) { flyingSpeed = s; }
}
