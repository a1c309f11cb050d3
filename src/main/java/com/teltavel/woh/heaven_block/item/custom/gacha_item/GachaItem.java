/*
 * Implements a consumable gacha item: right-clicking with an empty off hand removes one from the
 * held stack (unless the player is in creative), rolls a number in [0, 100) and gives the player a
 * reward from one of five bands. The bands are the first 75 for a few mini coal, then 15 for a
 * random common, 5.75 for uncommon, 3.25 for rare and the last 1 for super rare. Summing the two
 * common bands gives the percentages the shift tooltip lists. Reward arrays and the shared Random
 * come from ModHelper, and ModHelper.addDrop hands each reward over. On the server each roll also
 * sends a rarity chat line and plays a sound through the command dispatcher.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no state of its own, so every use rolls independently of earlier ones.
 */
public class GachaItem extends Item
{
    public GachaItem()
    {
        // Only the stack size of 64 is set; every other property keeps its default.
        super(new Item.Properties().stacksTo(64));
    }

    @Override
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity entity)
    {
        return 1;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> list, @NotNull TooltipFlag flag)
    {
        super.appendHoverText(stack, context, list, flag);
        // An empty line separates the inherited tooltip text from the gacha information below it.
        list.add(Component.literal(""));

        // Holding shift shows the full chance breakdown; otherwise only the short hint key is
        // added.
        if (Screen.hasShiftDown())
        {
            list.add(Component.translatable("tip.heaven_block.drop_chance_gray").withStyle(ChatFormatting.GRAY));
            // These percentages are fixed text, not computed from the thresholds in use, so
            // changing a threshold means editing the matching line here too. The common line
            // covers both the mini coal band (75) and the common set band (15).
            list.add((Component.literal(" 90.00% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.common_rarity").withStyle(ChatFormatting.WHITE))));
            list.add((Component.literal(" 05.75% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.uncommon_rarity").withStyle(ChatFormatting.YELLOW))));
            list.add((Component.literal(" 03.25% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.rare_rarity").withStyle(ChatFormatting.AQUA))));
            list.add((Component.literal(" 01.00% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.super_rare_rarity").withStyle(ChatFormatting.LIGHT_PURPLE))));
        } else
        {
            list.add(Component.translatable("tip.heaven_block.drop_chance_short"));
        }
        // The credit line is appended in both tooltip modes.
        list.add(Component.literal("Idea: sample_user").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
    }

    @Override @NotNull
    public InteractionResultHolder<ItemStack> use(@NotNull Level world, Player player, @NotNull InteractionHand hand)
    {
        ItemStack stack = player.getItemInHand(hand);

        // Use is called for the hand holding this item, so an empty off hand means the item is in
        // the main hand, and the shrink below removes from the same stack returned in the result.
        // With anything in the off hand nothing is consumed or rolled, and CONSUME_PARTIAL is
        // returned.
        if (player.getOffhandItem().isEmpty())
        {
            if (!player.isCreative())
            {
                player.getMainHandItem().shrink(1);
            }

            // Each else-if compares roll against a cumulative upper bound, so a band's width is
            // the gap between thresholds. For example, 95.75 minus 90 gives the 5.75% uncommon
            // chance.
            double roll = Math.random() * 100;
            if (roll <= 75)
            {
                //Common item drop
                int ranCount = (int) (Math.random() * 10) - 5;
                // (int)(Math.random() * 10) is 0..9, so ranCount is -5..4 before this clamp. Raw
                // values 0 to 6 all become 1, giving one coal 70% of the time and 2, 3 or 4 at 10%
                // each; a raw 8 gives 3.
                if (ranCount < 1)
                {
                    ranCount = 1;
                }
                // Message and sound run only when the player's level is a ServerLevel, which owns
                // the command dispatcher. The drop itself is still built and passed to addDrop on
                // either side.
                if (player.level() instanceof ServerLevel worldServer)
                {
                    player.displayClientMessage(Component.translatable("tip.heaven_block.telling_you").
                            append(Component.translatable("tip.heaven_block.common_rarity")
                                    .withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD)),
                            false);
                    // Permission level 4 lets playsound run whatever the player's own rights, and
                    // suppressed output hides command feedback. Placing the source at the player
                    // makes @p and ~ ~ ~ resolve there; volume is 0.25 and pitch 2.
                    worldServer.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack().
                                    withPosition(player.position()).withPermission(4).
                                    withSuppressedOutput(),
                            "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }
                ItemStack dropStack = new ItemStack(ModItems.MINI_COAL.get(), ranCount);
                ModHelper.addDrop(player, dropStack);

                // SUCCESS carries the stack that was already shrunk above.
                return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
            } else if (roll <= 90)
            {
                //Common item drop
                if (player.level() instanceof ServerLevel worldServer)
                {
                    player.displayClientMessage(Component.translatable("tip.heaven_block.telling_you").
                            append(Component.translatable("tip.heaven_block.common_rarity")
                                    .withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD)),
                            false);
                    worldServer.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack().
                                    withPosition(player.position()).withPermission(4).
                                    withSuppressedOutput(),
                            "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }
                // Picks a uniform random index into commonSet using the shared ModHelper.randy,
                // wrapping the array as a list once for the size and once for get. An empty array
                // would make nextInt throw.
                ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.commonSet).toList().
                        get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.commonSet).toList().size())));
                ModHelper.addDrop(player, dropStack);

                return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
            } else if (roll <= 95.75)
            {
                //Uncommon item drop
                if (player.level() instanceof ServerLevel worldServer)
                {
                    player.displayClientMessage(Component.translatable("tip.heaven_block.telling_you").
                            append(Component.translatable("tip.heaven_block.uncommon_rarity")
                                    .withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD)),
                            false);
                    worldServer.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack().
                                    withPosition(player.position()).withPermission(4).
                                    withSuppressedOutput(),
                            "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }
                // Same pick pattern as the common band, drawing one item from uncommonSetOne.
                ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.uncommonSetOne).toList().
                        get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.uncommonSetOne).toList().size())));
                ModHelper.addDrop(player, dropStack);

                return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
            } else if (roll <= 99)
            {
                //Rare item drop
                if (player.level() instanceof ServerLevel worldServer)
                {
                    player.displayClientMessage(Component.translatable("tip.heaven_block.telling_you").
                            append(Component.translatable("tip.heaven_block.rare_rarity")
                                    .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD)),
                            false);
                    worldServer.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack().
                                    withPosition(player.position()).withPermission(4).
                                    withSuppressedOutput(),
                            "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }
                // Covers rolls above 95.75 up to 99 and draws one item from rareSetOne.
                ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.rareSetOne).toList().
                        get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.rareSetOne).toList().size())));
                ModHelper.addDrop(player, dropStack);

                return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
            } else
            {
                //Super Rare item drop
                if (player.level() instanceof ServerLevel worldServer)
                {
                    player.displayClientMessage(Component.translatable("tip.heaven_block.telling_you").
                            append(Component.translatable("tip.heaven_block.super_rare_rarity")
                                    .withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD)),
                            false);
                    worldServer.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack().
                                    withPosition(player.position()).withPermission(4).
                                    withSuppressedOutput(),
                            "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }
                // Reached only when roll is above 99, the top 1%, and draws one item from
                // extremeRareSetOne.
                ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.extremeRareSetOne).toList().
                        get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.extremeRareSetOne).toList().size())));
                ModHelper.addDrop(player, dropStack);

                return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
            }
        }
        return new InteractionResultHolder<>(InteractionResult.CONSUME_PARTIAL, stack);
    }
}
