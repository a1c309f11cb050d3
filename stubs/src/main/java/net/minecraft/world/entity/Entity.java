// Part of the stand-in for Minecraft/Forge (see README): an entity in a level: position, size, timers, flags, synced and persistent data, and its save.
package net.minecraft.world.entity;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public enum RemovalReason { KILLED, DISCARDED }

    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;
    protected float width = 0.6f, height = 1.8f;
    private Vec3 deltaMovement = Vec3.ZERO;
    public int invulnerableTime, tickCount;
    public float fallDistance;
    private RemovalReason removalReason;
    private CompoundTag persistentData;
    private int remainingFireTicks, airSupply = 300, ticksFrozen;
    private boolean invulnerable, invisible, shiftKeyDown, canUpdate = true;
    private Component customName;
    private final SynchedEntityData entityData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        if (type != null) { width = type.getWidth(); height = type.getHeight(); }
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    public SynchedEntityData getEntityData() { return entityData; }

    // The save: only what the entity's own class writes.
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Unlike vanilla, writes no position, motion, rotation, fire, air, UUID, custom name or
        // Forge persistent data; only subclass data is saved.
        addAdditionalSaveData(tag);
        return tag;
    }

    /**
     * Likewise reads back only subclass data.
     */
    public void load(CompoundTag tag) { readAdditionalSaveData(tag); }

    protected void addAdditionalSaveData(CompoundTag tag) {}

    protected void readAdditionalSaveData(CompoundTag tag) {}

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    // Called by the level each tick, after tickCount rose.
    public void tick() {
        // Only counts fire down and deals no burn damage, as vanilla's base tick does.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vec3 position() { return new Vec3(x, y, z); }

    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    public float getYRot() { return yRot; }

    public void setYRot(float r) { yRot = r; }

    public float getXRot() { return xRot; }

    public void setXRot(float r) { xRot = r; }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }

    public float getBbWidth() { return width; }

    public float getEyeHeight() { return height * 0.85f; }

    public double getEyeY() { return y + getEyeHeight(); }

    public AABB getBoundingBox() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }

    public double distanceToSqr(double x, double y, double z) { double a = this.x - x, b = this.y - y, c = this.z - z; return a * a + b * b + c * c; }

    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }

    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

    public boolean isAlive() { return !isRemoved(); }

    public boolean isSpectator() { return false; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean b) { shiftKeyDown = b; }

    public boolean isInvulnerable() { return invulnerable; }

    public void setInvulnerable(boolean b) { invulnerable = b; }

    public boolean isInvisible() { return invisible; }

    public void setInvisible(boolean b) { invisible = b; }

    public int getRemainingFireTicks() { return remainingFireTicks; }

    public void setRemainingFireTicks(int t) { remainingFireTicks = t; }

    public void extinguishFire() { remainingFireTicks = 0; }

    public void clearFire() { remainingFireTicks = 0; }

    public int getAirSupply() { return airSupply; }

    public void setAirSupply(int a) { airSupply = a; }

    public int getTicksFrozen() { return ticksFrozen; }

    public void setTicksFrozen(int t) { ticksFrozen = t; }

    // 1 in daylight under open sky, else 0.
    public float getLightLevelDependentMagicValue() {
        // Vanilla scales this smoothly from 0 to 1 with the brightness at the entity's position,
        // where this stub gives only 0 or 1.
        return level.isDay() && level.canSeeSky(new BlockPos((int) Math.floor(x), (int) Math.floor(getEyeY()), (int) Math.floor(z))) ? 1f : 0f;
    }

    public boolean hurt(DamageSource source, float amount) { return false; }

    public DamageSources damageSources() { return level.damageSources(); }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, position(), level, 0, false); }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    public Component getCustomName() { return customName; }

    public void setCustomName(Component name) { customName = name; }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public boolean canUpdate() { return canUpdate; }

    public void canUpdate(boolean b) { canUpdate = b; }

    /**
     * Empty here, while Forge marks the entity as added to the world; this stub does not track
     * that flag.
     */
    public void onAddedToWorld() {
    }

    public void onRemovedFromWorld() {
    }

    public void onClientRemoval() {
    }

    public boolean isRemoved() { return removalReason != null; }

    public void remove(RemovalReason reason) { setRemoved(reason); }

    // Marks the entity removed and takes it out of its level.
    public void setRemoved(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        level.removeEntity(this);
    }

    public void discard() { remove(RemovalReason.DISCARDED); }
}
