/*
 * Defines a food item that, when eaten, grants six potion effects from its food properties and
 * tops up a player's food and saturation. The game applies the nutrition and the effects when
 * eating ends. finishUsingItem then clears the player's exhaustion, sets food and saturation to at
 * least 20, and adds 100 to each. Unlike the enchanted variant, it has no glint, no air or fire
 * handling and no second round of effects.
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

public class RokakakaGoldenItem extends Item {
    /**
     * Uses the same base food values as the enchanted item: 19 nutrition, 19 saturation, always
     * edible, 0.05 seconds to eat, up to 64 per stack. It differs in having rare rarity and six
     * effects that last 2400 ticks, which is 120 seconds or 2 minutes. Amplifiers count from 0, so
     * resistance at 2 is level III and speed and haste at 1 are level II. Each chance of 100
     * exceeds any roll from 0 to 1, so every effect applies every time.
     */
    public RokakakaGoldenItem(){
        super(
                new Item.Properties()
                        .stacksTo(64)
                        .rarity(Rarity.RARE)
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
                                                                MobEffects.DAMAGE_RESISTANCE,
                                                                2400,
                                                                2,
                                                                false,
                                                                false
                                                        ),
                                                        100
                                                ),
                                                new FoodProperties.PossibleEffect(
                                                        new MobEffectInstance(
                                                                MobEffects.MOVEMENT_SPEED,
                                                                2400,
                                                                1,
                                                                false,
                                                                false
                                                        ),
                                                        100
                                                ),
                                                new FoodProperties.PossibleEffect(
                                                        new MobEffectInstance(
                                                                MobEffects.JUMP,
                                                                2400,
                                                                0,
                                                                false,
                                                                false
                                                        ),
                                                        100
                                                ),
                                                new FoodProperties.PossibleEffect(
                                                        new MobEffectInstance(
                                                                MobEffects.DIG_SPEED,
                                                                2400,
                                                                1,
                                                                false,
                                                                false
                                                        ),
                                                        100
                                                ),
                                                new FoodProperties.PossibleEffect(
                                                        new MobEffectInstance(
                                                                MobEffects.NIGHT_VISION,
                                                                2400,
                                                                0,
                                                                false,
                                                                false
                                                        ),
                                                        100
                                                ),
                                                new FoodProperties.PossibleEffect(
                                                        new MobEffectInstance(
                                                                MobEffects.HEAL,
                                                                2400,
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

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity)
    {
        // The base handling runs first, consuming the stack and applying nutrition and effects, so
        // the adjustments below start from the post-meal values.
        ItemStack retrieval = super.finishUsingItem(stack, level, entity);

        // Entities other than players keep only the base handling.
        if(entity instanceof Player player) {
            // Drops exhaustion built up before eating so it cannot drain the food or saturation
            // set below.
            player.getFoodData().setExhaustion(0);

            // Floors the food level at 20 before the bonus: a level of 7 becomes 20, then 120.
            if (player.getFoodData().getFoodLevel() < 20) {
                player.getFoodData().setFoodLevel(20);
            }

            // Saturation gets the same floor: 6 becomes 20, then 120.
            if(player.getFoodData().getSaturationLevel() < 20) {
                player.getFoodData().setSaturation(20);
            }

            // Adds 100 with no cap applied here; a food level already at 25 ends at 125.
            player.getFoodData().setFoodLevel(player.getFoodData().getFoodLevel() + 100);

            // Saturation receives the same 100 bonus after its floor, ending at 120 or more.
            player.getFoodData().setSaturation(player.getFoodData().getSaturationLevel() + 100);
        }

        // Returns the base call's stack, so the consumed count stands.
        return retrieval;
    }
}
