// Part of the stand-in for Minecraft/Forge (see README): the attributes the mod names (vanilla defaults and ranges).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> ARMOR = of(0, 0, 30);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = of(0, 0, 20);
    public static final Holder<Attribute> ATTACK_DAMAGE = of(2, 0, 2048);
    public static final Holder<Attribute> ATTACK_SPEED = of(4, 0, 1024);
    public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = of(4.5, 0, 64);
    public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = of(3, 0, 64);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = of(0, 0, 1);
    public static final Holder<Attribute> MAX_ABSORPTION = of(0, 0, 2048);
    public static final Holder<Attribute> MAX_HEALTH = of(20, 1, 1024);
    public static final Holder<Attribute> MOVEMENT_SPEED = of(0.7, 0, 1024);
    public static final Holder<Attribute> STEP_HEIGHT = of(0.6, 0, 10);
    public static final Holder<Attribute> SWEEPING_DAMAGE_RATIO = of(0, 0, 1);

    /**
     * Holders here are direct and unregistered, with no id, unlike the game's registry references.
     */
    private static Holder<Attribute> of(double def, double min, double max) { return Holder.direct(new Attribute(def, min, max)); }
}
