// Part of the stand-in for Minecraft/Forge (see README): an entity's attributes; any attribute not given starts at its default.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        if (supplier != null) supplier.values.forEach((a, v) -> instances.put(a, new AttributeInstance(a, v)));
    }

    public AttributeInstance getInstance(Holder<Attribute> a) {
        return instances.computeIfAbsent(a, k -> new AttributeInstance(k, k.get().getDefaultValue()));
    }

    public double getValue(Holder<Attribute> a) { return getInstance(a).getValue(); }

    public double getBaseValue(Holder<Attribute> a) { return getInstance(a).getBaseValue(); }
}
