/*
 * Tests the Oba Hebium ring's on/off toggle, and how an activated ring in the inventory exempts
 * its owner from the Witherized set's death cancel and from Diavolo's max-health strike. It also
 * tests a ring center stone held in the main hand, which makes attacks on the player fail. The
 * ring's activated flag is a boolean component on the stack. The ring's shared list of player keys
 * catches up only on the next tick, so tests tick before checking that list or any effect that
 * depends on it.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem.ObaHebun;
import com.teltavel.woh.heaven_block.util.ModHelper;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class RingTest extends ModTest {
    /** A fresh player of the given health, in the Witherized full set if asked, with an activated ring in the bag if asked. */
    private void freshPlayer(float health, boolean witherized, boolean ring) {
        player = newPlayer();
        // Max health is set before health so a value above 20 is kept.
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
        player.setHealth(health);
        if (witherized) {
            // Armor slots 0 to 3 run from boots to helmet.
            player.getInventory().armor.set(0, new ItemStack(ModItems.WITHERIZED_DIAMOND_BOOTS.get()));
            player.getInventory().armor.set(1, new ItemStack(ModItems.WITHERIZED_DIAMOND_LEGGINGS.get()));
            player.getInventory().armor.set(2, new ItemStack(ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get()));
            player.getInventory().armor.set(3, new ItemStack(ModItems.WITHERIZED_DIAMOND_HELMET.get()));
        }
        if (ring) {
            ItemStack stack = new ItemStack(ModItems.OBA_HEBIUM_RING.get());
            ModHelper.putBooleanComponent(stack, "ring_activated", true);
            // Slot 9 is in the main inventory, past the hotbar, so the ring counts without being
            // held.
            player.getInventory().items.set(9, stack);
        }
        // One tick lets the activated-ring list pick up this player before any hurt is dealt.
        tick(1);
    }

    @Test
    void obaHebiumRing() {
        ItemStack ring = hold(new ItemStack(ModItems.OBA_HEBIUM_RING.get()));
        // The ring_on item property reads the stack's activated flag as 1 or 0.
        var ringOn = ItemProperties.getProperty(ring, ResourceLocation.withDefaultNamespace("ring_on"));
        String key = ObaHebun.playerKey(player);
        // The first use turns the ring on and reports SUCCESS; the shared list only holds the key
        // after the next tick.
        assertEquals(InteractionResult.SUCCESS, ring.use(level, player, InteractionHand.MAIN_HAND).getResult());
        assertTrue(ModHelper.getBooleanComponent(ring, "ring_activated"));
        assertEquals(1, ringOn.call(ring, null, player, 0));
        tick(1);
        assertTrue(ObaHebun.getPlayersActivatedRing().contains(key));

        // A second use turns it off, and the next tick drops the key from the list.
        ring.use(level, player, InteractionHand.MAIN_HAND);
        assertFalse(ModHelper.getBooleanComponent(ring, "ring_activated"));
        assertEquals(0, ringOn.call(ring, null, player, 0));
        tick(1);
        assertFalse(ObaHebun.getPlayersActivatedRing().contains(key));
    }

    // The Witherized full set halves hurt, opens its hRTR window and cancels death, except for a wearer with the ring on.
    @Test
    void ringOnPassesWitherizedFullSetBy() {
        for (boolean ring : new boolean[]{false, true}) {
            // Each pass builds a new player, so one pass's death or hRTR value cannot reach the
            // other; without the ring hRTR reads 19, with it 0.
            freshPlayer(20, true, ring);
            player.hurt(level.damageSources().genericKill(), 1000);
            assertEquals(!ring, player.isAlive());
            assertEquals(ring ? 0 : 19, player.getPersistentData().getInt("hRTR"));
        }
    }

    // Diavolo's strike clamps max health to 20, except for a player with the ring on.
    @Test
    void ringOnPassesDiavoloStrikeBy() {
        for (boolean ring : new boolean[]{false, true}) {
            freshPlayer(40, false, ring);
            // A new Diavolo strikes in each pass: a base max health of 40 drops to 20 without the
            // ring and stays 40 with it.
            ModEntities.DIAVOLO.get().create(level).doHurtTarget(player);
            assertEquals(ring ? 40 : 20, player.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
        }
    }

    @Test
    void ringPowerSourceCancelsAttacks() {
        Skeleton skeleton = new Skeleton(null, level);
        // With the center stone in the main hand the skeleton's attack fails and health stays at
        // 20.
        hold(new ItemStack(ModItems.RING_CENTER_STONE.get()));
        assertFalse(skeleton.doHurtTarget(player));
        assertEquals(20, player.getHealth());
        // Moving the stone to the off hand and emptying the main hand lets the same attack land,
        // so only the main hand counts.
        player.setItemInHand(InteractionHand.OFF_HAND, player.getMainHandItem());
        hold(ItemStack.EMPTY);
        assertTrue(skeleton.doHurtTarget(player));
        assertTrue(player.getHealth() < 20);
    }
}
