/*
 * Checks the three mod armor sets on server players: damage cut per piece and per full set,
 * enchantments and buffs applied by wearing, and the rules that cancel or soften death. DIED
 * collects each LivingDeathEvent that reaches its listener, and survived counts a player as alive
 * only when it is alive and absent from that set. Worn pieces go into armor slots 0 to 3 through
 * wear, and most numbers below are traced from the health left after a genericKill hit.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.junit.jupiter.api.Test;

class ArmorTest extends ModTest {
    /** The deaths that no handler canceled. */
    private static final Set<Entity> DIED = ConcurrentHashMap.newKeySet();

    static {
        // Registered once, in a static block, with default priority and without receiving canceled
        // events; the set is never cleared, so an entity stays recorded once it has died.
        MinecraftForge.EVENT_BUS.addListener((LivingDeathEvent e) -> DIED.add(e.getEntity()));
    }

    private static boolean survived(ServerPlayer p) {
        // isAlive alone misses a death whose health was restored after the event; the set alone
        // misses a player with zero health that never fired it.
        return p.isAlive() && !DIED.contains(p);
    }

    private static Item[] hebium() {
        // Order is boots, leggings, chestplate, helmet, matching armor slots 0 to 3; the other two
        // sets follow it too.
        return new Item[]{ModItems.HEBIUM_BOOTS.get(), ModItems.HEBIUM_LEGGINGS.get(), ModItems.HEBIUM_CHESTPLATE.get(), ModItems.HEBIUM_HELMET.get()};
    }

    private static Item[] metalized() {
        return new Item[]{ModItems.METALIZED_SKELETAL_BOOTS.get(), ModItems.METALIZED_SKELETAL_LEGGINGS.get(), ModItems.METALIZED_SKELETAL_CHESTPLATE.get(), ModItems.METALIZED_SKELETAL_HELMET.get()};
    }

    private static Item[] witherized() {
        return new Item[]{ModItems.WITHERIZED_DIAMOND_BOOTS.get(), ModItems.WITHERIZED_DIAMOND_LEGGINGS.get(), ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(), ModItems.WITHERIZED_DIAMOND_HELMET.get()};
    }

    private ItemStack[] wear(ServerPlayer p, Item[] set) {
        ItemStack[] stacks = new ItemStack[4];
        // Slot i gets a new stack of set[i], replacing what was there; the returned array lets
        // tests work on the exact worn stacks.
        for (int i = 0; i < 4; i++) p.getInventory().armor.set(i, stacks[i] = new ItemStack(set[i]));
        return stacks;
    }

    private DamageSource kill() {
        // The generic kill source that /kill uses.
        return level.damageSources().genericKill();
    }

    private int lvl(ItemStack stack, ResourceKey<Enchantment> key) {
        // The key is resolved through the level's registries; an absent enchantment gives 0.
        return EnchantmentHelper.getItemEnchantmentLevel(key.getOrThrow(level), stack);
    }

    /** Each piece alone, on a fresh player: a hit of 10 leaves `left` health. */
    private void assertPieceCut(Item[] set, boolean max, float left) {
        // A new player per piece keeps health, hurt cooldown and other pieces from carrying over;
        // left 19 means the hit cost 1, left 11 means it cost 9.
        for (int i = 0; i < 4; i++) {
            ServerPlayer p = newPlayer();
            ItemStack piece = new ItemStack(set[i]);
            // maximumOutput is set before the piece is worn.
            if (max) ModHelper.putBooleanComponent(piece, "maximumOutput", true);
            p.getInventory().armor.set(i, piece);
            p.hurt(kill(), 10);
            assertEquals(left, p.getHealth(), 1e-3, set[i] + (max ? " maximumOutput" : ""));
        }
    }

    @Test
    void hebiumArmor() {
        // 19 left: each lone Hebium piece lets a tenth of the hit through.
        assertPieceCut(hebium(), false, 19);
        ItemStack[] set = wear(player, hebium());
        // Damage the helmet and drop food to 5 first, so the later checks show repair and refill.
        set[3].setDamageValue(5);
        player.getFoodData().setFoodLevel(5);
        // Two ticks let the worn set apply its enchantments, repair, food and effects.
        tick(2);
        assertEquals(10, lvl(set[3], Enchantments.PROTECTION));
        assertEquals(3, lvl(set[3], Enchantments.RESPIRATION));
        assertEquals(10, lvl(set[2], Enchantments.THORNS));
        assertEquals(5, lvl(set[1], Enchantments.SWIFT_SNEAK));
        assertEquals(2, lvl(set[0], Enchantments.FROST_WALKER));
        assertEquals(0, set[3].getDamageValue());
        // A 100-point hurtAndBreak still leaves damage 0, so the chestplate loses no durability.
        set[2].hurtAndBreak(100, player, EquipmentSlot.CHEST);
        assertEquals(0, set[2].getDamageValue());
        assertTrue(player.hasEffect(MobEffects.NIGHT_VISION));
        assertEquals(20, player.getFoodData().getFoodLevel());
        assertTrue(player.hasEffect(MobEffects.MOVEMENT_SPEED));
        assertEquals(11, player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE).getBaseValue());
        assertTrue(player.getAbilities().mayfly);
        // The full set refuses even a 1000 hit, so hurt returns false and health stays at 20.
        assertFalse(player.hurt(kill(), 1000));
        assertEquals(20, player.getHealth());
        // A direct die call with no damage is canceled too, so the player never enters DIED.
        player.die(kill());
        assertTrue(survived(player));
    }

    // Taking pieces off ends their buffs and the flight
    // Each Hebium piece cuts in turn, so two pieces leave a hundredth
    @Test
    void hebiumPieceCutsStack() {
        player.getInventory().armor.set(3, new ItemStack(ModItems.HEBIUM_HELMET.get()));
        player.getInventory().armor.set(2, new ItemStack(ModItems.HEBIUM_CHESTPLATE.get()));
        player.hurt(kill(), 10);
        // 10 × 0.1 × 0.1 = 0.1 taken, leaving 19.9.
        assertEquals(19.9f, player.getHealth(), 1e-3);
    }

    @Test
    void hebiumBuffsEndWhenTakenOff() {
        wear(player, hebium());
        tick(2);
        // Remove helmet (slot 3) and boots (slot 0), then one tick for the buffs to be withdrawn.
        player.getInventory().armor.set(3, ItemStack.EMPTY);
        player.getInventory().armor.set(0, ItemStack.EMPTY);
        tick(1);
        assertFalse(player.hasEffect(MobEffects.NIGHT_VISION));
        assertFalse(player.getAbilities().mayfly);
        // 4.5 is the vanilla player block reach, so the base value of 11 is reset fully.
        assertEquals(4.5, player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE).getBaseValue());
    }

    @Test
    void metalizedArmor() {
        // 11 left: each lone metalized piece lets 9 of 10 through, a ×0.9 cut.
        assertPieceCut(metalized(), false, 11);
        ItemStack[] set = wear(player, metalized());
        // Start from Protection 4, Fire Protection 3 and Unbreaking 3 so the checks show which
        // levels the set raises.
        set[3].enchant(Enchantments.PROTECTION.getOrThrow(level), 4);
        set[3].enchant(Enchantments.FIRE_PROTECTION.getOrThrow(level), 3);
        set[0].enchant(Enchantments.UNBREAKING.getOrThrow(level), 3);
        player.setHealth(10);
        // Over 40 ticks health goes from 10 to 11, and Protection and Unbreaking rise to 5 while
        // Fire Protection stays 3.
        tick(40);
        assertEquals(5, lvl(set[3], Enchantments.PROTECTION));
        assertEquals(3, lvl(set[3], Enchantments.FIRE_PROTECTION));
        assertEquals(5, lvl(set[0], Enchantments.UNBREAKING));
        assertEquals(11, player.getHealth(), 1e-3);
    }

    // Full set: ×0.8 after the pieces, 10..100 rounded down to tens; a lethal hit at full health leaves 1
    @Test
    void metalizedFullSetRoundsAndSavesFromOneShot() {
        wear(player, metalized());
        // 15 × 0.9^4 = 9.8415 after the pieces, × 0.8 = 7.8732, below 10 so not rounded.
        player.hurt(kill(), 15);
        assertEquals(20 - 7.8732, player.getHealth(), 1e-3);
        // Clearing the hurt cooldown lets the next hit land at once.
        player.invulnerableTime = 0;
        // 25 × 0.6561 × 0.8 = 13.122, rounded down to 10.
        player.hurt(kill(), 25);
        assertEquals(20 - 7.8732 - 10, player.getHealth(), 1e-3);
        ServerPlayer full = newPlayer();
        wear(full, metalized());
        // full is fresh and at full health, so the 1000 hit leaves it at 1.
        full.hurt(kill(), 1000);
        assertTrue(survived(full));
        assertEquals(1, full.getHealth());
        player.invulnerableTime = 0;
        // player is at about 2.13 health, not full, so the same hit kills it.
        player.hurt(kill(), 1000);
        assertFalse(survived(player));
    }

    @Test
    void witherizedArmor() {
        // Lone pieces cut to 0.7 (13 left); with maximumOutput the cut is 0.63 (13.7 left).
        assertPieceCut(witherized(), false, 13);
        assertPieceCut(witherized(), true, 13.7f);
        wear(player, witherized());
        player.hurt(kill(), 10);
        // 10 × 0.7^4 = 2.401, halved by the full set to 1.2005.
        assertEquals(20 - 1.2005, player.getHealth(), 1e-3);
        // 29 rather than vanilla's 20 after a hit.
        assertEquals(29, player.invulnerableTime);
        player.invulnerableTime = 0;
        // Even with invulnerableTime cleared the set refuses a hit this soon; 19 more ticks end
        // that.
        assertFalse(player.hurt(kill(), 10));
        tick(19);
        assertTrue(player.hurt(kill(), 10));

        ServerPlayer ringed = newPlayer();
        wear(ringed, witherized());
        ItemStack ring = new ItemStack(ModItems.OBA_HEBIUM_RING.get());
        ringed.setItemInHand(InteractionHand.MAIN_HAND, ring);
        // One use turns the ring on: the halving is skipped (2.401 taken), a hit lands right after
        // clearing invulnerableTime, and a lethal hit is no longer survived.
        ring.use(level, ringed, InteractionHand.MAIN_HAND);
        ringed.hurt(kill(), 10);
        assertEquals(20 - 2.401, ringed.getHealth(), 1e-3);
        ringed.invulnerableTime = 0;
        assertTrue(ringed.hurt(kill(), 10));
        ringed.invulnerableTime = 0;
        ringed.hurt(kill(), 1000);
        assertFalse(survived(ringed));
    }

    // The M and W death rules read the health their own wearer had when last attacked, not another wearer's
    @Test
    void preHitHealthIsEachWearersOwn() {
        // Per set: a is hit at full health, then b at 5; a's death must use a's own pre-hit health
        // of 20.
        for (Item[] set : List.of(metalized(), witherized())) {
            ServerPlayer a = newPlayer(), b = newPlayer();
            wear(a, set);
            wear(b, set);
            a.hurt(kill(), 1);
            b.setHealth(5);
            b.hurt(kill(), 1);
            // A direct die with a's pre-hit health of 20 keeps a at 1.
            a.die(kill());
            assertTrue(survived(a));
            assertEquals(1, a.getHealth(), set[0].toString());
        }
    }

    private boolean lethalHit(int health) {
        // Twenty ticks first so an earlier hit's cooldown cannot absorb the 1000.
        tick(20);
        player.setHealth(health);
        player.hurt(kill(), 1000);
        return survived(player);
    }

    // Full set: a wearer above a quarter health is kept at 1; else death is canceled once, then the cooldown runs 3600 ticks
    @Test
    void witherizedDeathCanceledOnceThenCoolsDown() {
        wear(player, witherized());
        // 8 is above a quarter of 20, so the wearer is kept at 1 and the once-only cancel is not
        // spent.
        assertTrue(lethalHit(8));
        assertEquals(1, player.getHealth());
        assertFalse(player.getPersistentData().getBoolean("canceledTheDeath"));
        // 5 is not above a quarter, so the cancel is spent: a message, a totem-use command and at
        // least 7 health.
        assertTrue(lethalHit(5));
        assertTrue(messages().contains("Death nullified! It is now on cooldown"));
        assertTrue(commands().stream().anyMatch(c -> c.contains("item.totem.use")));
        assertTrue(player.getHealth() >= 7);
        // The ready message must not appear before the 3600th tick after the cancel, and must
        // appear on it.
        tick(3599);
        assertFalse(messages().contains("Death nullification is ready"));
        tick(1);
        assertTrue(messages().contains("Death nullification is ready"));
        // Ready again, the cancel works once more; the next lethal hit at 5 kills, since the
        // cooldown restarted.
        assertTrue(lethalHit(5));
        assertFalse(lethalHit(5));
    }
}
