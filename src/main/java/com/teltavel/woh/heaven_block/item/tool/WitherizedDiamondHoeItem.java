/*
 * Defines a fire-resistant, rare hoe with its own tier and main-hand modifiers; its dig speed and
 * drop eligibility come only from the vanilla hoe-mineable tag. A boolean item component named
 * "autoRepair", read through ModHelper, governs durability. When it is set, damageItem applies
 * nothing, hurtEnemy and mineBlock reset damage to zero, and inventoryTick clears damage each
 * tick. When it is unset, a survival player's hit on a living target, or break of a non-instant
 * block, costs one point. Each inventory tick also lifts mid-level Sharpness, Efficiency, Fortune
 * and Unbreaking to 7.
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
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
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
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondHoeItem extends HoeItem {
    public WitherizedDiamondHoeItem() {
        // All modifiers add to player base values and apply only in the main hand. With bases of 1
        // damage, 4 attack speed and 4.5 reach, the hoe gives 18 damage, 5.41 attacks per second
        // and 6.7 blocks of reach. Any of a diamond, a wither skeleton skull or the mod's ingot
        // repairs it.
        super(new ForgeTier(4096, 21, 17, 32, ModTags.Block.NEEDS_WITHERIZED_DIAMOND_TOOL, () -> Ingredient.of(Items.DIAMOND, Items.WITHER_SKELETON_SKULL, ModItems.WITHERIZED_DIAMOND_INGOT.get()), ModTags.Block.INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL),
                new Properties().rarity(Rarity.RARE)

                        .attributes(
                                ItemAttributeModifiers.builder()
                                        .add(
                                                Attributes.ATTACK_DAMAGE,
                                                new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 17, AttributeModifier.Operation.ADD_VALUE),
                                                EquipmentSlotGroup.MAINHAND
                                        )
                                        .add(
                                                Attributes.ATTACK_SPEED,
                                                new AttributeModifier(BASE_ATTACK_SPEED_ID, 1.41, AttributeModifier.Operation.ADD_VALUE),
                                                EquipmentSlotGroup.MAINHAND
                                        )
                                        .add(
                                                Attributes.BLOCK_INTERACTION_RANGE,
                                                new AttributeModifier(ModItems.BASE_REACH_ID, 2.2, AttributeModifier.Operation.ADD_VALUE),
                                                EquipmentSlotGroup.MAINHAND
                                        )
                                        .build()
                        )
                .fireResistant()
        );
    }
    /**
     * The return value is the damage really applied: 0 when the flag is set, otherwise whatever
     * the inherited handling yields for the unchanged amount.
     */
    @Override
    public int damageItem(ItemStack stack, int amount, ServerLevel level, @Nullable ServerPlayer player, Consumer<Item> onBroken) {
        if (ModHelper.getBooleanComponent(stack, "autoRepair")) {  // auto-repaired tools take no durability damage.
            return 0;
        }
        return super.damageItem(stack, amount, level, player, onBroken);

    }
    @Override
    public float getDestroySpeed(@NotNull ItemStack itemstack, @NotNull BlockState blockstate) {
        // Hoe-mineable blocks mine at 21 and all others at 9; the tier's own speed plays no part
        // here.
        return blockstate.is(BlockTags.MINEABLE_WITH_HOE) ? 21 : 9;
    }


    @Override
    public boolean isCorrectToolForDrops(@NotNull ItemStack blockstate, BlockState state) {
        // Drops depend only on the hoe tag, so the tier's incorrect-for-tool tag never blocks
        // them.
        return state.is(BlockTags.MINEABLE_WITH_HOE);
    }

    /**
     * Returns true on every path. Non-player attackers leave durability untouched, with no reset.
     * The one-point cost is skipped for creative players and for a target that is no longer alive
     * when this runs.
     */
    @Override
    public boolean hurtEnemy(@NotNull ItemStack itemstack, @NotNull LivingEntity entity, @NotNull LivingEntity sourceentity) {
        if (!(sourceentity instanceof Player player)) { // only player attackers affect durability
            return true;
        }

        if (!ModHelper.getBooleanComponent(itemstack, "autoRepair")) { // if it's not auto repaired, damage the item. Otherwise, reset its damage.
            if (!player.isCreative() && entity.isAlive() && entity instanceof LivingEntity) {
                itemstack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
            }
        } else {
            itemstack.setDamageValue(0);
        }
        return true;

    }

    /**
     * Left empty so that a hit spends no durability beyond the point hurtEnemy may already have
     * taken.
     */
    @Override
    public void postHurtEnemy(@NotNull ItemStack itemstack, @NotNull LivingEntity entity, @NotNull LivingEntity sourceentity) {
        // hurtEnemy has already taken this hit's durability
    }

    /**
     * Instantly broken blocks (destroy speed 0) and creative players cost nothing. With the flag
     * set, damage goes to zero on every player break regardless of the block. Returns true in all
     * cases.
     */
    @Override
    public boolean mineBlock(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity entity) {
        if (!(entity instanceof Player convPlayer)) { // only player miners affect durability
            return true;
        }

        if (!ModHelper.getBooleanComponent(itemstack, "autoRepair")) { // if it's not auto repaired, damage the item. Otherwise, reset its damage.
            if (state.getDestroySpeed(world, pos) != 0.0F && !convPlayer.isCreative()) {
                itemstack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
            }
        } else {
            itemstack.setDamageValue(0);
        }
        return true;
    }
    @Override
    public void inventoryTick(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // Sharpness or Efficiency at 5 or 6 is swapped for level 7. For example, Efficiency V
        // becomes VII, while Efficiency IV stays as it is.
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
        // Fortune and Unbreaking trigger from level 3 up to 6 and also land on 7. Once at 7,
        // neither condition matches again.
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), itemstack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), itemstack) > 2) {
            ModHelper.removeEnchant(itemstack, Enchantments.FORTUNE);
            ModHelper.enchant(itemstack, Enchantments.FORTUNE,  7, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack) > 2) {
            ModHelper.removeEnchant(itemstack, Enchantments.UNBREAKING);
            ModHelper.enchant(itemstack, Enchantments.UNBREAKING,  7, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        // This per-tick reset keeps a flagged hoe at full durability while it is held or stored,
        // complementing the resets done on hits and block breaks.
        if (ModHelper.getBooleanComponent(itemstack, "autoRepair")) {
            // restore full durability.

            itemstack.setDamageValue(0);
        }
        super.inventoryTick(itemstack, world, entity, slot, selected);
    }

}
