/*
 * Turns a player into a vampire when the mask is used with a blood droplet in the offhand, working
 * only through flags in the player's persistent data. Every use plays the swing animation and
 * reports success. With the droplet, it resets four combat attributes to fixed base values and
 * applies a damage cost that depends on the current species flag. It may then set the vampire flag
 * and store a health bonus, and it uses up one droplet outside creative mode.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import com.teltavel.woh.heaven_block.init.ModItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class StoneMaskItem extends Item {
    public StoneMaskItem() {
        super(new Properties().stacksTo(12).rarity(Rarity.UNCOMMON));
    }

    @NotNull
    public InteractionResultHolder<ItemStack> use(@NotNull Level world, Player player, @NotNull InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        player.swinging = true;
        player.swingingArm = hand;
        player.swing(hand);
        super.onEntitySwing(itemstack, player);
        // Without a blood droplet in the offhand, only the swing happens, yet the result is still
        // SUCCESS.
        if (player.getOffhandItem().getItem() == ModItems.BLOOD_DROPLET.get()) {
            player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0D);
            player.getAttribute(Attributes.ARMOR).setBaseValue(0.0D);
            player.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(0.0D);
            player.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.0D);
            // Ultimate life forms take 1 damage and are flagged as vampires, which keeps them out
            // of the conversion block below; existing vampires take 9 instead.
            if (player.getPersistentData().getBoolean("isUltimateLifeForm")) {
                player.hurt(player.damageSources().genericKill(), 1F);
                player.getPersistentData().putBoolean("isVampire", true);
            } else if (player.getPersistentData().getBoolean("isVampire")) {
                player.hurt(player.damageSources().genericKill(), 9F);
            }
            if (!player.getPersistentData().getBoolean("isVampire")) {
                // Health is checked before the 19 damage below. At 20 health the player is flagged
                // as a vampire and then hurt, while at 19 or less the flag stays unset but the
                // damage still applies.
                if (player.getHealth() > 19.0F) {
                    player.removeAllEffects();
                    player.getFoodData().setFoodLevel(0);
                    player.getFoodData().setSaturation(0);
                    player.getPersistentData().putBoolean("isVampire", true);
                }
                if (!player.getPersistentData().getBoolean("isUltimateLifeForm")) {
                    player.hurt(player.damageSources().genericKill(), 19F);
                    if (!player.getPersistentData().getBoolean("isAdvancedGoldenSpinUser")) {
                        // As with the spinning item, healthAddValue is base max health minus 20,
                        // never below zero; a base of 24 gives 4.
                        double healthReduction = player.getAttributes().getBaseValue(Attributes.MAX_HEALTH);
                        if (healthReduction < 20) {
                            healthReduction = 20;
                        }
                        healthReduction -= 20;
                        player.getPersistentData().putDouble("healthAddValue", healthReduction);
                    }
                }
            }
            // The droplet is consumed whichever branch ran above.
            if (!player.isCreative()) {
                player.getOffhandItem().shrink(1);
            }
        }
        return new InteractionResultHolder(InteractionResult.SUCCESS, itemstack);
    }
}
