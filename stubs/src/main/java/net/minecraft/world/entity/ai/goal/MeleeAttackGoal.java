// Part of the stand-in for Minecraft/Forge (see README): steps toward the target and hits it (doHurtTarget) when close enough, every 20 ticks at most.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private int ticksUntilNextAttack;

    /**
     * followingTargetEvenIfNotSeen is ignored, and the goal never checks sight.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob; this.speedModifier = speedModifier;
    }

    @Override
    public boolean canUse() { LivingEntity t = mob.getTarget(); return t != null && t.isAlive(); }

    @Override
    public void tick() {
        LivingEntity t = mob.getTarget();
        if (ticksUntilNextAttack > 0) ticksUntilNextAttack--;
        double reach = mob.getBbWidth() * 2 * mob.getBbWidth() * 2 + t.getBbWidth();
        double dx = t.getX() - mob.getX(), dz = t.getZ() - mob.getZ(), dist = Math.sqrt(dx * dx + dz * dz);
        mob.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
        if (mob.distanceToSqr(t) > reach && dist > 0) {
            double step = Math.min(dist, speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
            // Movement is a straight step with y copied from the target, not the game's
            // pathfinding.
            mob.setPos(mob.getX() + dx / dist * step, t.getY(), mob.getZ() + dz / dist * step);
        }
        if (mob.distanceToSqr(t) <= reach && ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = 20;
            mob.swing(InteractionHand.MAIN_HAND);
            mob.doHurtTarget(t);
        }
    }
}
