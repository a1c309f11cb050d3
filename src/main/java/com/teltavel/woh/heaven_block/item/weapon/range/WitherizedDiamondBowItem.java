/*
 * Fire-resistant rare bow with 4096 durability. Its behaviour turns on the maximumOutput boolean,
 * read through ModHelper.getBooleanComponent. When set, the flag adds a grey italic tooltip line
 * and stops the bow from taking damage. Both overrides read the flag from the stack on every call,
 * so setting or clearing it takes effect at once.
 */
package com.teltavel.woh.heaven_block.item.weapon.range;

import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondBowItem extends BowItem {
    public WitherizedDiamondBowItem() {
        super(new Properties().durability(4096).fireResistant().rarity(Rarity.RARE));
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, context, list, flag);
        // The line is added only when the flag is true, after the base bow lines.
        if (ModHelper.getBooleanComponent(stack, "maximumOutput")) list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
    }

    @Override
    public int damageItem(ItemStack stack, int damage, ServerLevel level, @Nullable ServerPlayer player, Consumer<Item> onBroken) {
        // With the flag set this returns 0, so a shot that would cost 1 durability leaves the bow
        // unchanged and onBroken is never reached; otherwise the normal damage path decides.
        return ModHelper.getBooleanComponent(stack, "maximumOutput") ? 0 : super.damageItem(stack, damage, level, player, onBroken);
    }

    public static class witherizedAbilityHandler {
    }
}
