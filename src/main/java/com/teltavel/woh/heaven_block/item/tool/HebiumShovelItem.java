/*
 * Builds a shovel that never wears out and is built only for shovel blocks. Those blocks break
 * instantly and keep their drops, while every other block mines at a flat 12 with no drops. Damage
 * is refused when requested and also reset after hits, after mined blocks and on each inventory
 * tick. On each tick the same pass raises Sharpness, Efficiency, Fortune or Unbreaking to level 10
 * when one is present at a lower level.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeTier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HebiumShovelItem extends ShovelItem {
    public HebiumShovelItem() {
        // In the main hand the modifiers give 285 attack damage, a 0.5 attack speed bonus and 3
        // extra block reach. Durability is Integer.MAX_VALUE, and the stack is fire resistant and
        // epic rarity.
        super(new ForgeTier(Integer.MAX_VALUE, Float.POSITIVE_INFINITY, 285f, 127, ModTags.Block.NEEDS_ULTIMATE_TOOL, () -> Ingredient.of(ModItems.HEBIUM_INGOT.get()), ModTags.Block.INCORRECT_FOR_ULTIMATE_TOOL), new Properties().durability(Integer.MAX_VALUE).fireResistant().rarity(Rarity.EPIC).attributes(ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 285, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, 0.5, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.BLOCK_INTERACTION_RANGE, new AttributeModifier(ModItems.BASE_REACH_ID, 3, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build()));
    }

    @Override
    public int damageItem(ItemStack stack, int amount, ServerLevel level, @Nullable ServerPlayer player, Consumer<Item> onBroken) {
        // The damage amount handed back is always 0, so no durability is removed.
        return 0;
    }

    @Override
    public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
        // Shovel-tagged blocks get infinite speed; every other block, tagged or not, mines at 12.
        return state.is(BlockTags.MINEABLE_WITH_SHOVEL) ? Float.POSITIVE_INFINITY : 12f;
    }

    @Override
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, BlockState state) {
        // Unlike the speed rule, there is no fallback: only shovel-tagged blocks yield drops, even
        // though others still break at speed 12.
        return state.is(BlockTags.MINEABLE_WITH_SHOVEL);
    }

    @Override
    public boolean hurtEnemy(@NotNull ItemStack itemstack, @NotNull LivingEntity entity, @NotNull LivingEntity sourceentity) {
        // Zeroes the damage value after each hit on an entity.
        itemstack.setDamageValue(0);
        return true;
    }

    @Override
    public boolean mineBlock(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity entity) {
        // Zeroes the damage value after each mined block as well.
        itemstack.setDamageValue(0);
        return true;
    }

    @Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        // Lets an attack with this shovel disable a shield for any pairing of shield, holder and
        // attacker.
        return true;
    }

    @Override
    public void inventoryTick(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // A level from 1 to 9 is replaced by level 10. Level 0, meaning not enchanted, is left
        // alone so nothing is added to a bare stack. Example: Unbreaking 1 becomes Unbreaking 10,
        // and later ticks read 10 and skip.
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), itemstack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), itemstack) > 0) {
            ModHelper.removeEnchant(itemstack, Enchantments.SHARPNESS);
            ModHelper.enchant(itemstack, Enchantments.SHARPNESS, 10, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        // Each enchantment is checked on its own, so Efficiency is raised even if Sharpness was
        // just changed.
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), itemstack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), itemstack) > 0) {
            ModHelper.removeEnchant(itemstack, Enchantments.EFFICIENCY);
            ModHelper.enchant(itemstack, Enchantments.EFFICIENCY, 10, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), itemstack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), itemstack) > 0) {
            ModHelper.removeEnchant(itemstack, Enchantments.FORTUNE);
            ModHelper.enchant(itemstack, Enchantments.FORTUNE, 10, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack) > 0) {
            ModHelper.removeEnchant(itemstack, Enchantments.UNBREAKING);
            ModHelper.enchant(itemstack, Enchantments.UNBREAKING, 10, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        // Applied every tick after the enchantment checks, so damage from any source is cleared
        // while the stack is held.
        itemstack.setDamageValue(0);
        super.inventoryTick(itemstack, world, entity, slot, selected);
    }
}
