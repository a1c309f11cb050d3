/*
 * Defines a stone-mask item, up to 12 per stack, that changes the player through persistent-data
 * flags and base attributes when used. Every use swings the arm. Using the registered
 * STONEMASK_AJA item first resets combat attributes for players who are not yet ultimate life
 * form. It then branches on the vampire flag. Vampires in direct daylight without a helmet take
 * damage and can become ultimate life form, while non-vampires take heavy damage. The item is not
 * used up, and SUCCESS is returned in every case.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import com.teltavel.woh.heaven_block.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class StoneMaskWithRedstoneOfAjaItem extends Item {
    public StoneMaskWithRedstoneOfAjaItem() {
        super(new Properties().stacksTo(12).rarity(Rarity.RARE));
    }

    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        player.swinging = true;
        player.swingingArm = hand;
        player.swing(hand);
        super.onEntitySwing(itemstack, player);
        // Only acts when the used stack is the registered STONEMASK_AJA item. Otherwise it just
        // swings and returns SUCCESS.
        if (itemstack.getItem() == ModItems.STONEMASK_AJA.get()) {
            // Players not yet marked as ultimate life form lose all effects. Their base attack
            // damage is reset to 1, and armor, toughness and knockback resistance are reset to 0,
            // before any damage is dealt.
            if (!player.getPersistentData().getBoolean("isUltimateLifeForm")) {
                player.removeAllEffects();
                player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0D);
                player.getAttribute(Attributes.ARMOR).setBaseValue(0.0D);
                player.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(0.0D);
                player.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.0D);
            }
            if (player.getPersistentData().getBoolean("isVampire")) {
                // The vampire path needs all four conditions: daytime, a light-dependent value
                // above 0.5, open sky at the block at eye height, and an empty head armor slot
                // (index 3).
                if (player.level().isDay()
                        && player.getLightLevelDependentMagicValue() > 0.5F
                        && player.level().canSeeSky(new BlockPos(player.blockPosition().getX(), (int) (player.blockPosition().getY() + player.getEyeHeight()), player.blockPosition().getZ()))
                        && player.getInventory().getArmor(3).isEmpty()) {
                    if (!player.getPersistentData().getBoolean("isUltimateLifeForm")) {
                        // Deals 19 points of generic kill damage. At 20 health a full hit leaves
                        // 1, which fails the > 4 check below, while at 30 health it leaves 11,
                        // which passes.
                        player.hurt(player.damageSources().genericKill(), 19F);
                        if (!player.getPersistentData().getBoolean("isAdvancedGoldenSpinUser")) {
                            // Unless the player is an advanced spin user, stores base max health
                            // minus 30, floored at 0, as healthAddValue2. For example, a base of
                            // 40 stores 10.
                            double healthReduction = player.getAttributes().getBaseValue(Attributes.MAX_HEALTH);
                            if (healthReduction < 30) { healthReduction = 30; }
                            healthReduction -= 30;
                            player.getPersistentData().putDouble("healthAddValue2", healthReduction);
                        }
                    } else { player.hurt(player.damageSources().genericKill(), 2F); }
                    // Health is read after the hit, so only players left with more than 4 health
                    // gain the flag.
                    if (player.getHealth() > 4.0F) {
                        player.getPersistentData().putBoolean("isUltimateLifeForm", true);
                    }
                }
            } else if (!player.getPersistentData().getBoolean("isUltimateLifeForm")) {
                // Non-vampires who are not ultimate life form take 40 points of generic kill
                // damage.
                player.hurt(player.damageSources().genericKill(), 40F);
            }
            if (player.getPersistentData().getBoolean("isUltimateLifeForm")) {
                player.getPersistentData().putBoolean("isUltimateLifeForm", true);
            }
        }
        return new InteractionResultHolder(InteractionResult.SUCCESS, itemstack);
    }
}
