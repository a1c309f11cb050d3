/*
 * Defines a food item that, once eaten, pushes the eater's needs far past their usual levels and
 * grants a long set of potion effects. The constructor's food properties make the game add
 * nutrition and nine effects at the moment of eating. finishUsingItem runs that default handling
 * first. Then, only for players, it clears exhaustion, lifts food, saturation and air to at least
 * a floor and adds a large bonus to each, puts out fire, and applies the same nine effects again.
 * isFoil makes the item always draw with the enchantment glint on the client.
 */
package com.teltavel.woh.heaven_block.item.food;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class RokakakaGoldenEnchantedItem extends Item {
    /**
     * Builds the item's fixed properties: stacks of up to 64, epic rarity, 19 nutrition and 19
     * saturation, edible even when the hunger bar is full (the true flag), and an eating time of
     * 0.05 seconds, a single tick at 20 ticks per second. The empty Optional means no item is left
     * in place of the eaten one. Each effect lasts 12000 ticks, which is 600 seconds or 10
     * minutes, is not ambient and shows no particles. Amplifiers count from 0, so 1 is level II
     * and 3 is level IV. Each chance of 100 exceeds any roll between 0 and 1, so every listed
     * effect applies.
     */
    public RokakakaGoldenEnchantedItem(){
        super(
                new Item.Properties()
                        .stacksTo(64)
                        .rarity(Rarity.EPIC)
                        .food(
                                new FoodProperties(
                                        19,
                                        19,
                                        true,
                                        0.05F,
                                        Optional.empty(),
                                        List.of(
                                                new FoodProperties.PossibleEffect(
                                                        new MobEffectInstance(
                                                                MobEffects.REGENERATION,
                                                                12000,
                                                                1,
                                                                false,
                                                                false
                                                        ),
                                                        100
                                                ),
                                                new FoodProperties.PossibleEffect(
                                                        new MobEffectInstance(
                                                                MobEffects.DAMAGE_RESISTANCE,
                                                                12000,
                                                                3,
                                                                false,
                                                                false
                                                        ),
                                                        100
                                                ),
                                                new FoodProperties.PossibleEffect(
                                                        new MobEffectInstance(
                                                                MobEffects.MOVEMENT_SPEED,
                                                                12000,
                                                                2,
                                                                false,
                                                                false
                                                        ),
                                                        100
                                                ),
                                                new FoodProperties.PossibleEffect(
                                                        new MobEffectInstance(
                                                                MobEffects.JUMP,
                                                                12000,
                                                                1,
                                                                false,
                                                                false
                                                        ),
                                                        100
                                                ),
                                                new FoodProperties.PossibleEffect(
                                                        new MobEffectInstance(
                                                                MobEffects.DIG_SPEED,
                                                                12000,
                                                                2,
                                                                false,
                                                                false
                                                        ),
                                                        100
                                                ),
                                                new FoodProperties.PossibleEffect(
                                                        new MobEffectInstance(
                                                                MobEffects.NIGHT_VISION,
                                                                12000,
                                                                0,
                                                                false,
                                                                false
                                                        ),
                                                        100
                                                ),
                                                new FoodProperties.PossibleEffect(
                                                        new MobEffectInstance(
                                                                MobEffects.HEAL,
                                                                12000,
                                                                100,
                                                                false,
                                                                false
                                                        ),
                                                        100
                                                ),
                                                new FoodProperties.PossibleEffect(
                                                        new MobEffectInstance(
                                                                MobEffects.SATURATION,
                                                                12000,
                                                                1,
                                                                false,
                                                                false
                                                        ),
                                                        100
                                                ),
                                                new FoodProperties.PossibleEffect(
                                                        new MobEffectInstance(
                                                                MobEffects.FIRE_RESISTANCE,
                                                                12000,
                                                                0,
                                                                false,
                                                                false
                                                        ),
                                                        100
                                                )
                                        )
                                )
                        )
        );
    }

    /**
     * Runs when eating completes; the stack it returns is what the user holds afterwards.
     */
    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity)
    {
        // The base call comes first: it consumes the stack and applies the nutrition and listed
        // effects, so the player changes below act on the post-meal values and are not overwritten
        // by them.
        ItemStack retrieval = super.finishUsingItem(stack, level, entity);

        // Entities other than players get only the base handling above.
        if(entity instanceof Player player) {
            // Clearing exhaustion stops exhaustion built up before eating from draining the
            // saturation and food set below.
            player.getFoodData().setExhaustion(0);

            // Raises a low food level to 20, the full hunger bar in the base game, so the bonus
            // below starts from at least 20; a level of 5 becomes 20, then 4116.
            if (player.getFoodData().getFoodLevel() < 20) {
                player.getFoodData().setFoodLevel(20);
            }

            // Applies the same floor to saturation; a saturation of 3.5 becomes 20, then 4116.
            if(player.getFoodData().getSaturationLevel() < 20) {
                player.getFoodData().setSaturation(20);
            }

            // Adds 4096 on top, with no upper limit applied here; a food level already at 30 ends
            // at 4126.
            player.getFoodData().setFoodLevel(player.getFoodData().getFoodLevel() + 4096);

            // Saturation gets the same 4096 bonus after its floor, so it ends at 4116 or higher.
            player.getFoodData().setSaturation(player.getFoodData().getSaturationLevel() + 4096);

            // Puts out any fire on the player at once; the fire resistance added below covers
            // burning for the next 10 minutes.
            player.extinguishFire();

            // 300 is the base game's full air supply; lifting to it first makes the bonus below
            // start from a full bar.
            if(player.getAirSupply() < 300) {
                player.setAirSupply(300);
            }

            // Adds 300 more, so a player at 120 air ends at 600 and one already at 450 ends at
            // 750.
            player.setAirSupply(player.getAirSupply() + 300);

            // These nine effects match the food property list in kind, duration and amplifier, and
            // are added after the floors and bonuses above.
            player.addEffect(new MobEffectInstance(
                    MobEffects.REGENERATION,
                    12000,
                    1,
                    false,
                    false
            ));
            player.addEffect(new MobEffectInstance(
                    MobEffects.DAMAGE_RESISTANCE,
                    12000,
                    3,
                    false,
                    false
            ));
            player.addEffect(new MobEffectInstance(
                    MobEffects.MOVEMENT_SPEED,
                    12000,
                    2,
                    false,
                    false
            ));
            player.addEffect(new MobEffectInstance(
                    MobEffects.JUMP,
                    12000,
                    1,
                    false,
                    false
            ));
            player.addEffect(new MobEffectInstance(
                    MobEffects.DIG_SPEED,
                    12000,
                    2,
                    false,
                    false
            ));
            player.addEffect(new MobEffectInstance(
                    MobEffects.NIGHT_VISION,
                    12000,
                    0,
                    false,
                    false
            ));
            player.addEffect(new MobEffectInstance(
                    MobEffects.HEAL,
                    12000,
                    100,
                    false,
                    false
            ));
            player.addEffect(new MobEffectInstance(
                    MobEffects.SATURATION,
                    12000,
                    1,
                    false,
                    false
            ));
            player.addEffect(new MobEffectInstance(
                    MobEffects.FIRE_RESISTANCE,
                    12000,
                    0,
                    false,
                    false
            ));
        }

        // Returns the stack from the base call, so the count change from eating is kept.
        return retrieval;
    }

    /**
     * Always true, so every stack of this item is drawn with the enchantment glint; the annotation
     * limits the method to the client side.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
