// Part of the stand-in for Minecraft/Forge (see README): who runs a command, where, and with what permission.
package net.minecraft.commands;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public record CommandSourceStack(Entity entity, Vec3 position, Level level, int permission, boolean silent) {
    public CommandSourceStack withSuppressedOutput() { return new CommandSourceStack(entity, position, level, permission, true); }

    public CommandSourceStack withPermission(int p) { return new CommandSourceStack(entity, position, level, p, silent); }

    public CommandSourceStack withPosition(Vec3 pos) { return new CommandSourceStack(entity, pos, level, permission, silent); }
}
