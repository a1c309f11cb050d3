// Part of the stand-in for Minecraft/Forge (see README): a bow: draws while arrows (or creative/Infinity) allow, shoots an Arrow on release.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class BowItem extends Item {
    public BowItem(Properties properties) { super(properties); }

    private static boolean infinite(Player player, Level level, ItemStack bow) {
        return player.isCreative() || EnchantmentHelper.getItemEnchantmentLevel(Enchantments.INFINITY.getOrThrow(level), bow) > 0;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack bow = player.getItemInHand(hand);
        if (player.getProjectile(bow).isEmpty() && !infinite(player, level, bow)) return new InteractionResultHolder<>(InteractionResult.FAIL, bow);
        player.startUsingItem(hand);
        return new InteractionResultHolder<>(InteractionResult.CONSUME, bow);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 72000; }

    @Override
    public void releaseUsing(ItemStack bow, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        ItemStack ammo = player.getProjectile(bow);
        boolean infinite = infinite(player, level, bow);
        if (ammo.isEmpty() && !infinite) return;
        // No Forge arrow-loose event adjusts the draw time here, unlike the game.
        float power = getPowerForTime(getUseDuration(bow, entity) - timeLeft);
        if (power < 0.1F) return;
        if (!level.isClientSide()) {
            // Always a plain Arrow that is never critical, unlike the game, which builds it from
            // the ammo item and makes it critical at full draw.
            Arrow arrow = new Arrow(level, player, ammo.isEmpty() ? new ItemStack(Items.ARROW) : ammo.copyWithCount(1), bow);
            arrow.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, power * 3.0F, 1.0F);
            level.addFreshEntity(arrow);
            bow.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        }
        if (!infinite) ammo.shrink(1);
    }

    public static float getPowerForTime(int ticks) {
        float f = ticks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }
}
