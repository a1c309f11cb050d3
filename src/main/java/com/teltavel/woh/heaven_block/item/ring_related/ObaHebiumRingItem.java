/*
 * A single-stack ring whose use toggles a ring_activated boolean on the stack, plus a nested tick
 * handler that mirrors that state into a shared list of player keys. At the end of each player
 * tick the handler scans the inventory for this ring with the flag on and adds or removes the
 * player's key, so the list holds each such player at most once. The handler is an instance
 * method, so only a registered instance of ObaHebun keeps the list current.
 */
package com.teltavel.woh.heaven_block.item.ring_related;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.item.armor.HebiumArmorItem;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ObaHebiumRingItem extends Item {
    public ObaHebiumRingItem() {
        super(new Properties().stacksTo(1).fireResistant().rarity(Rarity.EPIC));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        // Each use flips the flag, so two uses in a row leave it as it was; the stack is kept and
        // SUCCESS returned.
        ModHelper.putBooleanComponent(itemstack, "ring_activated", !ModHelper.getBooleanComponent(itemstack, "ring_activated"));
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemstack);
    }

    public static class ObaHebun {
        /**
         * Static and synchronized because tick events update it and getPlayersActivatedRing hands
         * it out; it stores string keys, not Player objects.
         */
        private static final List<String> playersActivatedRing = Collections.synchronizedList(new ArrayList<String>());

        public static String playerKey(Player player) {
            // Reuses the hebium armor handler's key so both features name a player the same way.
            return HebiumArmorItem.hebiumArmorAbilityHandler.playerKey(player);
        }

        public static List<String> getPlayersActivatedRing() {
            // Returns the live list, not a copy; iterating it needs a synchronized block on the
            // list, as Collections.synchronizedList requires.
            return playersActivatedRing;
        }

        public static boolean ringOn(Player player) {
            // True if any stack in the main inventory, armor or offhand is this ring with the flag
            // on; a ring in a container or on the ground does not count.
            return player.getInventory().hasAnyMatching(stack -> stack.getItem() == ModItems.OBA_HEBIUM_RING.get() && ModHelper.getBooleanComponent(stack, "ring_activated"));
        }

        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onPlayerUpdate(TickEvent.PlayerTickEvent event) {
            // The event fires in both START and END phases; keeping only END runs the check once
            // per tick.
            if (event.phase != TickEvent.Phase.END) return;
            String key = playerKey(event.player);
            // Removing an absent key does nothing, and the contains check stops a second copy of a
            // key being added.
            if (!ringOn(event.player)) playersActivatedRing.remove(key);
            else if (!playersActivatedRing.contains(key)) playersActivatedRing.add(key);
        }
    }
}
