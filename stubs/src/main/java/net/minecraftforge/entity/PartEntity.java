// Part of the stand-in for Minecraft/Forge (see README): a part of a multi-part entity.
package net.minecraftforge.entity;

import net.minecraft.world.entity.Entity;

public abstract class PartEntity<T extends Entity> extends Entity {
    private final T parent;

    protected PartEntity(T parent) { super(parent.getType(), parent.level()); this.parent = parent; }

    public T getParent() { return parent; }
}
