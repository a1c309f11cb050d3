// Part of the stand-in for Minecraft/Forge (see README): reads and edits the enchantments of a stack.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getEnchantments().getLevel(enchantment);
    }

    public static ItemEnchantments updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> edit) {
        ItemEnchantments.Mutable m = new ItemEnchantments.Mutable(stack.getEnchantments());
        edit.accept(m);
        ItemEnchantments result = m.toImmutable();
        // Always writes ENCHANTMENTS, where Minecraft writes STORED_ENCHANTMENTS for enchanted
        // books.
        stack.set(DataComponents.ENCHANTMENTS, result);
        return result;
    }
}
