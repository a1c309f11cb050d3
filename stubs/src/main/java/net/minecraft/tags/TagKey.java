// Part of the stand-in for Minecraft/Forge (see README): a tag id plus the in-memory table of what each tag holds (values and other tags).
package net.minecraft.tags;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<Object>> MEMBERS = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** Stand-in tag table: puts values (or other TagKeys, whose members then count too) into this tag. */
    public TagKey<T> add(Object... entries) {
        MEMBERS.computeIfAbsent(this, k -> ConcurrentHashMap.newKeySet()).addAll(List.of(entries));
        return this;
    }

    public boolean contains(Object value) {
        for (Object o : MEMBERS.getOrDefault(this, Set.of()))
            if (o.equals(value) || o instanceof TagKey<?> t && t.contains(value)) return true;
        return false;
    }
}
