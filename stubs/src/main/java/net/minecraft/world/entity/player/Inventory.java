// Part of the stand-in for Minecraft/Forge (see README): a player's 36 slots, 4 armor slots (0 = boots .. 3 = helmet), offhand and selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = empty(36), armor = empty(4), offhand = empty(1);
    public int selected;
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    private static List<ItemStack> empty(int n) { ItemStack[] a = new ItemStack[n]; Arrays.fill(a, ItemStack.EMPTY); return Arrays.asList(a); }

    public ItemStack getSelected() { return items.get(selected); }

    public ItemStack getArmor(int i) { return armor.get(i); }

    // Slots 0-35 the items, 36-39 the armor, 40 the offhand.
    public ItemStack getItem(int slot) { return slot < 36 ? items.get(slot) : slot < 40 ? armor.get(slot - 36) : offhand.get(0); }

    public void setItem(int slot, ItemStack stack) {
        if (slot < 36) items.set(slot, stack); else if (slot < 40) armor.set(slot - 36, stack); else offhand.set(0, stack);
    }

    // Puts the stack in the first empty item slot; false when full.
    public boolean add(ItemStack stack) {
        int i = items.indexOf(ItemStack.EMPTY);
        if (i < 0) return false;
        items.set(i, stack);
        return true;
    }

    public boolean hasAnyMatching(Predicate<ItemStack> p) {
        return items.stream().anyMatch(p) || armor.stream().anyMatch(p) || p.test(offhand.get(0));
    }

    // inventoryTick for every stack; selected only for the main-hand slot.
    public void tick() {
        for (int i = 0; i < items.size(); i++) if (!items.get(i).isEmpty()) items.get(i).inventoryTick(player.level(), player, i, i == selected);
        for (int i = 0; i < armor.size(); i++) if (!armor.get(i).isEmpty()) armor.get(i).inventoryTick(player.level(), player, i, false);
        if (!offhand.get(0).isEmpty()) offhand.get(0).inventoryTick(player.level(), player, 0, false);
    }
}
