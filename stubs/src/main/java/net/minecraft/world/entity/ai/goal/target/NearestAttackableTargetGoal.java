// Part of the stand-in for Minecraft/Forge (see README): picks the nearest living target of a class within 16 blocks (not creative or spectator players).
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    protected final Mob mob;
    protected final Class<T> targetType;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this.mob = mob; this.targetType = targetType; }

    @Override
    public boolean canUse() { return !valid(mob.getTarget()); }

    @Override
    public void tick() {
        mob.setTarget(mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(16, 4, 16)).stream()
                .filter(this::valid).min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null));
    }

    private boolean valid(LivingEntity e) {
        return e != null && e != mob && e.isAlive() && !(e instanceof Player p && (p.isCreative() || p.isSpectator()));
    }
}
