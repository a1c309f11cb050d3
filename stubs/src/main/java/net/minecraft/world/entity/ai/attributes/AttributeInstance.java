// Part of the stand-in for Minecraft/Forge (see README): one attribute of an entity: its base value; the value is clamped to the range.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }

    public double getBaseValue() { return baseValue; }

    public void setBaseValue(double v) { baseValue = v; }

    public double getValue() { return attribute.get().sanitizeValue(baseValue); }
}
