// Part of the stand-in for Minecraft/Forge (see README): a reference to a registry value (direct or keyed).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T get();

    default T value() { return get(); }

    default boolean is(ResourceKey<T> key) { return false; }

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    record Direct<T>(T get) implements Holder<T> {}

    /** A keyed holder; a stand-in registry gives out one per key. */
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        T value;

        public Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }

        public ResourceKey<T> key() { return key; }

        @Override
        public T get() { return value; }

        @Override
        public boolean is(ResourceKey<T> k) { return key == k; }

        @Override
        public String toString() { return "Reference{" + key + "}"; }
    }
}
