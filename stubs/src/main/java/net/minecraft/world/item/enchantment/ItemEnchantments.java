// Part of the stand-in for Minecraft/Forge (see README): the enchantments (holder to level) of a stack.
package net.minecraft.world.item.enchantment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.core.Holder;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    private final Map<Holder<Enchantment>, Integer> levels;

    private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) { this.levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels)); }

    public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }

    public Set<Holder<Enchantment>> keySet() { return levels.keySet(); }

    public int size() { return levels.size(); }

    public boolean isEmpty() { return levels.isEmpty(); }

    @Override
    public String toString() { return levels.toString(); }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;

        public Mutable(ItemEnchantments enchantments) { levels = new LinkedHashMap<>(enchantments.levels); }

        public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }

        /** Sets the level; 0 or less removes it. */
        public void set(Holder<Enchantment> enchantment, int level) {
            // Levels are not capped in this stub, unlike Minecraft, which stores at most 255.
            if (level > 0) levels.put(enchantment, level);
            else levels.remove(enchantment);
        }

        /** Keeps the higher of the present and the given level. */
        public void upgrade(Holder<Enchantment> enchantment, int level) {
            if (level > 0) levels.merge(enchantment, level, Math::max);
        }

        public void removeIf(Predicate<Holder<Enchantment>> filter) { levels.keySet().removeIf(filter); }

        public ItemEnchantments toImmutable() { return new ItemEnchantments(levels); }
    }
}
