// Part of the stand-in for Minecraft/Forge (see README): a level: block states, entities, difficulty, day time, game rules, and records of sounds and explosions.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;

/**
 * Keeps blocks and entities in plain in-memory collections and turns sounds and explosions into
 * entries of the public lists, so nothing is heard, no block breaks and no entity takes damage or
 * knockback as in the game.
 */
public abstract class Level implements BlockGetter {
    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public record Sound(Entity source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {}

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private Difficulty difficulty = Difficulty.NORMAL;
    private long dayTime;
    private DamageSources damageSources;
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();

    protected Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }

    public MinecraftServer getServer() { return null; }

    public RegistryAccess registryAccess() { return RegistryAccess.BUILTIN; }

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources(registryAccess());
        return damageSources;
    }

    public DimensionType dimensionType() { return DimensionType.OVERWORLD; }

    public GameRules getGameRules() { return gameRules; }

    public Difficulty getDifficulty() { return difficulty; }

    public void setDifficulty(Difficulty d) { difficulty = d; }

    public long getDayTime() { return dayTime; }

    public void setDayTime(long t) { dayTime = t; }

    // As the game: day while the sky darkens by less than 4 of 11 (no weather).
    public boolean isDay() {
        double d = dayTime / 24000.0 - 0.25;
        d -= Math.floor(d);
        float angle = (float) (d * 2 + (0.5 - Math.cos(d * Math.PI) / 2)) / 3;
        float dark = 1 - ((float) Math.cos(angle * Math.PI * 2) * 2 + 0.5f);
        return (int) (Math.max(0, Math.min(1, dark)) * 11) < 4;
    }

    // Blocks: air where nothing was set.
    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s != null ? s : Blocks.AIR.defaultBlockState();
    }

    /**
     * Flags are ignored and no neighbour or client is notified; it always returns true, where the
     * game returns false for an unchanged block or one outside the build height.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.getBlock() == Blocks.AIR) blocks.remove(pos); else blocks.put(pos, state);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

    // True when no non-air block is above the position.
    public boolean canSeeSky(BlockPos pos) {
        // Any stored non-air block above counts, even one such as glass that lets sky light
        // through in the game, which looks at light rather than scanning blocks.
        for (BlockPos p : blocks.keySet()) if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() > pos.getY()) return false;
        return true;
    }

    // Entities
    public boolean addFreshEntity(Entity e) {
        if (!entities.contains(e)) entities.add(e);
        return true;
    }

    public void removeEntity(Entity e) { entities.remove(e); }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (cls.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box)) out.add(cls.cast(e));
        return out;
    }

    // The nearest player that is not a spectator, within distance (any distance when it is negative); null if none.
    public Player getNearestPlayer(Entity entity, double distance) {
        Player nearest = null;
        for (Entity e : entities)
            if (e instanceof Player p && !p.isSpectator() && !p.isRemoved() && (distance < 0 || p.distanceToSqr(entity) < distance * distance)
                    && (nearest == null || p.distanceToSqr(entity) < nearest.distanceToSqr(entity))) nearest = p;
        return nearest;
    }

    // Records
    public void playSound(Entity source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {
        sounds.add(new Sound(source, x, y, z, sound, category, volume, pitch));
    }

    public void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
        playSound(source, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, category, volume, pitch);
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch, boolean distanceDelay) {
        playSound(null, x, y, z, sound, category, volume, pitch);
    }

    public void playLocalSound(Entity source, SoundEvent sound, SoundSource category, float volume, float pitch) {
        playSound(source, source.getX(), source.getY(), source.getZ(), sound, category, volume, pitch);
    }

    public Explosion explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Explosion e = new Explosion(source, x, y, z, radius, fire, interaction);
        explosions.add(e);
        return e;
    }
}
