// Part of the stand-in for Minecraft/Forge (see README): the server's level: ticks its entities and records particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public record Particles(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {}

    private final MinecraftServer server;
    public final List<Particles> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server) { super(false); this.server = server; }

    @Override
    public MinecraftServer getServer() { return server; }

    // Host action "Tick": every entity still in the level (that may update) gets tickCount + 1 and its tick.
    public void tick(BooleanSupplier hasTimeLeft) {
        for (Entity e : getAllEntities()) if (!e.isRemoved() && e.canUpdate()) { e.tickCount++; e.tick(); }
    }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(new Particles(type, x, y, z, count, xDist, yDist, zDist, speed));
        return 1;
    }
}
