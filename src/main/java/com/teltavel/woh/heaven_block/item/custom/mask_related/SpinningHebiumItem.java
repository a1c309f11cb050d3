/*
 * Promotes a player from the average spin tier to the advanced golden spin tier when this
 * stackable item is used while sneaking. All state lives in the player's persistent data: the
 * method reads the tier and species flags, may write a health bonus, sets the new tier flag and
 * clears the three lower tier flags.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class SpinningHebiumItem extends Item {
    public SpinningHebiumItem() {
        super(new Properties().stacksTo(64).rarity(Rarity.EPIC));
    }

    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        // Both conditions must hold; otherwise the item does nothing but return PASS, and the
        // stack is never consumed either way.
        if (player.isShiftKeyDown() && player.getPersistentData().getBoolean("averageSpinUser")) {
            player.swinging = true;
            player.swingingArm = hand;
            player.swing(hand);
            super.onEntitySwing(itemstack, player);
            // Vampires and ultimate life forms keep whatever healthAddValue they already have.
            if (!player.getPersistentData().getBoolean("isVampire") && !player.getPersistentData().getBoolean("isUltimateLifeForm")) {
                // The stored value is base max health above 20, floored at zero: a base of 26
                // gives 6, and a base of 16 is raised to 20 and gives 0.
                double healthReduction = player.getAttributes().getBaseValue(Attributes.MAX_HEALTH);
                if (healthReduction < 20) { healthReduction = 20; }
                healthReduction -= 20;
                player.getPersistentData().putDouble("healthAddValue", healthReduction);
            }
            if (player.getPersistentData().getBoolean("isAdvancedGoldenSpinUser")) { player.getPersistentData().putBoolean("isAdvancedGoldenSpinUser", true); }
            player.getPersistentData().putBoolean("isAdvancedGoldenSpinUser", true);
            // Clearing the lower tier flags, averageSpinUser among them, means a second sneaking
            // use fails the check above.
            player.getPersistentData().remove("learningSpin");
            player.getPersistentData().remove("amateurSpinUser");
            player.getPersistentData().remove("averageSpinUser");
            return new InteractionResultHolder(InteractionResult.SUCCESS, itemstack);
        }
        return new InteractionResultHolder<>(InteractionResult.PASS, itemstack);
    }
}
