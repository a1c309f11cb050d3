/*
 * Boots the heaven_block mod in Forge: the constructor wires every event handler and deferred
 * registry before the game loads any content, and a listener then files the registered items and
 * blocks into creative tabs. Game-wide handlers go on the Forge bus. These cover sword, paxel, mob
 * and ability events, bow and armor effects, entity handlers and a ring handler. Registries, setup
 * and tab building go on the mod's own event bus, taken from the loading context. The tab listener
 * runs once for each tab being built and picks items by comparing against vanilla tabs or the
 * mod's own tab, so one block can appear in several tabs. A nested client-only subscriber adds
 * custom item properties at client setup.
 */
package com.teltavel.woh.heaven_block;

import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.init.ModItemGroups;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;
import com.teltavel.woh.heaven_block.item.armor.HebiumArmorItem;
import com.teltavel.woh.heaven_block.item.armor.MetalizedSkeletalArmorItem;
import com.teltavel.woh.heaven_block.item.armor.WitherizedDiamondArmorItem;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem;
import com.teltavel.woh.heaven_block.item.weapon.range.MetalizedSkeletalBowItem;
import com.teltavel.woh.heaven_block.item.weapon.range.WitherizedDiamondBowItem;
import com.teltavel.woh.heaven_block.util.ModCustomEvents;
import com.teltavel.woh.heaven_block.util.ModEntityEvents;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.vanilla_addition.item.init.VanillaAdditionItems;
import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("heaven_block")
@Mod.EventBusSubscriber(modid = HeavenBlockMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class HeavenBlockMod {
    public static final String MOD_ID = "heaven_block";
    private static final String[] theUnrelatedString = {
            "Author: Example Author (AKA ExampleDev)",
            "CurseForge Profile: https://profiles.example/members/example_dev",
            "ModRinth Profile: https://profiles.example/user/ExampleDev",
            "Minecraft Account UUID (in 2025): 00000000-0000-0000-0000-000000000000",
            "YouTube Channel: videos.example/@ExampleDev || videos.example/channel/EXAMPLE_CHANNEL_ID",
            "Software used: IntelliJ Idea Community 2025.1.1.1"
    };
    private static final Logger LOGGER = LogUtils.getLogger();

    public static HeavenBlockMod instance;
    /**
     * Forge creates the mod through this constructor and passes the loading context, whose event
     * bus carries lifecycle and registry events for this mod alone. Deferred registries and
     * listeners have to be attached here, before the loader fires those events, or their entries
     * would not exist when the rest of the game asks for them.
     */
    public HeavenBlockMod(FMLJavaModLoadingContext modEventContext) {
        IEventBus modEventBus = modEventContext.getModEventBus();
        // A method reference bound to this instance listens on the mod bus without needing
        // @SubscribeEvent.
        modEventBus.addListener(this::commonSetup);
        // Registering an object subscribes its non-static @SubscribeEvent methods to the game-wide
        // Forge bus. Each line below creates one fresh handler object and registers it the same
        // way, so any state a handler keeps in its fields lives in that single object.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new ModCustomEvents.SwordUtils());
        MinecraftForge.EVENT_BUS.register(new ModCustomEvents.PaxelUtils());
        MinecraftForge.EVENT_BUS.register(new ModCustomEvents.playerBehindEvents());
        MinecraftForge.EVENT_BUS.register(new ModCustomEvents.mobEvents());
        MinecraftForge.EVENT_BUS.register(new ModCustomEvents.abilitiesHandler());
        MinecraftForge.EVENT_BUS.register(new MetalizedSkeletalBowItem.skeletalAbilityHandler());
        MinecraftForge.EVENT_BUS.register(new WitherizedDiamondBowItem.witherizedAbilityHandler());
        MinecraftForge.EVENT_BUS.register(new MetalizedSkeletalArmorItem.skeletalAbilityHandler());
        MinecraftForge.EVENT_BUS.register(new WitherizedDiamondArmorItem.witherizedAbilityHandler());
        MinecraftForge.EVENT_BUS.register(new HebiumArmorItem.hebiumArmorAbilityHandler());
        MinecraftForge.EVENT_BUS.register(new ModEntityEvents.ArmorGuardianEventHandler());
        MinecraftForge.EVENT_BUS.register(new ModEntityEvents.SwordGuardianEventHandler());
        MinecraftForge.EVENT_BUS.register(new ModEntityEvents.ToolBossEventHandler());
        MinecraftForge.EVENT_BUS.register(new ModEntityEvents.BattleBossEventHandler());
        MinecraftForge.EVENT_BUS.register(new ModEntityEvents.additionalMobEventHandler());
        //The above ones are the entity-specific event handlers, named after the entities they handle
        MinecraftForge.EVENT_BUS.register(new ObaHebiumRingItem.ObaHebun());
        // Each register call hands a deferred registry to the mod bus so its entries are created
        // when the registry event fires. ModItemGroups comes first because addCreative later
        // resolves HEAVENLY_REALM from it, and every get() in addCreative depends on these
        // registries having run.
        ModItemGroups.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModEntities.register(modEventBus);
        ModSounds.register(modEventBus);
        // The paxels shown in TOOLS_AND_UTILITIES come from this separate registry, so it has to
        // be attached to the same bus as the mod's own items.
        VanillaAdditionItems.register(modEventBus);
        // Tab contents are built after the registries are filled, which is why the get() calls
        // inside addCreative can resolve their entries.
        modEventBus.addListener(this::addCreative);
        // A COMMON config applies on both client and server, and Forge loads it from the spec
        // given here.
        modEventContext.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    /**
     * Called once for each creative tab being filled. Each if block tests the tab in the event
     * against one tab, and the order of the accept calls is the order the entries show in that
     * tab. Entries backed by an item are passed directly or through asItem(). Block entries go
     * through asItem(), which gives the item form of the block, so each listed block needs a
     * matching block item registered.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The key comparison uses ==, which works here because the vanilla tab keys are single
        // shared constants.
        if(event.getTabKey() == CreativeModeTabs.COMBAT) {
            event.accept(ModItems.FULL_NETHERITE_SET.get().asItem());
            event.accept(ModItems.ARMOR_GIFT.get().asItem());
            event.accept(ModItems.COMBAT_CANE.get());
            event.accept(ModItems.METALIZED_SKELETAL_SWORD.get());
            event.accept(ModItems.METALIZED_SKELETAL_BOW.get());
            event.accept(ModItems.METALIZED_SKELETAL_HELMET.get().asItem());
            event.accept(ModItems.METALIZED_SKELETAL_CHESTPLATE.get().asItem());
            event.accept(ModItems.METALIZED_SKELETAL_LEGGINGS.get().asItem());
            event.accept(ModItems.METALIZED_SKELETAL_BOOTS.get().asItem());
            event.accept(ModItems.WITHERIZED_DIAMOND_SWORD.get());
            event.accept(ModItems.WITHERIZED_DIAMOND_BOW.get());
            event.accept(ModItems.WITHERIZED_DIAMOND_HELMET.get().asItem());
            event.accept(ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get().asItem());
            event.accept(ModItems.WITHERIZED_DIAMOND_LEGGINGS.get().asItem());
            event.accept(ModItems.WITHERIZED_DIAMOND_BOOTS.get().asItem());
            event.accept(ModItems.HEBIUM_SWORD.get());
            event.accept(ModItems.HEBIUM_HELMET.get().asItem());
            event.accept(ModItems.HEBIUM_CHESTPLATE.get().asItem());
            event.accept(ModItems.HEBIUM_LEGGINGS.get().asItem());
            event.accept(ModItems.HEBIUM_BOOTS.get().asItem());
        }
        // The rokakaka variants are listed in tier order, from plain to everlasting, so they sit
        // together in the food tab.
        if(event.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
            event.accept(ModItems.ROKAKAKA.get().asItem());
            event.accept(ModItems.GILDED_ROKAKAKA.get().asItem());
            event.accept(ModItems.GOLDEN_ROKAKAKA.get().asItem());
            event.accept(ModItems.ENCHANTED_GOLDEN_ROKAKAKA.get().asItem());
            event.accept(ModItems.EVERLASTING_ENCHANTED_GOLDEN_ROKAKAKA.get().asItem());
        }
        // The compressed, obsidian and artificial bedrock blocks listed here are listed again
        // under BUILDING_BLOCKS. Each tab keeps its own list, so repeating an entry across tabs is
        // allowed, while the bits, dust, chunks, nuggets and ingots are listed here alone.
        if(event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(ModItems.MINI_COAL.get().asItem());
            event.accept(ModItems.METALIZED_SKELETAL_INGOT.get().asItem());
            event.accept(ModItems.WITHERIZED_DIAMOND_INGOT.get().asItem());
            event.accept(ModItems.SUPER_AJA.get().asItem());
            event.accept(ModItems.STONEMASK.get().asItem());
            event.accept(ModItems.DEATH_STAR_ITEM.get().asItem());
            event.accept(ModItems.ARMOR_TROPHY.get().asItem());
            event.accept(ModItems.SWORD_TROPHY.get().asItem());
            event.accept(ModItems.SOUL_CORE_THAWNE.get().asItem());
            event.accept(ModItems.SOUL_CORE_DIAVOLO.get().asItem());
            event.accept(ModBlocks.COAL_SUPER_DENSE.get().asItem());
            event.accept(ModBlocks.COMPRESSED_IRON.get().asItem());
            event.accept(ModBlocks.COMPRESSED_EMERALD.get().asItem());
            event.accept(ModBlocks.COMPRESSED_DIAMOND.get().asItem());
            event.accept(ModBlocks.COMPRESSED_NETHERITE.get().asItem());
            event.accept(ModBlocks.HARDENED_OBSIDIAN.get().asItem());
            event.accept(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED.get().asItem());
            event.accept(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_PLUS.get().asItem());
            event.accept(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_OVER_PLUS.get().asItem());
            event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK.get().asItem());
            event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED.get().asItem());
            event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED_DOUBLE.get().asItem());
            event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED_HIGHLY.get().asItem());
            // Plain item entries such as the bedrock bit, dust, chunk, nugget and ingot are passed
            // straight from get(), with no asItem() step. They are placed between the block
            // entries so the tab reads as a crafting progression.
            event.accept(ModItems.ARTIFICIAL_BEDROCK_BIT.get());
            event.accept(ModItems.ARTIFICIAL_BEDROCK_DUST.get());
            event.accept(ModItems.ARTIFICIAL_BEDROCK_CHUNK.get());
            event.accept(ModItems.ARTIFICIAL_BEDROCK_NUGGET.get());
            event.accept(ModItems.ARTIFICIAL_BEDROCK_INGOT.get());
            event.accept(ModBlocks.ARTIFICIAL_BEDROCK.get().asItem());
            event.accept(ModBlocks.ARTIFICIAL_BEDROCK_HIGH_QUALITY.get().asItem());
            event.accept(ModItems.ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT.get());
            event.accept(ModBlocks.RAW_HEBIUM_BLOCK.get().asItem());
            event.accept(ModItems.HEBIUM_INGOT.get().asItem());
            event.accept(ModItems.SUPREME_STICK.get().asItem());
            event.accept(ModBlocks.HEBIUM_BLOCK.get().asItem());
        }
        // For example, COAL_SUPER_DENSE is accepted once above for INGREDIENTS and once here for
        // BUILDING_BLOCKS. It shows in both tabs because each call happens in a separate run of
        // this method, for a different tab.
        if(event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
            event.accept(ModBlocks.COAL_SUPER_DENSE.get().asItem());
            event.accept(ModBlocks.COMPRESSED_IRON.get().asItem());
            event.accept(ModBlocks.COMPRESSED_EMERALD.get().asItem());
            event.accept(ModBlocks.COMPRESSED_DIAMOND.get().asItem());
            event.accept(ModBlocks.COMPRESSED_NETHERITE.get().asItem());
            event.accept(ModBlocks.SHRINE_GUARDIAN.get().asItem());
            event.accept(ModBlocks.SHRINE_BOSS.get().asItem());
            event.accept(ModBlocks.HARDENED_OBSIDIAN.get().asItem());
            event.accept(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED.get().asItem());
            event.accept(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_PLUS.get().asItem());
            event.accept(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_OVER_PLUS.get().asItem());
            event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK.get().asItem());
            event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED.get().asItem());
            event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED_DOUBLE.get().asItem());
            event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED_HIGHLY.get().asItem());
            event.accept(ModBlocks.ARTIFICIAL_BEDROCK.get().asItem());
            event.accept(ModBlocks.ARTIFICIAL_BEDROCK_HIGH_QUALITY.get().asItem());
            event.accept(ModBlocks.RAW_HEBIUM_BLOCK.get().asItem());
            event.accept(ModBlocks.HEBIUM_BLOCK.get().asItem());
        }
        // The two shrine blocks appear both here and in BUILDING_BLOCKS.
        if(event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(ModBlocks.SHRINE_GUARDIAN.get().asItem());
            event.accept(ModBlocks.SHRINE_BOSS.get().asItem());
        }
        // Spawn egg registry entries are already items, so they are accepted directly from get().
        if(event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            event.accept(ModItems.ABEL_SPAWN_EGG.get());
            event.accept(ModItems.SCAR_SPAWN_EGG.get());
            event.accept(ModItems.THAWNE_SPAWN_EGG.get());
            event.accept(ModItems.DIAVOLO_SPAWN_EGG.get());
        }
        // Paxels from the vanilla-addition registry come first, then the mod's own tool sets,
        // grouped by material, then the gacha items.
        if(event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(VanillaAdditionItems.WOODEN_PAXEL.get().asItem());
            event.accept(VanillaAdditionItems.STONE_PAXEL.get().asItem());
            event.accept(VanillaAdditionItems.IRON_PAXEL.get().asItem());
            event.accept(VanillaAdditionItems.DIAMOND_PAXEL.get().asItem());
            event.accept(VanillaAdditionItems.GOLDEN_PAXEL.get().asItem());
            event.accept(VanillaAdditionItems.NETHERITE_PAXEL.get().asItem());
            event.accept(ModItems.SUPER_AJA.get().asItem());
            event.accept(ModItems.STONEMASK.get().asItem());
            event.accept(ModItems.STONEMASK_AJA.get().asItem());
            event.accept(ModItems.BLOOD_DROPLET.get().asItem());
            event.accept(ModItems.METALIZED_SKELETAL_AXE.get().asItem());
            event.accept(ModItems.METALIZED_SKELETAL_PICKAXE.get().asItem());
            event.accept(ModItems.METALIZED_SKELETAL_SHOVEL.get().asItem());
            event.accept(ModItems.METALIZED_SKELETAL_HOE.get().asItem());
            event.accept(ModItems.METALIZED_SKELETAL_PAXEL.get().asItem());
            event.accept(ModItems.WITHERIZED_DIAMOND_AXE.get().asItem());
            event.accept(ModItems.WITHERIZED_DIAMOND_PICKAXE.get().asItem());
            event.accept(ModItems.WITHERIZED_DIAMOND_SHOVEL.get().asItem());
            event.accept(ModItems.WITHERIZED_DIAMOND_HOE.get().asItem());
            event.accept(ModItems.WITHERIZED_DIAMOND_PAXEL.get().asItem());
            event.accept(ModItems.HEBIUM_AXE.get().asItem());
            event.accept(ModItems.HEBIUM_PICKAXE.get().asItem());
            event.accept(ModItems.HEBIUM_SHOVEL.get().asItem());
            event.accept(ModItems.HEBIUM_HOE.get().asItem());
            event.accept(ModItems.HEBIUM_PAXEL.get().asItem());
            event.accept(ModItems.GACHA_ITEM.get().asItem());
            event.accept(ModItems.GACHA_COMMON_ITEM.get().asItem());
            event.accept(ModItems.GACHA_UNCOMMON_ITEM.get().asItem());
            event.accept(ModItems.GACHA_RARE_ITEM.get().asItem());
            event.accept(ModItems.GACHA_SUPER_RARE_ITEM.get().asItem());
        }
        // The mod's own tab is matched by comparing the tab object against the registered tab,
        // rather than by key. get() here needs ModItemGroups to be registered, which the
        // constructor does first.
        if (event.getTab() == ModItemGroups.HEAVENLY_REALM.get()) {
            // The barrier item is the first entry in the mod's own tab.
            event.accept(Items.BARRIER);
            //Witherized Diamond gear flagged for maximum output
            ItemStack WoD_sword_obtainable_NBT = new ItemStack(ModItems.WITHERIZED_DIAMOND_SWORD.get());
            ItemStack WoD_helmet_obtainable_NBT = new ItemStack(ModItems.WITHERIZED_DIAMOND_HELMET.get());
            ItemStack WoD_chestplate_obtainable_NBT = new ItemStack(ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get());
            ItemStack WoD_leggings_obtainable_NBT = new ItemStack(ModItems.WITHERIZED_DIAMOND_LEGGINGS.get());
            ItemStack WoD_boots_obtainable_NBT = new ItemStack(ModItems.WITHERIZED_DIAMOND_BOOTS.get());
            ItemStack WoD_paxel_obtainable_NBT = new ItemStack(ModItems.WITHERIZED_DIAMOND_PAXEL.get());
            ItemStack WoD_bow_obtainable_NBT = new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get());
            // All seven stacks receive the same key and value. The writes come before the accept
            // calls below, so the tab lists the stacks already carrying the flag.
            ModHelper.putBooleanComponent(WoD_sword_obtainable_NBT, "maximumOutput", true);
            ModHelper.putBooleanComponent(WoD_helmet_obtainable_NBT, "maximumOutput", true);
            ModHelper.putBooleanComponent(WoD_chestplate_obtainable_NBT, "maximumOutput", true);
            ModHelper.putBooleanComponent(WoD_leggings_obtainable_NBT, "maximumOutput", true);
            ModHelper.putBooleanComponent(WoD_boots_obtainable_NBT, "maximumOutput", true);
            ModHelper.putBooleanComponent(WoD_paxel_obtainable_NBT, "maximumOutput", true);
            ModHelper.putBooleanComponent(WoD_bow_obtainable_NBT, "maximumOutput", true);
            // Passing a prepared ItemStack instead of an Item keeps whatever putBooleanComponent
            // wrote on the entry shown in the tab.
            event.accept(WoD_sword_obtainable_NBT);
            event.accept(WoD_helmet_obtainable_NBT);
            event.accept(WoD_chestplate_obtainable_NBT);
            event.accept(WoD_leggings_obtainable_NBT);
            event.accept(WoD_boots_obtainable_NBT);
            event.accept(WoD_paxel_obtainable_NBT);
            event.accept(WoD_bow_obtainable_NBT);
            // The ring is added only in the mod's own tab and nowhere else in this method.
            event.accept(ModItems.OBA_HEBIUM_RING.get().asItem());
        }
    }
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    /**
     * Dist.CLIENT means this subscriber is loaded only on the client, so client-side item property
     * code never runs on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Client setup fires after the registries are filled, so the items this helper works
            // on already exist when it runs.
            ModHelper.addCustomItemProperties();
        }
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class LoadCompleteEvent {
        @SubscribeEvent
        public static void onLoadComplete(FMLLoadCompleteEvent event) {
        }
    }
}
