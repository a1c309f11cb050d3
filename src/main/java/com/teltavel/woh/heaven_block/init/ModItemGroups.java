/*
 * Registers one creative-mode tab for the heaven_block mod through Forge's deferred registration
 * and fills it with the mod's items and block items in a fixed order. Nothing is built when the
 * class loads. The tab builder runs only after register() hooks the deferred register onto the mod
 * event bus and the creative-tab registry event fires. The icon and contents read ModItems and
 * ModBlocks entries inside lambdas, so those registries must also be registered before the tab is
 * opened.
 */
package com.teltavel.woh.heaven_block.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegistryObject;

public class ModItemGroups {
    /**
     * Deferred register bound to the creative-mode tab registry under the "heaven_block"
     * namespace, so the tab below gets the id heaven_block:heavenly_realm. Entries queued here
     * exist only after register(eventBus) has attached it.
     */
    public static final net.minecraftforge.registries.DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            net.minecraftforge.registries.DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "heaven_block");

    /**
     * Handle to the tab. Its get() works only after the registry event has created the tab, so
     * other code must not read it during class loading. The title key needs an entry in the
     * language file, or the raw key is shown. The icon supplier builds a fresh stack each time it
     * is called.
     */
    public static final RegistryObject<CreativeModeTab> HEAVENLY_REALM = CREATIVE_MODE_TABS.register("heavenly_realm",
            () -> CreativeModeTab.builder().icon(() -> new ItemStack(ModItems.CREATIVE_TAB_ICON.get()))
                    .title(Component.translatable("item_group.heaven_block.heavenly_realm"))
                    .displayItems((displayParameters, output) ->
                    {
                        //  INSERT ITEM HERE BELOW.                           |




                        output.accept(ModItems.SUPER_AJA.get().asItem());
                        // Each accept call appends one entry, and the call order is the order
                        // shown in the tab. Vanilla's display builder throws if the same stack is
                        // added twice, so an item must appear only once in this list.
                        output.accept(ModItems.STONEMASK.get().asItem());
                        output.accept(ModItems.STONEMASK_AJA.get().asItem());
                        output.accept(ModItems.BLOOD_DROPLET.get().asItem());
                        output.accept(ModItems.COMBAT_CANE.get().asItem());

                        // The rokakaka variants are listed one after another, so they sit next to
                        // each other in the tab in this order.
                        output.accept(ModItems.ROKAKAKA.get().asItem());
                        output.accept(ModItems.GILDED_ROKAKAKA.get().asItem());
                        output.accept(ModItems.GOLDEN_ROKAKAKA.get().asItem());
                        output.accept(ModItems.ENCHANTED_GOLDEN_ROKAKAKA.get().asItem());
                        output.accept(ModItems.EVERLASTING_ENCHANTED_GOLDEN_ROKAKAKA.get().asItem());

                        // ModBlocks entries are blocks, so asItem() is needed to get their item
                        // form. A block with no registered item resolves to air here rather than
                        // to a usable entry.
                        output.accept(ModBlocks.COAL_SUPER_DENSE.get().asItem());
                        output.accept(ModBlocks.SHRINE_GUARDIAN.get().asItem());
                        output.accept(ModBlocks.SHRINE_BOSS.get().asItem());
                        output.accept(ModBlocks.COMPRESSED_IRON.get().asItem());
                        output.accept(ModBlocks.COMPRESSED_EMERALD.get().asItem());
                        output.accept(ModBlocks.COMPRESSED_DIAMOND.get().asItem());
                        output.accept(ModBlocks.COMPRESSED_NETHERITE.get().asItem());
                        output.accept(ModBlocks.HARDENED_OBSIDIAN.get().asItem());
                        output.accept(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED.get().asItem());
                        output.accept(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_PLUS.get().asItem());
                        output.accept(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_OVER_PLUS.get().asItem());
                        output.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK.get().asItem());
                        output.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED.get().asItem());
                        output.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED_DOUBLE.get().asItem());
                        output.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED_HIGHLY.get().asItem());

                        // These entries pass the registered Item directly instead of calling
                        // asItem(). On an Item, asItem() returns the item itself, so both forms
                        // add the same entry.
                        output.accept(ModItems.ARTIFICIAL_BEDROCK_BIT.get());
                        output.accept(ModItems.ARTIFICIAL_BEDROCK_DUST.get());
                        output.accept(ModItems.ARTIFICIAL_BEDROCK_CHUNK.get());
                        output.accept(ModItems.ARTIFICIAL_BEDROCK_NUGGET.get());
                        output.accept(ModItems.ARTIFICIAL_BEDROCK_INGOT.get());
                        output.accept(ModItems.ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT.get());

                        output.accept(ModBlocks.ARTIFICIAL_BEDROCK.get().asItem());
                        output.accept(ModBlocks.ARTIFICIAL_BEDROCK_HIGH_QUALITY.get().asItem());

                        // The raw and refined hebium blocks come before the hebium ingot and tools
                        // further down.
                        output.accept(ModBlocks.RAW_HEBIUM_BLOCK.get().asItem());
                        output.accept(ModBlocks.HEBIUM_BLOCK.get().asItem());

                        // Gift and trophy items form their own group, placed between the block
                        // section and the crafting materials.
                        output.accept(ModItems.FULL_NETHERITE_SET.get().asItem());
                        output.accept(ModItems.ARMOR_GIFT.get().asItem());
                        output.accept(ModItems.ARMOR_TROPHY.get().asItem());

                        output.accept(ModItems.SWORD_TROPHY.get().asItem());

                        // Crafting materials and special items, including the ingots used by the
                        // three equipment sets that follow.
                        output.accept(ModItems.SOUL_CORE_THAWNE.get().asItem());
                        output.accept(ModItems.SOUL_CORE_DIAVOLO.get().asItem());
                        output.accept(ModItems.METALIZED_SKELETAL_INGOT.get().asItem());
                        output.accept(ModItems.WITHERIZED_DIAMOND_INGOT.get().asItem());
                        output.accept(ModItems.HEBIUM_INGOT.get().asItem());
                        output.accept(ModItems.DEATH_STAR_ITEM.get().asItem());
                        output.accept(ModItems.SUPREME_STICK.get().asItem());
                        output.accept(ModItems.SPINNING_HEBIUM.get().asItem());
                        output.accept(ModItems.RING_CENTER_STONE.get().asItem());

                        // Each equipment set keeps the same order: sword, axe, pickaxe, shovel,
                        // hoe, paxel, then helmet to boots. Keeping that order for a new set makes
                        // the sets line up in the tab.
                        output.accept(ModItems.HEBIUM_SWORD.get());
                        output.accept(ModItems.HEBIUM_AXE.get().asItem());
                        output.accept(ModItems.HEBIUM_PICKAXE.get().asItem());
                        output.accept(ModItems.HEBIUM_SHOVEL.get().asItem());
                        output.accept(ModItems.HEBIUM_HOE.get().asItem());
                        output.accept(ModItems.HEBIUM_PAXEL.get().asItem());
                        output.accept(ModItems.HEBIUM_HELMET.get().asItem());
                        output.accept(ModItems.HEBIUM_CHESTPLATE.get().asItem());
                        output.accept(ModItems.HEBIUM_LEGGINGS.get().asItem());
                        output.accept(ModItems.HEBIUM_BOOTS.get().asItem());

                        output.accept(ModItems.WITHERIZED_DIAMOND_SWORD.get());
                        output.accept(ModItems.WITHERIZED_DIAMOND_AXE.get().asItem());
                        output.accept(ModItems.WITHERIZED_DIAMOND_PICKAXE.get().asItem());
                        output.accept(ModItems.WITHERIZED_DIAMOND_SHOVEL.get().asItem());
                        output.accept(ModItems.WITHERIZED_DIAMOND_HOE.get().asItem());
                        output.accept(ModItems.WITHERIZED_DIAMOND_PAXEL.get().asItem());
                        output.accept(ModItems.WITHERIZED_DIAMOND_HELMET.get().asItem());
                        output.accept(ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get().asItem());
                        output.accept(ModItems.WITHERIZED_DIAMOND_LEGGINGS.get().asItem());
                        output.accept(ModItems.WITHERIZED_DIAMOND_BOOTS.get().asItem());
                        // The bow is added after the armor and appears only in the witherized
                        // diamond and metalized skeletal sets.
                        output.accept(ModItems.WITHERIZED_DIAMOND_BOW.get());

                        output.accept(ModItems.METALIZED_SKELETAL_SWORD.get());
                        output.accept(ModItems.METALIZED_SKELETAL_AXE.get().asItem());
                        output.accept(ModItems.METALIZED_SKELETAL_PICKAXE.get().asItem());
                        output.accept(ModItems.METALIZED_SKELETAL_SHOVEL.get().asItem());
                        output.accept(ModItems.METALIZED_SKELETAL_HOE.get().asItem());
                        output.accept(ModItems.METALIZED_SKELETAL_PAXEL.get().asItem());
                        output.accept(ModItems.METALIZED_SKELETAL_HELMET.get().asItem());
                        output.accept(ModItems.METALIZED_SKELETAL_CHESTPLATE.get().asItem());
                        output.accept(ModItems.METALIZED_SKELETAL_LEGGINGS.get().asItem());
                        output.accept(ModItems.METALIZED_SKELETAL_BOOTS.get().asItem());
                        output.accept(ModItems.METALIZED_SKELETAL_BOW.get().asItem());

                        //  INSERT ITEM HERE ABOVE.                           |
                    }).build());


    /**
     * Must run once, with the mod event bus, while the mod is being constructed. Forge's deferred
     * register refuses to attach to a second bus, and if it is never called, the tab is never
     * created.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }

}
