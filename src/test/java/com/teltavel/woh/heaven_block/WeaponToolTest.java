/*
 * Tests the Hebium, Metalized Skeletal and Witherized swords, tools and paxels. It attacks mobs
 * and players and reads destroy speed, drop rights, enchantment levels, tooltips and durability
 * damage. Four blocks are built once per class, each needing the correct tool and tagged for axe,
 * shovel, hoe or nothing, so every tool is checked on blocks of its own type and on blocks outside
 * it. A helper places mobs at a set health along the x axis at z 2, so attacks and sweeps have
 * known positions.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Bogged;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.junit.jupiter.api.Test;

class WeaponToolTest extends ModTest {
    /**
     * Hebium tools report an infinite destroy speed on their own blocks.
     */
    private static final float INF = Float.POSITIVE_INFINITY;
    /**
     * Static, so the four blocks and their tag entries are made once and shared by every test in
     * the class.
     */
    private static final Block LOG = block(BlockTags.MINEABLE_WITH_AXE), SOIL = block(BlockTags.MINEABLE_WITH_SHOVEL),
            LEAVES = block(BlockTags.MINEABLE_WITH_HOE), PLAIN = block(null);

    private static Block block(TagKey<Block> tag) {
        // Hardness and blast resistance are 2 each.
        Block b = new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(2, 2));
        if (tag != null) tag.add(b);
        return b;
    }

    /**
     * Sets max health before health so values above 20 hold, places the mob at (x, 0, 2) and adds
     * it to the level so sweeps can find it.
     */
    private <T extends LivingEntity> T mob(T e, float health, double x) {
        e.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
        e.setHealth(health);
        e.setPos(x, 0, 2);
        level.addFreshEntity(e);
        return e;
    }

    /** Holds the tool and checks its speed and drops on each block; mines the first block and gives the stack back. */
    private ItemStack mine(Item tool, float speed, boolean correct, Block... blocks) {
        ItemStack stack = hold(new ItemStack(tool));
        for (Block b : blocks) {
            assertEquals(speed, player.getDestroySpeed(b.defaultBlockState()), tool + " speed");
            assertEquals(correct, player.hasCorrectToolForDrops(b.defaultBlockState()), tool + " drops");
        }
        // Only the first block is mined, so each call adds exactly one mining use to the stack.
        stack.mineBlock(level, blocks[0].defaultBlockState(), new BlockPos(0, 0, 0), player);
        return stack;
    }

    private int lvl(ItemStack stack, ResourceKey<Enchantment> key) {
        // Looks the enchantment up in the level's registry before reading its level on the stack.
        return EnchantmentHelper.getItemEnchantmentLevel(key.getOrThrow(level), stack);
    }

    @Test
    void hebiumSword() {
        ItemStack sword = hold(new ItemStack(ModItems.HEBIUM_SWORD.get()));
        EnderMan target = mob(new EnderMan(null, level), 1000, 0);
        ServerPlayer near = newPlayer();
        near.setPos(1, 0, 2);
        // Full attack strength, so the hit can sweep.
        player.attackStrengthTicker = 100;
        // A 1000-health enderman at x 0 drops to 0 and is removed, and the player standing at x 1
        // beside it dies too.
        player.attack(target);
        assertEquals(0, target.getHealth());
        assertTrue(target.isRemoved());
        assertEquals(0, near.getHealth());

        // Diavolo, placed at x 40, is hit into full power and removed with no custom name left.
        BattleBossEntity diavolo = mob(ModEntities.DIAVOLO.get().create(level), 1000, 40);
        player.attack(diavolo);
        assertTrue(diavolo.getPersistentData().getBoolean("fullPower"));
        assertTrue(diavolo.isRemoved());
        assertNull(diavolo.getCustomName(), "no revival in the final form");

        // After one tick the sword carries Sharpness 10 and Sweeping Edge 10, and 100 points of
        // wear leave no damage.
        tick(1);
        assertEquals(10, lvl(sword, Enchantments.SHARPNESS));
        assertEquals(10, lvl(sword, Enchantments.SWEEPING_EDGE));
        sword.hurtAndBreak(100, player, EquipmentSlot.MAINHAND);
        assertEquals(0, sword.getDamageValue());
    }

    // A weak hit kills the target only
    @Test
    void hebiumSwordWeakHitDoesNotSweep() {
        hold(new ItemStack(ModItems.HEBIUM_SWORD.get()));
        EnderMan target = mob(new EnderMan(null, level), 20, 0);
        EnderMan near = mob(new EnderMan(null, level), 20, 1);
        // The attack-strength ticker is never raised here: the target dies, but the neighbour at x
        // 1 keeps all 20 health.
        player.attack(target);
        assertFalse(target.isAlive());
        assertEquals(20, near.getHealth());
    }

    @Test
    void metalizedSword() {
        ItemStack sword = hold(new ItemStack(ModItems.METALIZED_SKELETAL_SWORD.get()));
        EnderMan mob = mob(new EnderMan(null, level), 100, 0);
        // An enderman at 100 takes 25, and the sword wears by 1.
        player.attack(mob);
        assertEquals(75, mob.getHealth(), 1e-3);
        assertEquals(1, sword.getDamageValue());
        ServerPlayer foe = newPlayer();
        foe.setPos(0, 0, -10);
        // With Sharpness 5, a player foe at 20 health drops to 3, a loss of 17.
        sword.enchant(Enchantments.SHARPNESS.getOrThrow(level), 5);
        player.attack(foe);
        assertEquals(3, foe.getHealth(), 1e-3);
        // A skeleton and a stray at 1000 health, placed at x 10 and 20, each die from one hit.
        LivingEntity[] kin = {new Skeleton(null, level), new Stray(null, level)};
        for (int i = 0; i < kin.length; i++) {
            player.attack(mob(kin[i], 1000, 10 * i + 10));
            assertFalse(kin[i].isAlive(), kin[i].getClass().getSimpleName());
        }
    }

    @Test
    void witherizedSword() {
        ItemStack sword = hold(new ItemStack(ModItems.WITHERIZED_DIAMOND_SWORD.get()));
        EnderMan mob = mob(new EnderMan(null, level), 1000, 0);
        player.attack(mob);
        // A 1000-health enderman loses 70.316, within 0.01, and the sword wears by 1.
        assertEquals(1000 - 70.316, mob.getHealth(), 1e-2);
        assertEquals(1, sword.getDamageValue());
        ServerPlayer foe = newPlayer();
        foe.getAttribute(Attributes.MAX_HEALTH).setBaseValue(100);
        foe.setHealth(100);
        foe.setPos(0, 0, -10);
        // A player foe at 100 health drops to 68, a loss of 32.
        player.attack(foe);
        assertEquals(68, foe.getHealth(), 1e-3);
        // Four skeleton kinds at 1000 health, placed at x 10 to 40, each die from one hit.
        LivingEntity[] kin = {new Skeleton(null, level), new Stray(null, level), new WitherSkeleton(null, level), new Bogged(null, level)};
        for (int i = 0; i < kin.length; i++) {
            player.attack(mob(kin[i], 1000, 10 * i + 10));
            assertFalse(kin[i].isAlive(), kin[i].getClass().getSimpleName());
        }

        // The Maximum Output line appears only once the flag is set.
        assertFalse(tooltip(sword).contains("Maximum Output"));
        ModHelper.putBooleanComponent(sword, "maximumOutput", true);
        assertTrue(tooltip(sword).contains("Maximum Output"));
        // With the flag set, a 1024-health enderman dies in one hit, and the sword's damage reads
        // 0 despite the earlier hits.
        EnderMan big = mob(new EnderMan(null, level), 1024, -20);
        player.attack(big);
        assertFalse(big.isAlive());
        assertEquals(0, sword.getDamageValue());
    }

    private List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void hebiumTools() {
        // Each Hebium tool mines its own blocks at infinite speed with drops, and the pickaxe also
        // covers the untagged block.
        ItemStack[] tools = {
                mine(ModItems.HEBIUM_PICKAXE.get(), INF, true, Blocks.OBSIDIAN, PLAIN),
                mine(ModItems.HEBIUM_AXE.get(), INF, true, LOG),
                mine(ModItems.HEBIUM_SHOVEL.get(), INF, true, SOIL),
                mine(ModItems.HEBIUM_HOE.get(), INF, true, LEAVES)};
        // Off their type, the Hebium tools fall to speed 12 and give no drops.
        mine(ModItems.HEBIUM_PICKAXE.get(), 12, false, LOG, SOIL);
        mine(ModItems.HEBIUM_AXE.get(), 12, false, Blocks.OBSIDIAN);
        mine(ModItems.HEBIUM_SHOVEL.get(), 12, false, LOG);
        mine(ModItems.HEBIUM_HOE.get(), 12, false, SOIL);
        // 100 points of wear leave each tool at 0 damage.
        for (ItemStack t : tools) {
            t.hurtAndBreak(100, player, EquipmentSlot.MAINHAND);
            assertEquals(0, t.getDamageValue(), t.toString());
        }
    }

    @Test
    void metalizedTools() {
        // Each tool mines its own blocks at 12, and the paxel reaches 30 across obsidian, logs and
        // soil.
        ItemStack[] tools = {
                mine(ModItems.METALIZED_SKELETAL_PICKAXE.get(), 12, true, Blocks.OBSIDIAN),
                mine(ModItems.METALIZED_SKELETAL_AXE.get(), 12, true, LOG),
                mine(ModItems.METALIZED_SKELETAL_SHOVEL.get(), 12, true, SOIL),
                mine(ModItems.METALIZED_SKELETAL_HOE.get(), 12, true, LEAVES),
                mine(ModItems.METALIZED_SKELETAL_PAXEL.get(), 30, true, Blocks.OBSIDIAN, LOG, SOIL)};
        // One mined block each gives damage 1.
        for (ItemStack t : tools) assertEquals(1, t.getDamageValue(), t.toString());
        // Off type, the pickaxe mines a log at 2 and the paxel mines leaves at 9, both without
        // drops.
        mine(ModItems.METALIZED_SKELETAL_PICKAXE.get(), 2, false, LOG);
        mine(ModItems.METALIZED_SKELETAL_PAXEL.get(), 9, false, LEAVES);
    }

    @Test
    void witherizedTools() {
        // Each Witherized tool mines its own blocks at 21; the paxel reaches 162 and also covers
        // leaves and the untagged block.
        ItemStack[] tools = {
                mine(ModItems.WITHERIZED_DIAMOND_PICKAXE.get(), 21, true, Blocks.OBSIDIAN, PLAIN),
                mine(ModItems.WITHERIZED_DIAMOND_AXE.get(), 21, true, LOG),
                mine(ModItems.WITHERIZED_DIAMOND_SHOVEL.get(), 21, true, SOIL),
                mine(ModItems.WITHERIZED_DIAMOND_HOE.get(), 21, true, LEAVES),
                mine(ModItems.WITHERIZED_DIAMOND_PAXEL.get(), 162, true, Blocks.OBSIDIAN, LOG, LEAVES, PLAIN)};
        for (ItemStack t : tools) assertEquals(1, t.getDamageValue(), t.toString());
        // Off type, the pickaxe and axe fall to 9 with no drops.
        mine(ModItems.WITHERIZED_DIAMOND_PICKAXE.get(), 9, false, LOG);
        mine(ModItems.WITHERIZED_DIAMOND_AXE.get(), 9, false, Blocks.OBSIDIAN);
        // With maximumOutput set and damage 5, the paxel mines obsidian at 65536, and mining
        // resets its damage to 0.
        ItemStack max = new ItemStack(ModItems.WITHERIZED_DIAMOND_PAXEL.get());
        ModHelper.putBooleanComponent(max, "maximumOutput", true);
        hold(max).setDamageValue(5);
        assertEquals(65536, player.getDestroySpeed(Blocks.OBSIDIAN.defaultBlockState()));
        max.mineBlock(level, Blocks.OBSIDIAN.defaultBlockState(), new BlockPos(0, 0, 0), player);
        assertEquals(0, max.getDamageValue());
    }

    @Test
    void hebiumPaxel() {
        // The Hebium paxel mines every tested block, reinforced deepslate included, at infinite
        // speed with drops, and takes no wear.
        ItemStack paxel = mine(ModItems.HEBIUM_PAXEL.get(), INF, true, Blocks.OBSIDIAN, Blocks.REINFORCED_DEEPSLATE, LOG, SOIL, LEAVES, PLAIN);
        paxel.hurtAndBreak(100, player, EquipmentSlot.MAINHAND);
        assertEquals(0, paxel.getDamageValue());
    }
}
