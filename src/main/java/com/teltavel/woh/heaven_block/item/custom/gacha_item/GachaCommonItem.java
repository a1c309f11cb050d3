/*
 * Implements a stackable gacha item that, when used with an empty offhand, consumes one of itself
 * and rolls a weighted reward tier, then picks an item from that tier's pool in ModHelper and
 * hands it over through ModHelper.addDrop. The first roll is a uniform number in [0, 100) split at
 * 70, 89.25 and 98.5, which gives the same 70 / 19.25 / 9.25 / 1.5 percent tiers that the tooltip
 * prints when Shift is held. Inside each tier, further independent rolls choose between a sub-pool
 * and a fixed item. A tier message and a sound are produced only on the server side.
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
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class GachaCommonItem extends Item
{
    /**
     * Stacks to 64 and uses the common rarity, so the name shows in the default colour.
     */
    public GachaCommonItem()
    {
        super(new Item.Properties().stacksTo(64).
                rarity(Rarity.COMMON));
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> list, @NotNull TooltipFlag flag)
    {
        // The empty literal adds a blank spacer line between the base tooltip and the drop-chance
        // lines.
        super.appendHoverText(stack, context, list, flag);
        list.add(Component.literal(""));

        // Holding Shift expands the short hint into the full tier table. The percentages are
        // literal strings, so they must be edited by hand to stay in step with the thresholds used
        // in use().
        if (Screen.hasShiftDown())
        {
            list.add(Component.translatable("tip.heaven_block.drop_chance_gray").withStyle(ChatFormatting.GRAY));
            list.add((Component.literal(" 70.00% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.common_rarity").withStyle(ChatFormatting.WHITE))));
            list.add((Component.literal(" 19.25% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.uncommon_rarity").withStyle(ChatFormatting.YELLOW))));
            list.add((Component.literal(" 09.25% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.rare_rarity").withStyle(ChatFormatting.AQUA))));
            list.add((Component.literal(" 01.50% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.super_rare_rarity").withStyle(ChatFormatting.LIGHT_PURPLE))));
        } else
        {
            list.add(Component.translatable("tip.heaven_block.drop_chance_short"));
        }
        // A fixed gray italic credit line is always shown last, whether or not Shift is held.
        list.add(Component.literal("Idea: sample_user").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
    }

    /**
     * Returns SUCCESS after a reward is granted. It returns CONSUME_PARTIAL, with nothing
     * consumed, when the offhand holds anything.
     */
    @Override @NotNull @SuppressWarnings("deprecation")
    public InteractionResultHolder<ItemStack> use(@NotNull Level world, Player player, @NotNull InteractionHand hand)
    {
        ItemStack stack = player.getItemInHand(hand);

        // Because the offhand must be empty, the used stack is the main-hand stack, so shrinking
        // the main hand below consumes this item.
        if (player.getOffhandItem().isEmpty())
        {
            // Creative players keep the item and still get a reward.
            if (!player.isCreative())
            {
                player.getMainHandItem().shrink(1);
            }
            // Math.random() is in [0, 1), so roll is in [0, 100). For example, 85.0 fails the
            // first test (85.0 <= 70 is false) but passes 85.0 <= 89.25, so it selects the
            // uncommon tier.
            double roll = Math.random() * 100;
            // The tier thresholds are cumulative: 70, then 70 + 19.25 = 89.25, then 89.25 + 9.25 =
            // 98.5, with the remaining 1.5 falling to super rare.
            if (roll <= 70)
            {
                //Common item drop
                if (player.level() instanceof ServerLevel worldServer)
                {
                    // Sending the chat line and the sound only when the level is a ServerLevel
                    // keeps them from firing twice, since use() also runs on the client.
                    player.displayClientMessage(Component.translatable("tip.heaven_block.telling_you").
                            append(Component.translatable("tip.heaven_block.common_rarity")
                                    .withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD)),
                            false);
                    // The playsound runs from a source stack placed at the player, with permission
                    // level 4 so the command is allowed and with output suppressed so nothing
                    // echoes to chat. The trailing arguments are volume 0.25 and pitch 2.
                    worldServer.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack().
                                    withPosition(player.position()).withPermission(4).
                                    withSuppressedOutput(),
                            "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }
                // The pool is picked uniformly: nextInt(size) returns an index from 0 to size - 1.
                // The array is turned into a list twice, once to read its size and once to fetch
                // the element.
                ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.commonSet).toList().
                        get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.commonSet).toList().size())));
                ModHelper.addDrop(player, dropStack);

                // The returned holder carries the same stack object, which has already been shrunk
                // unless the player is in creative.
                return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
            } else if (roll <= 89.25)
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
                // The uncommon tier splits 75/25 and then 50/50. Each of uncommonSetOne and
                // uncommonSetThree gets about 37.5% of uncommon rolls, while uncommonSetTwo and
                // the fixed paxel get about 12.5% each.
                if (Math.random() * 100 <= 75)
                {
                    if (Math.random() * 100 <= 50)
                    {
                        ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.uncommonSetOne).toList().
                                get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.uncommonSetOne).toList().size())));
                        ModHelper.addDrop(player, dropStack);

                        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                    } else
                    {
                        ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.uncommonSetThree).toList().
                                get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.uncommonSetThree).toList().size())));
                        ModHelper.addDrop(player, dropStack);

                        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                    }
                } else
                {
                    // This half of the split covers the remaining quarter of uncommon rolls and is
                    // divided evenly between a random uncommonSetTwo entry and a guaranteed paxel.
                    if (Math.random() * 100 <= 50)
                    {
                        ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.uncommonSetTwo).toList().
                                get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.uncommonSetTwo).toList().size())));
                        ModHelper.addDrop(player, dropStack);

                        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                    } else
                    {
                        ItemStack dropStack = new ItemStack(ModItems.METALIZED_SKELETAL_PAXEL.get());
                        ModHelper.addDrop(player, dropStack);

                        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                    }
                }
            } else if (roll <= 98.5)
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
                // The rare tier sends half its rolls to rareSetOne. The other half splits 65/35,
                // so the fixed paxel gets about 32.5% and rareSetTwo about 17.5% of rare rolls.
                if (Math.random() * 100 <= 50)
                {
                    ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.rareSetOne).toList().
                            get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.rareSetOne).toList().size())));
                    ModHelper.addDrop(player, dropStack);

                    return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                } else
                {
                    // This roll is independent of the 50/50 roll above it. Only rolls that reach
                    // this branch can give the fixed paxel.
                    if (Math.random() * 100 <= 65)
                    {
                        ItemStack dropStack = new ItemStack(ModItems.WITHERIZED_DIAMOND_PAXEL.get());
                        ModHelper.addDrop(player, dropStack);

                        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                    } else
                    {
                        ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.rareSetTwo).toList().
                                get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.rareSetTwo).toList().size())));
                        ModHelper.addDrop(player, dropStack);

                        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                    }
                }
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
                // This test uses >=, unlike the other tiers: a value of 30 or more (about 70%)
                // picks from extremeRareSetTwo.
                if (Math.random() * 100 >= 30)
                {
                    ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.extremeRareSetTwo).toList().
                            get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.extremeRareSetTwo).toList().size())));
                    ModHelper.addDrop(player, dropStack);

                    return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                } else
                {
                    // Among the remaining 30%, values of 1 or more pick from extremeRareSetOne,
                    // about 29% of super-rare rolls.
                    if (Math.random() * 100 >= 1)
                    {
                        ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.extremeRareSetOne).toList().
                                get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.extremeRareSetOne).toList().size())));
                        ModHelper.addDrop(player, dropStack);

                        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                    } else
                    {
                        // Reached only when both inner rolls fall below 30 and then below 1, which
                        // is 1% of super-rare rolls, or about 1.5% × 1% = 0.015% of all uses.
                        ItemStack dropStack = new ItemStack(ModItems.OBA_HEBIUM_RING.get());
                        ModHelper.addDrop(player, dropStack);

                        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                    }
                }
            }
        }

        // Reached only when the offhand is occupied. The stack is returned unchanged and no roll,
        // message or drop happens.
        return new InteractionResultHolder<>(InteractionResult.CONSUME_PARTIAL, stack);
    }
}
