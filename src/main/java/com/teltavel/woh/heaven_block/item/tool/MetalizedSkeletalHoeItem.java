/*
 * A hoe of the metalized skeletal tier that sets its own mining rules and upgrades some
 * enchantments on the held stack. The constructor fixes the tier and the main-hand attribute
 * modifiers once. getDestroySpeed and isCorrectToolForDrops decide mining from the vanilla hoe tag
 * alone. inventoryTick runs each tick while the stack sits in an entity's inventory and rewrites
 * enchantment levels that fall inside set windows.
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
import net.minecraft.world.item.HoeItem;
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

public class MetalizedSkeletalHoeItem extends HoeItem {

    /**
     * The ForgeTier gives 2048 durability and enchantability 25, and repairs with iron ingots,
     * bone blocks or the mod's ingot. The ADD_VALUE modifiers add to the wielder's base values in
     * the main hand. For a player with base attack damage 1 and speed 4, a hit deals 7 damage,
     * speed stays 4, and block reach rises from 4.5 to 6.1.
     */
    public MetalizedSkeletalHoeItem() {
        super(new ForgeTier(2048, 12.0F, 10.0F, 25, ModTags.Block.NEEDS_METALIZED_SKELETAL_TOOL, () -> Ingredient.of(Items.IRON_INGOT, Items.BONE_BLOCK, ModItems.METALIZED_SKELETAL_INGOT.get()), ModTags.Block.INCORRECT_FOR_METALIZED_SKELETAL_TOOL), new Properties().rarity(Rarity.UNCOMMON).attributes(ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 6.0D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, 0.0F, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.BLOCK_INTERACTION_RANGE, new AttributeModifier(ModItems.BASE_REACH_ID, 1.6D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build()));
    }

    /**
     * Hoe-mineable blocks break at speed 12 and all others at 2, whatever the stack or the tier's
     * tags.
     */
    public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
        return state.is(BlockTags.MINEABLE_WITH_HOE) ? 12.0f : 2.0f;
    }
    /**
     * Drops are allowed for exactly the hoe-mineable tag; the tier's tags are not consulted here.
     */
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, BlockState state) {
        return state.is(BlockTags.MINEABLE_WITH_HOE);
    }

    /**
     * Each level is read through a holder that ModHelper looks up from the entity. Only levels
     * inside a window are replaced. For example, Sharpness 5 or 6 (below 7 and above 4) becomes 7,
     * and on the next tick 7 fails the test, so the upgrade happens once. A level of 0 or of 7 and
     * above is left alone.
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

        // Fortune and Unbreaking use a lower window: level 3 or 4 becomes 5, and 1, 2 or 5 and
        // above stay.
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.FORTUNE);
            ModHelper.enchant(stack, Enchantments.FORTUNE, 5, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }

        // The four checks run in sequence, so a single tick can rewrite all four enchantments.
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
            ModHelper.enchant(stack, Enchantments.UNBREAKING, 5, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        super.inventoryTick(stack, world, entity, slot, selected);
    }

}
