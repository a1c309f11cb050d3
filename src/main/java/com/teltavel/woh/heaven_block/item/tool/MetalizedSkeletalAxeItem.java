/*
 * Builds a durable axe that mines axe blocks at speed 12 with drops and everything else slowly
 * without drops. Unlike the Hebium tools, it keeps normal durability, since it overrides no damage
 * methods. On each inventory tick it raises Sharpness or Efficiency of 5 or 6 to 7, and Fortune or
 * Unbreaking of 3 or 4 to 5. Lower and higher levels are left as they are.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeTier;

import org.jetbrains.annotations.NotNull;

public class MetalizedSkeletalAxeItem extends AxeItem {
    public MetalizedSkeletalAxeItem() {
        // The repair ingredient accepts any of iron ingot, bone block or the metalized skeletal
        // ingot. The main-hand modifiers give 10 attack damage, −3 attack speed and 1.6 extra
        // reach, with uncommon rarity.
        super(new ForgeTier(2219, 12f, 10f, 25, ModTags.Block.NEEDS_METALIZED_SKELETAL_TOOL, () -> Ingredient.of(Items.IRON_INGOT, Items.BONE_BLOCK, ModItems.METALIZED_SKELETAL_INGOT.get()), ModTags.Block.INCORRECT_FOR_METALIZED_SKELETAL_TOOL), new Properties().rarity(Rarity.UNCOMMON).attributes(ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 10, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, -3, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.BLOCK_INTERACTION_RANGE, new AttributeModifier(ModItems.BASE_REACH_ID, 1.6, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build()));
    }

    @Override
    public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
        // Axe-tagged blocks mine at 12; all other blocks mine at 2.
        return state.is(BlockTags.MINEABLE_WITH_AXE) ? 12f : 2f;
    }

    @Override
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, BlockState state) {
        // Drops are kept only for axe-tagged blocks, matching the fast case in getDestroySpeed.
        return state.is(BlockTags.MINEABLE_WITH_AXE);
    }

    @Override
    public void inventoryTick(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // Only level 5 or 6 is lifted to 7. Levels 1 to 4 and anything at 7 or above are kept, so
        // a low enchantment is never boosted. Example: Sharpness 6 becomes 7, while Sharpness 4
        // stays 4.
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), itemstack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), itemstack) > 4) {
            ModHelper.removeEnchant(itemstack, Enchantments.SHARPNESS);
            ModHelper.enchant(itemstack, Enchantments.SHARPNESS, 7, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), itemstack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), itemstack) > 4) {
            ModHelper.removeEnchant(itemstack, Enchantments.EFFICIENCY);
            ModHelper.enchant(itemstack, Enchantments.EFFICIENCY, 7, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        // Fortune and Unbreaking use a lower window: only 3 or 4 becomes 5. Example: Fortune 3
        // becomes Fortune 5, while Fortune 2 stays.
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), itemstack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), itemstack) > 2) {
            ModHelper.removeEnchant(itemstack, Enchantments.FORTUNE);
            ModHelper.enchant(itemstack, Enchantments.FORTUNE, 5, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack) > 2) {
            ModHelper.removeEnchant(itemstack, Enchantments.UNBREAKING);
            ModHelper.enchant(itemstack, Enchantments.UNBREAKING, 5, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        // Runs every tick, whether or not any enchantment changed; nothing here resets damage, so
        // durability wears as usual.
        super.inventoryTick(itemstack, world, entity, slot, selected);
    }
}
