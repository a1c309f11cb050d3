/*
 * Tests the bows, the combat cane and the six vanilla-addition paxels by using them on a server
 * player, then reading arrows, health, destroy speed, drop rights, tooltip lines and durability
 * damage. Tags are filled with newly made blocks that need the correct tool, so the axe and shovel
 * cases do not rely on vanilla blocks. One table gives each paxel's expected destroy speed and
 * drives both paxel tests.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.vanilla_addition.item.init.VanillaAdditionItems;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class RangedAndPaxelTest extends ModTest {
    /**
     * Each call makes a new block that needs the right tool for drops and adds it to the tag,
     * giving a block only that tool type mines.
     */
    private static BlockState tagged(net.minecraft.tags.TagKey<Block> tag) {
        Block block = new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
        tag.add(block);
        return block.defaultBlockState();
    }

    /**
     * Expected destroy speed per paxel: golden is fastest at 12, above netherite at 9. Map.of has
     * no fixed iteration order, so no check may depend on one paxel running before another.
     */
    private static Map<Item, Float> paxelSpeeds() {
        return Map.of(VanillaAdditionItems.WOODEN_PAXEL.get(), 2f, VanillaAdditionItems.STONE_PAXEL.get(), 4f, VanillaAdditionItems.IRON_PAXEL.get(), 6f,
                VanillaAdditionItems.GOLDEN_PAXEL.get(), 12f, VanillaAdditionItems.DIAMOND_PAXEL.get(), 8f, VanillaAdditionItems.NETHERITE_PAXEL.get(), 9f);
    }

    @Test
    void bows() {
        // Eight arrows in inventory slot 9 supply all three shots.
        player.getInventory().items.set(9, new ItemStack(Items.ARROW, 8));
        // The third stack is the same Witherized bow with maximumOutput set, to compare against
        // the plain one.
        ItemStack skeletal = new ItemStack(ModItems.METALIZED_SKELETAL_BOW.get()), witherized = new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get()),
                flagged = new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get());
        ModHelper.putBooleanComponent(flagged, "maximumOutput", true);
        int shot = 0;
        for (ItemStack bow : List.of(skeletal, witherized, flagged)) {
            hold(bow).use(level, player, InteractionHand.MAIN_HAND);
            // Twenty ticks of drawing before release gives a full draw.
            tick(20);
            player.releaseUsingItem();
            List<Arrow> arrows = level.getEntitiesOfClass(Arrow.class, player.getBoundingBox().inflate(3));
            // Arrows near the player pile up across the loop, so after the n-th shot there are n.
            assertEquals(++shot, arrows.size());
            assertSame(player, arrows.get(shot - 1).getOwner());
        }
        // Each ordinary bow wears by 1 per shot and the maximumOutput bow not at all; only that
        // bow shows the Maximum Output tooltip line.
        assertEquals(1, skeletal.getDamageValue());
        assertEquals(1, witherized.getDamageValue());
        assertEquals(0, flagged.getDamageValue());
        assertTrue(flagged.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream().anyMatch(l -> text(l).equals("Maximum Output")));
        assertTrue(witherized.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream().noneMatch(l -> text(l).equals("Maximum Output")));
    }

    @Test
    void combatCaneAndPaxels() {
        Skeleton target = new Skeleton(null, level);
        ItemStack cane = hold(new ItemStack(ModItems.COMBAT_CANE.get()));
        // A high attack-strength ticker makes the hit full strength.
        player.attackStrengthTicker = 100;
        player.attack(target);
        // The skeleton starts at 20, so the cane deals 6 and wears by 1.
        assertEquals(14, target.getHealth());
        assertEquals(1, cane.getDamageValue());

        BlockState axe = tagged(BlockTags.MINEABLE_WITH_AXE), shovel = tagged(BlockTags.MINEABLE_WITH_SHOVEL);
        paxelSpeeds().forEach((paxel, speed) -> {
            ItemStack stack = hold(new ItemStack(paxel));
            // The diamond block, the axe-tagged block and the shovel-tagged block all mine at the
            // paxel's listed speed.
            for (BlockState state : List.of(Blocks.DIAMOND_BLOCK.defaultBlockState(), axe, shovel))
                assertEquals(speed, player.getDestroySpeed(state), paxel.toString());
            // A beacon mines at the base speed of 1 with every paxel.
            assertEquals(1, player.getDestroySpeed(Blocks.BEACON.defaultBlockState()));
            assertTrue(player.hasCorrectToolForDrops(axe) && player.hasCorrectToolForDrops(shovel), paxel.toString());
            // they wear: 1 a mined block, 2 a hit
            stack.mineBlock(level, Blocks.DIAMOND_BLOCK.defaultBlockState(), new BlockPos(0, 0, 0), player);
            player.attack(new Skeleton(null, level));
            assertEquals(3, stack.getDamageValue(), paxel.toString());
        });
    }

    // Drops need the tier: iron for diamond blocks, diamond for obsidian; blocks no paxel tool mines give none.
    @Test
    void paxelDropsFollowTier() {
        // Iron is index 0, so indexOf above 0 picks only diamond and netherite for obsidian. For
        // example, iron drops diamond blocks but not obsidian, and golden, at -1, drops neither.
        List<Item> ironUp = List.of(VanillaAdditionItems.IRON_PAXEL.get(), VanillaAdditionItems.DIAMOND_PAXEL.get(), VanillaAdditionItems.NETHERITE_PAXEL.get());
        // A block only a hoe mines, which no paxel covers.
        BlockState hoeOnly = tagged(BlockTags.MINEABLE_WITH_HOE);
        paxelSpeeds().keySet().forEach(paxel -> {
            hold(new ItemStack(paxel));
            assertEquals(ironUp.contains(paxel), player.hasCorrectToolForDrops(Blocks.DIAMOND_BLOCK.defaultBlockState()), paxel.toString());
            assertEquals(ironUp.indexOf(paxel) > 0, player.hasCorrectToolForDrops(Blocks.OBSIDIAN.defaultBlockState()), paxel.toString());
            assertFalse(player.hasCorrectToolForDrops(hoeOnly), paxel.toString());
        });
    }
}
