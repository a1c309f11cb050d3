/*
 * Defines a melee monster that hunts players and keeps its baby flag in one synced entity data
 * slot instead of Mob's stateless flag. defineSynchedData registers the slot with a false default,
 * isBaby and setBaby read and write it, and the save and load methods copy it to and from the
 * IsBaby tag. Because the flag lives in synced data, a setBaby call on the server reaches clients
 * without extra packets.
 */
package com.teltavel.woh.heaven_block.entity.custom.living;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/* Diavolo, spawned in devil (baby) form; ModEntityEvents sets its stats per form and difficulty. The form is synced to clients and saved. */
public class BattleBossEntity extends Monster {
    /**
     * The accessor is defined once, against this class, when the class loads; its id is what
     * defineSynchedData and the getters use.
     */
    private static final EntityDataAccessor<Boolean> DATA_BABY_ID = SynchedEntityData.defineId(BattleBossEntity.class, EntityDataSerializers.BOOLEAN);

    public BattleBossEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttribute() {
        // 1900 health and 90 damage are base values; knockback resistance 0.3 cuts knockback by 30
        // percent, and step height 0.6 equals the attribute's default.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 1900d)
                .add(Attributes.ATTACK_DAMAGE, 90d)
                .add(Attributes.ARMOR, 20d)
                .add(Attributes.ARMOR_TOUGHNESS, 0d)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.3d)
                .add(Attributes.MOVEMENT_SPEED, 0.2d)
                .add(Attributes.STEP_HEIGHT, 0.6d);
    }

    @Override
    protected void registerGoals() {
        // Only these two goals are registered, so it has no idle wander; the true keeps it chasing
        // a target out of sight.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0d, true));
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // super runs first so inherited slots are defined; DATA_BABY_ID must be defined here
        // before isBaby or setBaby can read or write it.
        builder.define(DATA_BABY_ID, false);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("IsBaby", isBaby());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // getBoolean gives false for a missing key, so a save without IsBaby loads as not a baby.
        setBaby(tag.getBoolean("IsBaby"));
    }

    @Override
    public boolean isBaby() { return this.getEntityData().get(DATA_BABY_ID); }

    @Override
    public void setBaby(boolean baby) { this.getEntityData().set(DATA_BABY_ID, baby); }
}
