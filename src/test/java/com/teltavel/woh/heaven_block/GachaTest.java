/*
 * Checks the mod's gacha boxes. useBox uses one box from a held stack of two. It requires that one
 * item is used up, that exactly one "You got: <tier>" message appears, and that every new drop
 * belongs to that tier's set from boxes(). gachaBoxes also covers refusal while the off hand holds
 * something, and creative use. oddsMatchShiftTooltip compares tier frequencies over many uses with
 * the percentages the shift tooltip states.
 */
package com.teltavel.woh.heaven_block;

import static com.teltavel.woh.heaven_block.util.ModHelper.*;
import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.init.ModItems;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class GachaTest extends ModTest {
    /**
     * Tier names in the order that the per-tier sets in boxes() and the odds arrays use; a name's
     * index is its tier number.
     */
    private static final List<String> TIERS = List.of("Common", "Uncommon", "Rare", "Super Rare");

    /**
     * Flattens any mix of items, stacks and nested arrays into one set of items, so the ModHelper
     * groups can be passed as they are.
     */
    private static Set<Item> of(Object... parts) {
        Set<Item> set = new HashSet<>();
        for (Object p : parts) {
            if (p instanceof Object[] a) set.addAll(of(a));
            else set.add(p instanceof ItemStack s ? s.getItem() : (Item) p);
        }
        return set;
    }

    // Each box, with what it may drop (extra drops included) per tier it tells: Common, Uncommon, Rare, Super Rare.
    private static Map<Item, List<Set<Item>>> boxes() {
        Item ring = ModItems.OBA_HEBIUM_RING.get();
        // An empty set means that tier must never be rolled, because useBox requires a non-empty
        // drop that lies within the set.
        return Map.of(
                ModItems.GACHA_ITEM.get(), List.of(of(ModItems.MINI_COAL.get(), commonSet), of(uncommonSetOne), of(rareSetOne), of(extremeRareSetOne)),
                ModItems.GACHA_COMMON_ITEM.get(), List.of(of(commonSet), of(uncommonSetOne, uncommonSetTwo, uncommonSetThree, ModItems.METALIZED_SKELETAL_PAXEL.get()),
                        of(rareSetOne, rareSetTwo, ModItems.WITHERIZED_DIAMOND_PAXEL.get()), of(extremeRareSetOne, extremeRareSetTwo, ring)),
                ModItems.GACHA_UNCOMMON_ITEM.get(), List.of(of(Items.NETHERITE_BLOCK), of(uncommonSetOneAlt, uncommonSetTwo), of(rareSetOneAlt, rareSetTwo), of(extremeRareSetOne, ring)),
                ModItems.GACHA_RARE_ITEM.get(), List.of(of(), of(uncommonSetOneAltOfAlt, uncommonSetTwo), of(rareSetOneAltOfAlt, rareSetTwo, uncommonSetTwo), of(extremeRareSetOne, ring)),
                ModItems.GACHA_SUPER_RARE_ITEM.get(), List.of(of(), of(), of(rareSetStack, rareSetTwo, uncommonSetTwo), of(rareSetTwo, uncommonSetTwo, extremeRareSetOne, ring)));
    }

    /**
     * Drops recorded at or after index from, as a view of the full list.
     */
    private List<ItemStack> dropsSince(int from) {
        List<ItemStack> all = drops();
        return all.subList(from, all.size());
    }

    /** Uses one box of two in the main hand; checks one is used up, one rarity is told, and the drops are that tier's. */
    private int useBox(Item box, List<Set<Item>> tiers) {
        // Counts are taken before the use so only this use's drops and messages are checked.
        int d = drops().size(), m = player.messages.size();
        ItemStack stack = hold(new ItemStack(box, 2));
        stack.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, stack.getCount());
        List<String> told = player.messages.subList(m, player.messages.size()).stream().map(x -> text(x.text())).filter(s -> s.startsWith("You got: ")).toList();
        assertEquals(1, told.size());
        // substring(9) cuts the 9-character "You got: ". An unknown tier name gives -1, and
        // tiers.get then fails.
        int tier = TIERS.indexOf(told.get(0).substring(9));
        List<ItemStack> got = dropsSince(d);
        assertFalse(got.isEmpty());
        got.forEach(s -> assertTrue(tiers.get(tier).contains(s.getItem()), box + " " + told.get(0) + " dropped " + s.getItem()));
        return tier;
    }

    @Test
    void gachaBoxes() {
        player.setPos(100, 64, -50);
        boxes().forEach(this::useBox);
        // Every recorded drop lies as an item entity within a block of the player.
        assertEquals(drops().size(), level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(1)).size());
        // One sound command per box, five in all.
        assertEquals(5, commands().size());
        assertTrue(commands().stream().allMatch(c -> c.contains("playsound")));

        // Anything in the off hand, here an arrow, makes every box return CONSUME_PARTIAL without
        // using itself, dropping anything or sending a message.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.ARROW));
        int d = drops().size(), m = player.messages.size();
        boxes().keySet().forEach(box -> {
            ItemStack stack = hold(new ItemStack(box, 2));
            assertEquals(InteractionResult.CONSUME_PARTIAL, stack.use(level, player, InteractionHand.MAIN_HAND).getResult());
            assertEquals(2, stack.getCount());
        });
        assertEquals(d, drops().size());
        assertEquals(m, player.messages.size());

        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        // In creative mode a use keeps both boxes but still drops, giving at least five new drops
        // for the five boxes.
        player.setGameMode(GameType.CREATIVE);
        boxes().keySet().forEach(box -> {
            ItemStack stack = hold(new ItemStack(box, 2));
            stack.use(level, player, InteractionHand.MAIN_HAND);
            assertEquals(2, stack.getCount());
        });
        assertTrue(drops().size() >= d + 5);
    }

    // The tiers drawn over many uses match the shift tooltip's odds, one roll per use; enough uses that one point off fails.
    @Test
    void oddsMatchShiftTooltip() {
        int uses = 200_000;
        Pattern odds = Pattern.compile("\\s*(\\d+\\.\\d+)% (.+)");
        boxes().forEach((box, tiers) -> {
            // The odds show only with shift held. Screen.setShiftDown is global and is cleared
            // again after parsing.
            assertTrue(tooltip(box).stream().noneMatch(l -> l.contains("%")));
            Screen.setShiftDown(true);
            double[] stated = new double[4];
            for (String line : tooltip(box)) {
                Matcher m = odds.matcher(line);
                // A line such as "12.50% Rare" sets stated[2] = 0.125; other lines are ignored.
                if (m.matches()) stated[TIERS.indexOf(m.group(2))] = Double.parseDouble(m.group(1)) / 100;
            }
            Screen.setShiftDown(false);
            assertEquals(1, Arrays.stream(stated).sum(), 1e-9, box.toString());
            int[] n = new int[4];
            for (int i = 0; i < uses; i++) {
                // Server, level and player are replaced every 10 uses, so each group of ten uses
                // runs in a new world with a new player.
                if (i % 10 == 0) {
                    server = new MinecraftServer();
                    level = server.overworld();
                    player = newPlayer();
                }
                n[useBox(box, tiers)]++;
            }
            // The tolerance is 6 standard errors of a proportion; for example, stated 0.5 over
            // 200,000 uses allows about 0.0067.
            for (int t = 0; t < 4; t++)
                assertEquals(stated[t], n[t] / (double) uses, 6 * Math.sqrt(stated[t] * (1 - stated[t]) / uses), box + " " + TIERS.get(t));
            // For the basic box, Rare and Super Rare together must come to 4.25% within 1.5
            // points.
            if (box == ModItems.GACHA_ITEM.get()) assertEquals(0.0425, (n[2] + n[3]) / (double) uses, 0.015);
        });
    }

    /**
     * Plain-text tooltip lines with the normal flag; the global shift state decides whether odds
     * lines appear.
     */
    private List<String> tooltip(Item box) {
        return new ItemStack(box).getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream().map(ModTest::text).toList();
    }
}
