/*
 * Checks what loading the mod through the host Loader produces. It covers the mod instance and
 * common config, registered items, blocks with matching block items, the four entity types with
 * default attributes, and sound events. It also covers a Forge event handler, creative tab
 * contents, client item properties for bows and the ring, and the files the data run writes. Tab
 * contents are compared as registry ids, with a "+max" suffix for stacks carrying the
 * maximumOutput flag, so maxed copies count as separate entries.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.entity.custom.living.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.init.ModItemGroups;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.vanilla_addition.item.init.VanillaAdditionItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import host.Loader;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest extends ModTest {
    private static final ResourceLocation REALM = ResourceLocation.fromNamespaceAndPath("heaven_block", "heavenly_realm");

    /**
     * Registry id of the item, with "+max" added when the stack's maximumOutput boolean component
     * is set, so the maxed witherized gear differs from the plain one in id lists.
     */
    private static String id(ItemStack s) {
        return ForgeRegistries.ITEMS.getKey(s.getItem()) + (ModHelper.getBooleanComponent(s, "maximumOutput") ? "+max" : "");
    }

    /**
     * Maps stacks to ids, keeping their order so lists can be compared in order.
     */
    private static List<String> ids(List<ItemStack> stacks) {
        return stacks.stream().map(LoadingTest::id).toList();
    }

    /**
     * Wraps each item in a one-item stack first.
     */
    private static List<String> ids(Item... items) {
        return ids(Arrays.stream(items).map(ItemStack::new).toList());
    }

    /**
     * Looks up the client property under the minecraft namespace and calls it with no level and
     * seed 0. The entity may be null, as some pull checks pass.
     */
    private static float prop(ItemStack stack, String name, LivingEntity living) {
        return ItemProperties.getProperty(stack, ResourceLocation.withDefaultNamespace(name)).call(stack, null, living, 0);
    }

    @Test
    void modLoads() {
        assertEquals(HeavenBlockMod.MOD_ID, Loader.modId);
        assertInstanceOf(HeavenBlockMod.class, Loader.mod);
        // The COMMON config registered during loading must be this mod's Config.SPEC itself.
        assertSame(Config.SPEC, Loader.context.configs.get(ModConfig.Type.COMMON));
        // Every entry in the mod's item register resolves through the global registry to the very
        // same object.
        for (RegistryObject<Item> o : ModItems.ITEMS.getEntries()) assertSame(o.get(), ForgeRegistries.ITEMS.getValue(o.getId()));
        // There are 19 blocks. Each is registered under the same id as a BlockItem whose block is
        // that block and which its asItem returns.
        assertEquals(19, ModBlocks.BLOCKS.getEntries().size());
        for (RegistryObject<Block> o : ModBlocks.BLOCKS.getEntries()) {
            assertSame(o.get(), ForgeRegistries.BLOCKS.getValue(o.getId()));
            BlockItem item = assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(o.getId()));
            assertSame(o.get(), item.getBlock());
            assertSame(item, o.get().asItem());
        }
        List<EntityType<?>> types = List.of(ModEntities.ABEL.get(), ModEntities.SCAR.get(), ModEntities.THAWNE.get(), ModEntities.DIAVOLO.get());
        for (EntityType<?> t : types) {
            assertNotNull(ForgeRegistries.ENTITY_TYPES.getKey(t));
            assertTrue(DefaultAttributes.hasSupplier(t));
        }
        // Exactly 4 entity types and 10 sound events are in the registries, so nothing beyond
        // these is registered in this run.
        assertEquals(4, ForgeRegistries.ENTITY_TYPES.getValues().size());
        assertEquals(10, ForgeRegistries.SOUND_EVENTS.getValues().size());
        assertSame(ModItemGroups.HEAVENLY_REALM.get(), ForgeRegistries.get(Registries.CREATIVE_MODE_TAB).getValue(REALM));
        // Paxels for all six vanilla materials sit under the minecraft namespace, and the
        // netherite one is the VanillaAdditionItems object.
        for (String p : List.of("wooden", "stone", "iron", "golden", "diamond", "netherite"))
            assertNotNull(ForgeRegistries.ITEMS.getValue(ResourceLocation.withDefaultNamespace(p + "_paxel")), p);
        assertSame(VanillaAdditionItems.NETHERITE_PAXEL.get(), ForgeRegistries.ITEMS.getValue(ResourceLocation.withDefaultNamespace("netherite_paxel")));
        // a Forge-bus handler runs: Scar's hurt is capped
        SwordGuardianEntity scar = ModEntities.SCAR.get().create(level);
        level.addFreshEntity(scar);
        scar.hurt(level.damageSources().genericKill(), 100);
        // A genericKill of 100 costs exactly 30, the same cap the guardian test sees.
        assertEquals(scar.getMaxHealth() - 30, scar.getHealth(), 0.01);
    }

    @Test
    void creativeTabs() {
        ResourceKey<CreativeModeTab> realm = ResourceKey.create(Registries.CREATIVE_MODE_TAB, REALM);
        // The first tab the Loader recorded content for is the mod's own tab.
        assertEquals(realm, Loader.TABS.keySet().iterator().next());
        List<ItemStack> display = new ArrayList<>();
        ModItemGroups.HEAVENLY_REALM.get().buildContents(display::add);
        // Expected realm tab: the 80 display items, then a barrier, seven witherized diamond
        // pieces with maximumOutput set, and the ring, making 89 entries in this order.
        List<String> expected = new ArrayList<>(ids(display));
        expected.add("minecraft:barrier");
        for (String w : List.of("sword", "helmet", "chestplate", "leggings", "boots", "paxel", "bow")) expected.add("heaven_block:witherized_diamond_" + w + "+max");
        expected.add("heaven_block:oba_hebium_ring");
        assertEquals(80, display.size());
        assertEquals(expected, ids(Loader.TABS.get(realm)));
        // Exactly these eight tabs receive content from the mod.
        assertEquals(Set.of(realm, CreativeModeTabs.COMBAT, CreativeModeTabs.FOOD_AND_DRINKS, CreativeModeTabs.INGREDIENTS, CreativeModeTabs.BUILDING_BLOCKS,
                CreativeModeTabs.FUNCTIONAL_BLOCKS, CreativeModeTabs.SPAWN_EGGS, CreativeModeTabs.TOOLS_AND_UTILITIES), Loader.TABS.keySet());
        assertEquals(ids(ModItems.ABEL_SPAWN_EGG.get(), ModItems.SCAR_SPAWN_EGG.get(), ModItems.THAWNE_SPAWN_EGG.get(), ModItems.DIAVOLO_SPAWN_EGG.get()),
                ids(Loader.TABS.get(CreativeModeTabs.SPAWN_EGGS)));
        assertEquals(ids(ModBlocks.SHRINE_GUARDIAN.get().asItem(), ModBlocks.SHRINE_BOSS.get().asItem()), ids(Loader.TABS.get(CreativeModeTabs.FUNCTIONAL_BLOCKS)));
        assertEquals(ids(ModItems.ROKAKAKA.get(), ModItems.GILDED_ROKAKAKA.get(), ModItems.GOLDEN_ROKAKAKA.get(), ModItems.ENCHANTED_GOLDEN_ROKAKAKA.get(),
                ModItems.EVERLASTING_ENCHANTED_GOLDEN_ROKAKAKA.get()), ids(Loader.TABS.get(CreativeModeTabs.FOOD_AND_DRINKS)));
        // Building blocks holds the 19 block items, compared as sets so order does not matter.
        assertEquals(ModBlocks.BLOCKS.getEntries().stream().map(o -> id(new ItemStack(o.get()))).collect(Collectors.toSet()),
                Set.copyOf(ids(Loader.TABS.get(CreativeModeTabs.BUILDING_BLOCKS))));
        List<String> combat = ids(Loader.TABS.get(CreativeModeTabs.COMBAT));
        // Combat, ingredients and tools are checked by size (20, 35 and 30) and by a few sample
        // members.
        assertEquals(20, combat.size());
        assertTrue(combat.containsAll(ids(ModItems.COMBAT_CANE.get(), ModItems.FULL_NETHERITE_SET.get(), ModItems.HEBIUM_BOOTS.get(), ModItems.WITHERIZED_DIAMOND_BOW.get())));
        List<String> ingredients = ids(Loader.TABS.get(CreativeModeTabs.INGREDIENTS));
        assertEquals(35, ingredients.size());
        assertTrue(ingredients.containsAll(ids(ModItems.MINI_COAL.get(), ModBlocks.COAL_SUPER_DENSE.get().asItem(), ModItems.SOUL_CORE_DIAVOLO.get())));
        List<String> tools = ids(Loader.TABS.get(CreativeModeTabs.TOOLS_AND_UTILITIES));
        assertEquals(30, tools.size());
        assertTrue(tools.containsAll(ids(VanillaAdditionItems.WOODEN_PAXEL.get(), VanillaAdditionItems.NETHERITE_PAXEL.get(), ModItems.GACHA_SUPER_RARE_ITEM.get())));
        // No tab was given an empty stack.
        assertTrue(Loader.TABS.values().stream().flatMap(List::stream).noneMatch(ItemStack::isEmpty));
    }

    @Test
    void clientItemProperties() {
        ItemStack bow = hold(new ItemStack(ModItems.METALIZED_SKELETAL_BOW.get()));
        // Four arrows in slot 1 give the bow ammunition, so using it starts drawing.
        player.getInventory().items.set(1, new ItemStack(Items.ARROW, 4));
        // Before use both properties read 0, and pull does so also with no entity.
        assertEquals(0f, prop(bow, "pulling", player));
        assertEquals(0f, prop(bow, "pull", null));
        bow.use(level, player, InteractionHand.MAIN_HAND);
        tick(5);
        assertEquals(1f, prop(bow, "pulling", player));
        // Pull reads 0.5 after 5 ticks of drawing and 0.75 after 10. Releasing resets both pulling
        // and pull to 0.
        assertEquals(0.5f, prop(bow, "pull", player), 1e-4);
        tick(5);
        assertEquals(0.75f, prop(bow, "pull", player), 1e-4);
        player.releaseUsingItem();
        assertEquals(0f, prop(bow, "pulling", player));
        assertEquals(0f, prop(bow, "pull", player));

        ItemStack wBow = new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get());
        assertEquals(0f, prop(wBow, "pull", player));
        // With maximumOutput set, the witherized bow reports full pull 1 even with no entity and
        // no drawing.
        ModHelper.putBooleanComponent(wBow, "maximumOutput", true);
        assertEquals(1f, prop(wBow, "pull", null));

        ItemStack ring = hold(new ItemStack(ModItems.OBA_HEBIUM_RING.get()));
        assertEquals(0f, prop(ring, "ring_on", player));
        // Each use toggles ring_on between 1 and 0.
        ring.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1f, prop(ring, "ring_on", player));
        ring.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(0f, prop(ring, "ring_on", player));
    }

    /**
     * Collects every double-quoted string in the file and skips the first, the JSON key ahead of
     * the entries. It is used on tag files whose entries are plain strings.
     */
    private static List<String> values(Path file) throws Exception {
        Matcher m = Pattern.compile("\"([^\"]+)\"").matcher(Files.readString(file));
        List<String> found = new ArrayList<>();
        while (m.find()) found.add(m.group(1));
        return found.subList(1, found.size());
    }

    @Test
    void dataRun(@TempDir Path out) throws Exception {
        // The data run writes its generated assets and data into the temporary directory.
        Loader.runData(out);
        Function<Block, String> key = b -> ForgeRegistries.BLOCKS.getKey(b).toString();
        List<String> blocks = ModBlocks.BLOCKS.getEntries().stream().map(o -> key.apply(o.get())).toList();
        // Every mod block is in the pickaxe-mineable tag.
        assertEquals(Set.copyOf(blocks), Set.copyOf(values(out.resolve("data/minecraft/tags/block/mineable/pickaxe.json"))));
        // The witherized tier tag lists the four hardened obsidian blocks plus the metalized
        // skeletal tag, marked by "#". That tag in turn holds only the vanilla diamond-tool tag.
        assertEquals(Set.of(key.apply(ModBlocks.HARDENED_OBSIDIAN.get()), key.apply(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED.get()),
                        key.apply(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_PLUS.get()), key.apply(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_OVER_PLUS.get()),
                        "#heaven_block:needs_metalized_skeletal_tool"),
                Set.copyOf(values(out.resolve("data/heaven_block/tags/block/needs_witherized_diamond_tool.json"))));
        assertEquals(List.of("#minecraft:needs_diamond_tool"), values(out.resolve("data/heaven_block/tags/block/needs_metalized_skeletal_tool.json")));
        for (RegistryObject<Block> o : ModBlocks.BLOCKS.getEntries()) {
            String json = Files.readString(out.resolve("data/heaven_block/loot_table/blocks/" + o.getId().getPath() + ".json"));
            // Splitting on "rolls" yields one more piece than there are occurrences, so this
            // asserts exactly one pool. That pool's entry must name the block's id.
            assertEquals(1, json.split("\"rolls\"").length - 1, o.getId().toString());
            assertTrue(json.contains("\"name\": \"" + o.getId() + "\""), o.getId().toString());
        }
        try (var loot = Files.list(out.resolve("data/heaven_block/loot_table/blocks"))) {
            // Exactly one loot table file per block, 19 in all.
            assertEquals(19, loot.count());
        }
        for (String egg : List.of("abel", "scar", "thawne", "diavolo")) {
            Path model = out.resolve("assets/heaven_block/models/item/" + egg + "_spawn_egg.json");
            // The regex keeps only the "parent" value, and each spawn egg model must use the
            // vanilla spawn egg template.
            assertEquals("minecraft:item/template_spawn_egg", Files.readString(model).replaceAll("(?s).*\"parent\": \"([^\"]+)\".*", "$1"));
        }
    }
}
