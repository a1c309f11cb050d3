/*
 * On use, swings the player's arm and sets the boolean isUltimateLifeForm in the player's
 * persistent data. The item stacks to one, is fire resistant and epic, always shows the
 * enchantment glint, and adds one grey italic translated line after the usual tooltip.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class CreativeStoneMaskWithRedstoneOfAjaItem extends Item {
    public CreativeStoneMaskWithRedstoneOfAjaItem() {
        super(new Properties().stacksTo(1).fireResistant().rarity(Rarity.EPIC));
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        // Base lines are added first so the extra tip appears after them.
        super.appendHoverText(stack, level, tooltip, flag);
        tooltip.add(Component.translatable("tip.heaven_block.test").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
    }

    /**
     * Returns true for every stack, so the glint shows even with no enchantments.
     */
    @OnlyIn(Dist.CLIENT)
    public boolean isFoil(@NotNull ItemStack stack) {
        return true;
    }

    /**
     * Runs on each right-click on both client and server. The flag is written as true every time
     * and nothing here clears it. Returning SUCCESS with the same stack consumes nothing.
     */
    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        player.swinging = true;
        player.swingingArm = hand;
        player.swing(hand);
        super.onEntitySwing(itemstack, player);
        player.getPersistentData().putBoolean("isUltimateLifeForm", true);
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemstack);
    }
}
