// Part of the stand-in for Minecraft/Forge (see README): a map-based registry of keyed holders.
package net.minecraft.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, Holder.Reference<T>> holders = new ConcurrentHashMap<>();
    private final Function<ResourceKey<T>, T> factory;

    /** factory makes the value of a key asked for before it was registered (null: the holder has no value). */
    public Registry(Function<ResourceKey<T>, T> factory) { this.factory = factory; }

    /** The same holder every time for a key (data-driven registries of the game hold every vanilla key). */
    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        return holders.computeIfAbsent(key, k -> new Holder.Reference<>(k, factory == null ? null : factory.apply(k)));
    }

    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        Holder.Reference<T> h = getHolderOrThrow(key);
        h.value = value;
        return h;
    }
}
