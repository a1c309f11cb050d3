// Part of the stand-in for Minecraft/Forge (see README): map-based registry; vanilla constants (Items.X, Blocks.X) get their "minecraft:x" key from their field name.
package net.minecraftforge.registries;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();
    private final Class<?> vanilla;

    ForgeRegistry(Class<?> vanilla) { this.vanilla = vanilla; }

    @Override
    public void register(ResourceLocation key, T value) {
        values.put(key, value);
        keys.put(value, key);
    }

    @Override
    public T getValue(ResourceLocation key) { return values.get(key); }

    @Override
    public ResourceLocation getKey(T value) {
        ResourceLocation key = keys.get(value);
        // An unregistered value is matched against the vanilla class's static fields, so
        // Items.IRON_SWORD gives minecraft:iron_sword.
        if (key != null || vanilla == null) return key;
        try {
            for (Field f : vanilla.getFields())
                if (Modifier.isStatic(f.getModifiers()) && f.get(null) == value) return ResourceLocation.withDefaultNamespace(f.getName().toLowerCase(Locale.ROOT));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    @Override
    public Collection<T> getValues() { return Collections.unmodifiableCollection(values.values()); }

    @Override
    public boolean containsKey(ResourceLocation key) { return values.containsKey(key); }
}
