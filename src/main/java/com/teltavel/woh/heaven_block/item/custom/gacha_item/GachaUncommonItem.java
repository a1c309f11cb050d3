/*
 * Defines a stackable gacha item of uncommon rarity that is used up on use and gives one random
 * reward from four weighted tiers. The tooltip shows the same 30/50/15/5 percent split that the
 * thresholds in use() apply, and the full breakdown appears only while Shift is held. In use(),
 * one roll in [0,100) picks the tier and a second roll picks a pool within that tier. A random
 * index then picks the item from the pool, and that item is passed to ModHelper.addDrop. The chat
 * message and sound are sent only when the player's level is a ServerLevel.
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
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class GachaUncommonItem extends Item {
    public GachaUncommonItem() {
        // Up to 64 fit in a stack, so each use takes one from the stack rather than the whole
        // item.
        super(new Properties().stacksTo(64).rarity(Rarity.UNCOMMON));
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, level, tooltip, flag);
        // The empty literal works as a spacer line between the inherited tooltip lines and the
        // drop information.
        tooltip.add(Component.literal(""));
        // The percentages here are fixed text, so changing the thresholds in use() means editing
        // these lines too.
        if (Screen.hasShiftDown()) {
            tooltip.add(Component.translatable("tip.heaven_block.drop_chance_gray").withStyle(ChatFormatting.GRAY));
            tooltip.add(Component.literal(" 30.00% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.common_rarity").withStyle(ChatFormatting.WHITE)));
            tooltip.add(Component.literal(" 50.00% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.uncommon_rarity").withStyle(ChatFormatting.YELLOW)));
            tooltip.add(Component.literal(" 15.00% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.rare_rarity").withStyle(ChatFormatting.AQUA)));
            tooltip.add(Component.literal(" 05.00% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.super_rare_rarity").withStyle(ChatFormatting.LIGHT_PURPLE)));
        } else { tooltip.add(Component.translatable("tip.heaven_block.drop_chance_short")); }
        // Gray italic credit line, added whether or not Shift is held.
        tooltip.add(Component.literal("Idea: ExampleUser").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
    }

    /**
     * The item only works with an empty offhand. Otherwise nothing is used up or rolled, and
     * CONSUME_PARTIAL is returned with the held stack unchanged.
     */
    @NotNull
    public InteractionResultHolder<ItemStack> use(@NotNull Level world, Player entity, @NotNull InteractionHand hand) {
        ItemStack itemstack = entity.getItemInHand(hand);
        if (entity.getOffhandItem().isEmpty()) {
            // With the offhand empty, the used stack must be in the main hand, so shrinking the
            // main hand removes one of this item. Creative players keep theirs.
            if (!entity.isCreative()) { entity.getMainHandItem().shrink(1); }
            // Math.random() is in [0,1), so roll is in [0,100). The chained <= checks give about
            // 30% for 0–30, 50% for above 30 up to 80, 15% for above 80 up to 95, and 5% for above
            // 95.
            double roll = Math.random() * 100;
            if (roll <= 30) {
                // Only the message and sound depend on the server check. The roll and the drop
                // below run either way.
                if (entity.level() instanceof ServerLevel worldServer) {
                    entity.displayClientMessage(Component.translatable("tip.heaven_block.telling_you").append(Component.translatable("tip.heaven_block.common_rarity").withStyle(ChatFormatting.WHITE).withStyle(ChatFormatting.BOLD)), false);
                    // Runs a playsound command from a source at the player with level-4 permission
                    // and output suppressed, so @p resolves to the nearest player to that spot.
                    // The sound plays at volume 0.25 and pitch 2.
                    worldServer.getServer().getCommands().performPrefixedCommand(entity.createCommandSourceStack().withPosition(entity.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }
                // The common tier always gives one netherite block.
                ItemStack dropStack = new ItemStack(Items.NETHERITE_BLOCK);
                ModHelper.addDrop(entity, dropStack);
                return new InteractionResultHolder(InteractionResult.SUCCESS, itemstack);
            } else if (roll <= 80) {
                if (entity.level() instanceof ServerLevel worldServer) {
                    entity.displayClientMessage(Component.translatable("tip.heaven_block.telling_you").append(Component.translatable("tip.heaven_block.uncommon_rarity").withStyle(ChatFormatting.YELLOW).withStyle(ChatFormatting.BOLD)), false);
                    worldServer.getServer().getCommands().performPrefixedCommand(entity.createCommandSourceStack().withPosition(entity.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }
                // A second, independent roll splits this tier evenly between two pools.
                if (Math.random() * 100 <= 50) {
                    // Builds a list from the pool array and takes the entry at a random index
                    // below its length, so each entry in the chosen pool has the same chance.
                    ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.uncommonSetOneAlt).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.uncommonSetOneAlt).toList().size())));
                    ModHelper.addDrop(entity, dropStack);
                } else {
                    ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.uncommonSetTwo).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.uncommonSetTwo).toList().size())));
                    ModHelper.addDrop(entity, dropStack);
                }
                return new InteractionResultHolder(InteractionResult.SUCCESS, itemstack);
            } else if (roll <= 95) {
                if (entity.level() instanceof ServerLevel worldServer) {
                    entity.displayClientMessage(Component.translatable("tip.heaven_block.telling_you").append(Component.translatable("tip.heaven_block.rare_rarity").withStyle(ChatFormatting.AQUA).withStyle(ChatFormatting.BOLD)), false);
                    worldServer.getServer().getCommands().performPrefixedCommand(entity.createCommandSourceStack().withPosition(entity.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }
                if (Math.random() * 100 <= 50) {
                    ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.rareSetOneAlt).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.rareSetOneAlt).toList().size())));
                    ModHelper.addDrop(entity, dropStack);
                } else {
                    ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.rareSetTwo).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.rareSetTwo).toList().size())));
                    ModHelper.addDrop(entity, dropStack);
                }
                return new InteractionResultHolder(InteractionResult.SUCCESS, itemstack);
            } else {
                if (entity.level() instanceof ServerLevel worldServer) {
                    entity.displayClientMessage(Component.translatable("tip.heaven_block.telling_you").append(Component.translatable("tip.heaven_block.super_rare_rarity").withStyle(ChatFormatting.LIGHT_PURPLE).withStyle(ChatFormatting.BOLD)), false);
                    worldServer.getServer().getCommands().performPrefixedCommand(entity.createCommandSourceStack().withPosition(entity.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }
                // Here the split is uneven. A second roll of 5 or more (95%) picks from
                // extremeRareSetOne, and below 5 gives the ring, which comes to about 0.25% of all
                // uses (5% of 5%).
                if (Math.random() * 100 >= 5) {
                    ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.extremeRareSetOne).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.extremeRareSetOne).toList().size())));
                    ModHelper.addDrop(entity, dropStack);
                } else {
                    ItemStack dropStack = new ItemStack(ModItems.OBA_HEBIUM_RING.get());
                    ModHelper.addDrop(entity, dropStack);
                }
                return new InteractionResultHolder(InteractionResult.SUCCESS, itemstack);
            }
        }
        return new InteractionResultHolder(InteractionResult.CONSUME_PARTIAL, itemstack);
    }
}
