/*
 * Tests the mod's rokakaka foods on the shared player. eat() starves the player and uses one of
 * two held items for its full use duration. The test then reads back the stack count, food and
 * saturation levels, and effects. A new player is made between foods so levels and effects from
 * one do not carry into the next.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.init.ModItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class FoodTest extends ModTest {
    /** Starving, eats one of two; returns what is left in the hand. */
    private ItemStack eat(Item item) {
        // Food and saturation start at 0 so the values read afterwards are the ones eating set,
        // for example 4 and 2.4 for the plain rokakaka.
        player.getFoodData().setFoodLevel(0);
        player.getFoodData().setSaturation(0);
        ItemStack stack = hold(new ItemStack(item, 2));
        stack.use(level, player, InteractionHand.MAIN_HAND);
        // Ticking the whole use duration lets the eating finish; Math.max keeps a negative
        // duration out of tick.
        tick(Math.max(0, stack.getUseDuration(player)));
        return stack;
    }

    private void assertFood(int food, float saturation) {
        assertEquals(food, player.getFoodData().getFoodLevel());
        assertEquals(saturation, player.getFoodData().getSaturationLevel());
    }

    @Test
    void rokakakaFoods() {
        // Golden: one of two is eaten, food and saturation reach 120, and resistance and haste are
        // given.
        assertEquals(1, eat(ModItems.GOLDEN_ROKAKAKA.get()).getCount());
        assertFood(120, 120);
        assertTrue(player.hasEffect(MobEffects.DAMAGE_RESISTANCE) && player.hasEffect(MobEffects.DIG_SPEED));

        player = newPlayer();
        assertEquals(1, eat(ModItems.ENCHANTED_GOLDEN_ROKAKAKA.get()).getCount());
        assertFood(4116, 4116);
        assertTrue(player.hasEffect(MobEffects.REGENERATION) && player.hasEffect(MobEffects.FIRE_RESISTANCE));

        player = newPlayer();
        ItemStack eternal = eat(ModItems.EVERLASTING_ENCHANTED_GOLDEN_ROKAKAKA.get());
        // The everlasting one keeps both items after eating and sets food and saturation to 20.
        // Using it again still gives CONSUME_PARTIAL without using one up.
        assertEquals(2, eternal.getCount());
        assertFood(20, 20);
        assertTrue(player.hasEffect(MobEffects.REGENERATION) && player.hasEffect(MobEffects.FIRE_RESISTANCE));
        assertEquals(InteractionResult.CONSUME_PARTIAL, eternal.use(level, player, InteractionHand.MAIN_HAND).getResult());
        assertEquals(2, eternal.getCount());

        player = newPlayer();
        assertEquals(1, eat(ModItems.ROKAKAKA.get()).getCount());
        assertFood(4, 2.4f);
        player = newPlayer();
        assertEquals(1, eat(ModItems.GILDED_ROKAKAKA.get()).getCount());
        assertFood(8, 8);
    }

    // Only the gilded and golden ones can be eaten on a full stomach.
    @Test
    void plainRokakakaNeedsHunger() {
        // The shared player is not starved here, so the plain one fails while the gilded one
        // starts being eaten.
        assertEquals(InteractionResult.FAIL, hold(new ItemStack(ModItems.ROKAKAKA.get())).use(level, player, InteractionHand.MAIN_HAND).getResult());
        hold(new ItemStack(ModItems.GILDED_ROKAKAKA.get())).use(level, player, InteractionHand.MAIN_HAND);
        assertTrue(player.isUsingItem());
    }
}
