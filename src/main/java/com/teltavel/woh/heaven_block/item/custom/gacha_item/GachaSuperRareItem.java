/*
 * Defines a stackable, fire-resistant, epic-rarity gacha item that, when used with an empty
 * offhand, consumes one from the main hand and rolls between two reward tiers. The Shift tooltip
 * lists the odds that use() applies: 64% rare and 36% super rare. The rare tier copies a random
 * template stack, and three specific weapons also get the "maximumOutput" tag and high
 * enchantments before the drop, followed by two independent bonus rolls. The super rare tier
 * always gives one drop from rareSetTwo, one from uncommonSetTwo, and then either an extreme-rare
 * item or the ring. Messages and the sound are issued only on the server side.
 */
package com.teltavel.woh.heaven_block.item.custom.gacha_item;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class GachaSuperRareItem extends Item {
    public GachaSuperRareItem() {
        // EPIC rarity gives this item a higher tier than the RARE-rarity gacha item.
        super(new Properties().stacksTo(64).rarity(Rarity.EPIC).fireResistant());
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull Item.TooltipContext context, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, context, list, flag);
        list.add(Component.literal(""));
        // The full odds table shows only while Shift is held when the tooltip is built; otherwise
        // a short hint line appears.
        if (Screen.hasShiftDown())
        {
            list.add(Component.translatable("tip.heaven_block.drop_chance_gray").withStyle(ChatFormatting.GRAY));
            list.add(Component.literal(" 00.00% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.common_rarity").withStyle(ChatFormatting.WHITE)));
            // Common and uncommon show 0% because use() has only the rare and super rare branches.
            list.add(Component.literal(" 00.00% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.uncommon_rarity").withStyle(ChatFormatting.YELLOW)));
            list.add(Component.literal(" 64.00% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.rare_rarity").withStyle(ChatFormatting.AQUA)));
            list.add(Component.literal(" 36.00% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.super_rare_rarity").withStyle(ChatFormatting.LIGHT_PURPLE)));
        }
        else {
            list.add(Component.translatable("tip.heaven_block.drop_chance_short"));
        }
        list.add(Component.literal("Idea: player_one").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> use(@NotNull Level world, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // An empty offhand means the used stack is the main-hand one, so shrinking the main hand
        // consumes the used item; otherwise the method returns CONSUME_PARTIAL with nothing taken.
        if (player.getOffhandItem().isEmpty())
        {
            if (!player.isCreative())
            {
                player.getMainHandItem().shrink(1);
            }
            ItemStack dropStack;
            boolean additionDrop = false;
            // A roll of 36 or more out of [0, 100) gives the rare tier (64%); for example 20.5
            // falls through to super rare.
            if (Math.random() * 100 >= 36.00)
            {
                if (player.level() instanceof ServerLevel worldServer) {
                    player.displayClientMessage(Component.translatable("tip.heaven_block.telling_you").append(Component.translatable("tip.heaven_block.rare_rarity").withStyle(ChatFormatting.AQUA).withStyle(ChatFormatting.BOLD)), false);
                    worldServer.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack().withPosition(player.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }
                // rareSetStack holds ItemStacks, so only the Item is kept and a fresh one-count
                // stack is built from it; the tag and enchantments below then change that new
                // stack and never the shared array element.
                dropStack = Arrays.stream(ModHelper.rareSetStack).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.rareSetStack).toList().size()));
                Item staticDropItem = dropStack.getItem();
                dropStack = new ItemStack(staticDropItem);
                // Items are compared by identity with the registered items, and only these three
                // weapons get the tag and enchantments; any other pick is given plain.
                if (staticDropItem == ModItems.WITHERIZED_DIAMOND_SWORD.get())
                {
                    ModHelper.putBooleanComponent(dropStack, "maximumOutput", true);
                    // Each enchant call passes the player's level together with the enchantment
                    // and level, here 10 for all three.
                    ModHelper.enchant(dropStack, Enchantments.SHARPNESS, 10, player.level());
                    ModHelper.enchant(dropStack, Enchantments.LOOTING, 10, player.level());
                    ModHelper.enchant(dropStack, Enchantments.SWEEPING_EDGE, 10, player.level());
                }
                if (staticDropItem == ModItems.WITHERIZED_DIAMOND_BOW.get())
                {
                    ModHelper.putBooleanComponent(dropStack, "maximumOutput", true);
                    ModHelper.enchant(dropStack, Enchantments.POWER, 10, player.level());
                    // Infinity is applied at level 1 while Power gets 10.
                    ModHelper.enchant(dropStack, Enchantments.INFINITY, 1, player.level());
                }
                if (staticDropItem == ModItems.WITHERIZED_DIAMOND_PAXEL.get())
                {
                    ModHelper.putBooleanComponent(dropStack, "maximumOutput", true);
                    ModHelper.enchant(dropStack, Enchantments.EFFICIENCY, 10, player.level());
                }
                ModHelper.addDrop(player, dropStack);
                // Two independent 50% rolls give at least one bonus with a chance of 1 − 0.5 × 0.5
                // = 75%, and both with 25%.
                if (Math.random() * 100 <= 50.00)
                {
                    dropStack = new ItemStack(Arrays.stream(ModHelper.rareSetTwo).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.rareSetTwo).toList().size())));
                    ModHelper.addDrop(player, dropStack);
                    additionDrop = true;
                }
                if (Math.random() * 100 <= 50.00)
                {
                    dropStack = new ItemStack(Arrays.stream(ModHelper.uncommonSetTwo).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.uncommonSetTwo).toList().size())));
                    ModHelper.addDrop(player, dropStack);
                    additionDrop = true;
                }
                // The bonus message is sent only when at least one roll above succeeded.
                if (player.level() instanceof ServerLevel && additionDrop)
                {
                    player.displayClientMessage(Component.translatable("tip.heaven_block.telling_addition"), false);
                }
                return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
            }
            else
            {
                if (player.level() instanceof ServerLevel worldServer) {
                    player.displayClientMessage(Component.translatable("tip.heaven_block.telling_you").append(Component.translatable("tip.heaven_block.super_rare_rarity").withStyle(ChatFormatting.LIGHT_PURPLE).withStyle(ChatFormatting.BOLD)), false);
                    // Here the bonus message is sent every time because this tier always gives the
                    // two extra drops below.
                    player.displayClientMessage(Component.translatable("tip.heaven_block.telling_addition"), false);
                    worldServer.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack().withPosition(player.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }
                // Both guaranteed extras are picked first and then added in order: the rareSetTwo
                // item, then the uncommonSetTwo item.
                dropStack = new ItemStack(Arrays.stream(ModHelper.rareSetTwo).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.rareSetTwo).toList().size())));
                ItemStack uncommonDropStack = new ItemStack(Arrays.stream(ModHelper.uncommonSetTwo).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.uncommonSetTwo).toList().size())));
                ModHelper.addDrop(player, dropStack);
                ModHelper.addDrop(player, uncommonDropStack);
                // A roll of 10 or more (90%) adds an extremeRareSetOne item; below 10 (10%) adds
                // the ring, for example at 4.2.
                if (Math.random() * 100 >= 10.00)
                {
                    dropStack = new ItemStack(Arrays.stream(ModHelper.extremeRareSetOne).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.extremeRareSetOne).toList().size())));
                    ModHelper.addDrop(player, dropStack);
                    return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                }
                else
                {
                    dropStack = new ItemStack(ModItems.OBA_HEBIUM_RING.get());
                    ModHelper.addDrop(player, dropStack);
                    return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                }
            }
        }
        // This point is reached only when the offhand is occupied, so the stack is returned
        // unchanged.
        return new InteractionResultHolder<>(InteractionResult.CONSUME_PARTIAL, stack);
    }
}
