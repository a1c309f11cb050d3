// Part of the stand-in for Minecraft/Forge (see README): a mob with goals, a target and a melee attack.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    protected void registerGoals() {
    }

    public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes(); }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) { this.target = target; }

    public void setBaby(boolean baby) {
    }

    // Host action "Attack": target.hurt(mobAttack, ATTACK_DAMAGE).
    public boolean doHurtTarget(Entity target) {
        // Only the hurt call is made here; the game's version also applies knockback and weapon
        // enchantments.
        return target.hurt(damageSources().mobAttack(this), (float) getMainHandAttribute(Attributes.ATTACK_DAMAGE));
    }

    @Override
    protected void aiStep() {
        targetSelector.tick();
        goalSelector.tick();
    }
}
