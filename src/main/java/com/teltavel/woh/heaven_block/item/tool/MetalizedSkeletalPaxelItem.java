/*
 * A combined axe, pickaxe and shovel of the metalized skeletal tier that wears down on use and
 * upgrades its enchantments. It extends TieredItem and not a digger class, so speed, drop rules
 * and tool actions all come from its own overrides. hurtEnemy and mineBlock charge durability only
 * for players outside creative mode. inventoryTick applies the same enchantment windows as the
 * tier's other tools each tick the stack is in an inventory.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.ToolAction;

import org.jetbrains.annotations.NotNull;

public class MetalizedSkeletalPaxelItem extends TieredItem {

    /**
     * The ForgeTier gives 6315 durability and enchantability 25, with the same repair items as the
     * hoe and pickaxe. For a player with base damage 1, speed 4, block reach 4.5 and entity reach
     * 3, the main-hand modifiers give 14 damage, speed 4, 6.1 block reach and 4.6 entity reach.
     * The same modifier id is used for two different attributes.
     */
    public MetalizedSkeletalPaxelItem() {
        super(new ForgeTier(6315, 30.0f, 10.0f, 25, ModTags.Block.NEEDS_METALIZED_SKELETAL_TOOL, () -> Ingredient.of(Items.IRON_INGOT, Items.BONE_BLOCK, ModItems.METALIZED_SKELETAL_INGOT.get()), ModTags.Block.INCORRECT_FOR_METALIZED_SKELETAL_TOOL), new Properties().rarity(Rarity.UNCOMMON).attributes(ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 13.0f, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, 0.0f, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.BLOCK_INTERACTION_RANGE, new AttributeModifier(ModItems.BASE_REACH_ID, 1.6D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(ModItems.BASE_REACH_ID, 1.6D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build()));
    }

    /**
     * Blocks in the axe, pickaxe or shovel tags, plus reinforced deepslate and beacons, break at
     * 30. Anything else breaks at 9, so even untagged blocks mine faster than with the hoe's
     * fallback of 2.
     */
    public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
        return state.is(BlockTags.MINEABLE_WITH_AXE) || state.is(BlockTags.MINEABLE_WITH_PICKAXE) || state.is(BlockTags.MINEABLE_WITH_SHOVEL) || state.is(Blocks.REINFORCED_DEEPSLATE) || state.is(Blocks.BEACON) ? 30.0f : 9.0f;
    }

    /**
     * Drops cover only the three tool tags. Reinforced deepslate and beacons appear in the speed
     * check but not here.
     */
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, BlockState state) {
        return state.is(BlockTags.MINEABLE_WITH_AXE) || state.is(BlockTags.MINEABLE_WITH_PICKAXE) || state.is(BlockTags.MINEABLE_WITH_SHOVEL);
    }

    /**
     * The stack answers yes to every ToolAction, whatever the stack's state.
     */
    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return true;
    }

    /**
     * A player outside creative mode spends 1 durability for each hit on a living target. A
     * non-player attacker spends none. Returning true reports the hit as handled.
     */
    @Override
    public boolean hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        if (attacker instanceof Player player) {
            if (!player.isCreative() && target.isAlive() && target instanceof LivingEntity)
                stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        }
        return true;
    }

    /**
     * Blocks with a destroy speed of 0 cost nothing to break, and neither does mining in creative
     * mode. Any other block broken by a player costs 1 durability, and non-player miners cost
     * none.
     */
    @Override
    public boolean mineBlock(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity player) {
        if (player instanceof Player convPlayer) {
            if (!(state.getDestroySpeed(world, pos) == 0) && !convPlayer.isCreative())
                stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        }
        return true;
    }

    /**
     * Every hit reports that it can disable the target's shield, with no check on the stack,
     * shield or either entity.
     */
    @Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        return true;
    }

    /**
     * The windows match the hoe's. Sharpness or Efficiency at 5 or 6 becomes 7, and Fortune or
     * Unbreaking at 3 or 4 becomes 5. Levels below a window, including 0, and levels at or above
     * the target are untouched, so each upgrade happens once.
     */
    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) > 4) {
            ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
            ModHelper.enchant(stack, Enchantments.SHARPNESS, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }

        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), stack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), stack) > 4) {
            ModHelper.removeEnchant(stack, Enchantments.EFFICIENCY);
            ModHelper.enchant(stack, Enchantments.EFFICIENCY, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }

        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.FORTUNE);
            ModHelper.enchant(stack, Enchantments.FORTUNE, 5, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }

        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
            ModHelper.enchant(stack, Enchantments.UNBREAKING, 5, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        super.inventoryTick(stack, world, entity, slot, selected);
    }

}
