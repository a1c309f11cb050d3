/*
 * Drives the mask and spin items through their use action on a server player, then checks the
 * persistent-data flags, health, food, effects and held droplets they leave. Each test starts from
 * the base class's player at 20 health. Helpers swap in a new player with a set max health and
 * vampire flag, fill the off hand with droplets, and use an item from the main hand. Before a use,
 * the tests set the day time, an overhead block or the helmet slot to pick which branch of a mask
 * runs. The block is removed again so later uses see open sky.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class MaskTest extends ModTest {
    /**
     * Flags such as isVampire and isUltimateLifeForm are written to and read from the player's
     * persistent tag, so this is where the items' changes show up.
     */
    private CompoundTag data() {
        return player.getPersistentData();
    }

    /**
     * Clears the hurt cooldown after each use so that damage from the next use in the same test is
     * not swallowed by invulnerability frames.
     */
    private InteractionResult use(Item item) {
        InteractionResult result = hold(new ItemStack(item)).use(level, player, InteractionHand.MAIN_HAND).getResult();
        player.invulnerableTime = 0;
        return result;
    }

    /**
     * Replaces the player rather than resetting it, so flags and effects from an earlier step do
     * not carry over; max health is set before health so a value above 20 is not clamped.
     */
    private void freshPlayer(double health, boolean vampire) {
        player = newPlayer();
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
        player.setHealth((float) health);
        data().putBoolean("isVampire", vampire);
    }

    /**
     * Droplets sit in the off hand because use() puts the mask in the main hand.
     */
    private void droplets(int n) {
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.BLOOD_DROPLET.get(), n));
    }

    @Test
    void stoneMask() {
        // A hidden regeneration effect is added so the check below can show that the first use
        // clears every effect.
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0, false, false));
        droplets(3);
        // The first use turns the player: from 20 health, 19 damage leaves 1, food and saturation
        // drop to 0, and one of the three droplets is spent.
        use(ModItems.STONEMASK.get());
        assertTrue(data().getBoolean("isVampire"));
        assertTrue(player.getActiveEffects().isEmpty());
        assertEquals(0, player.getFoodData().getFoodLevel());
        assertEquals(0, player.getFoodData().getSaturationLevel());
        assertEquals(1, player.getHealth());
        assertEquals(2, player.getOffhandItem().getCount());

        // A second use by an already turned player costs one more droplet and leaves 11 of 20
        // health.
        player.setHealth(20);
        use(ModItems.STONEMASK.get());
        assertEquals(11, player.getHealth());
        assertEquals(1, player.getOffhandItem().getCount());
    }

    // No droplet: nothing happens. Health 19 or less: not turned, and the 19 damage still comes.
    @Test
    void stoneMaskNeedsDropletAndHealth() {
        // The off hand is empty, so there is no droplet: the flag stays false and health stays at
        // 20.
        use(ModItems.STONEMASK.get());
        assertFalse(data().getBoolean("isVampire"));
        assertEquals(20, player.getHealth());

        droplets(1);
        // 19 health minus the 19 damage leaves nothing, so the player dies instead of turning.
        player.setHealth(19);
        use(ModItems.STONEMASK.get());
        assertFalse(data().getBoolean("isVampire"));
        assertFalse(player.isAlive());
    }

    @Test
    void stoneMaskWithAja() {
        level.setDayTime(6000);
        // At time 6000 a vampire at 40 health turns, and 40 minus 19 leaves 21.
        freshPlayer(40, true);
        use(ModItems.STONEMASK_AJA.get());
        assertTrue(data().getBoolean("isUltimateLifeForm"));
        assertEquals(21, player.getHealth());

        // A player who is not a vampire is not turned and ends at 20 health, not the 60 it began
        // with.
        freshPlayer(60, false);
        use(ModItems.STONEMASK_AJA.get());
        assertFalse(data().getBoolean("isUltimateLifeForm"));
        assertEquals(20, player.getHealth());
    }

    // A vampire turns only by day, under open sky, bareheaded, and with over 4 health left after the 19 damage.
    @Test
    void ajaNeedsSunSkyBareHeadAndHealth() {
        // Time 18000 fails the day check: nothing happens and health stays at 40.
        level.setDayTime(18000);
        freshPlayer(40, true);
        use(ModItems.STONEMASK_AJA.get());
        assertFalse(data().getBoolean("isUltimateLifeForm"));
        assertEquals(40, player.getHealth());

        level.setDayTime(6000);
        freshPlayer(40, true);
        // Armor slot 3 is the head slot, so a worn helmet blocks the change.
        player.getInventory().armor.set(3, new ItemStack(ModItems.METALIZED_SKELETAL_HELMET.get()));
        use(ModItems.STONEMASK_AJA.get());
        assertFalse(data().getBoolean("isUltimateLifeForm"));

        freshPlayer(40, true);
        // Obsidian overhead takes away the open sky and health stays at 40; the block is then
        // removed so the next case sees sky again.
        level.setBlockAndUpdate(new BlockPos(0, 10, 0), Blocks.OBSIDIAN.defaultBlockState());
        use(ModItems.STONEMASK_AJA.get());
        assertFalse(data().getBoolean("isUltimateLifeForm"));
        assertEquals(40, player.getHealth());
        level.setBlockAndUpdate(new BlockPos(0, 10, 0), Blocks.AIR.defaultBlockState());

        // At 20 health the 19 damage leaves 1, which is not over 4, so there is no ultimate form
        // and the player keeps 1 health.
        freshPlayer(20, true);
        use(ModItems.STONEMASK_AJA.get());
        assertFalse(data().getBoolean("isUltimateLifeForm"));
        assertEquals(1, player.getHealth());
    }

    @Test
    void creativeMasks() {
        // Night and a helmet would each fail the survival mask, yet the creative masks grant both
        // flags and take no health.
        level.setDayTime(18000);
        player.getInventory().armor.set(3, new ItemStack(ModItems.METALIZED_SKELETAL_HELMET.get()));
        use(ModItems.CREATIVE_STONEMASK_AJA.get());
        assertTrue(data().getBoolean("isUltimateLifeForm"));
        use(ModItems.CREATIVE_STONEMASK.get());
        assertTrue(data().getBoolean("isVampire"));
        assertEquals(20, player.getHealth());
    }

    @Test
    void spinningHebium() {
        // Sneaking alone returns PASS and grants nothing.
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.PASS, use(ModItems.SPINNING_HEBIUM.get()));
        assertFalse(data().getBoolean("isAdvancedGoldenSpinUser"));

        player.setShiftKeyDown(false);
        // The averageSpinUser flag alone, without sneaking, also returns PASS.
        data().putBoolean("averageSpinUser", true);
        assertEquals(InteractionResult.PASS, use(ModItems.SPINNING_HEBIUM.get()));
        assertFalse(data().getBoolean("isAdvancedGoldenSpinUser"));

        // Both together grant the advanced flag and clear averageSpinUser.
        player.setShiftKeyDown(true);
        use(ModItems.SPINNING_HEBIUM.get());
        assertTrue(data().getBoolean("isAdvancedGoldenSpinUser"));
        assertFalse(data().getBoolean("averageSpinUser"));

        // The creative item grants the flag to a fresh player who neither has the prior flag nor
        // sneaks.
        player = newPlayer();
        use(ModItems.CREATIVE_SPINNING_HEBIUM.get());
        assertTrue(data().getBoolean("isAdvancedGoldenSpinUser"));
    }
}
