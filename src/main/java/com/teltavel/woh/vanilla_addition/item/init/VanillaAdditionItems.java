/*
 * Declares six paxel items for deferred registration in the item registry, then hooks that
 * register onto an event bus so Forge creates them during its registry phase.
 */
package com.teltavel.woh.vanilla_addition.item.init;

import com.teltavel.woh.vanilla_addition.item.DiamondPaxelItem;
import com.teltavel.woh.vanilla_addition.item.GoldenPaxelItem;
import com.teltavel.woh.vanilla_addition.item.IronPaxelItem;
import com.teltavel.woh.vanilla_addition.item.NetheritePaxelItem;
import com.teltavel.woh.vanilla_addition.item.StonePaxelItem;
import com.teltavel.woh.vanilla_addition.item.WoodenPaxelItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class VanillaAdditionItems {
    /**
     * The namespace is minecraft, so the items get ids such as minecraft:golden_paxel rather than
     * ids under a mod's own namespace.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "minecraft");

    /**
     * Each constructor reference is called only when the registry event fires, and get() on these
     * RegistryObject fields works only after that.
     */
    public static final RegistryObject<Item> GOLDEN_PAXEL = ITEMS.register("golden_paxel", GoldenPaxelItem::new);
    public static final RegistryObject<Item> WOODEN_PAXEL = ITEMS.register("wooden_paxel", WoodenPaxelItem::new);
    public static final RegistryObject<Item> STONE_PAXEL = ITEMS.register("stone_paxel", StonePaxelItem::new);
    public static final RegistryObject<Item> IRON_PAXEL = ITEMS.register("iron_paxel", IronPaxelItem::new);
    public static final RegistryObject<Item> DIAMOND_PAXEL = ITEMS.register("diamond_paxel", DiamondPaxelItem::new);
    public static final RegistryObject<Item> NETHERITE_PAXEL = ITEMS.register("netherite_paxel", NetheritePaxelItem::new);

    /**
     * This must run on the mod event bus before registration happens, or none of the six items is
     * created.
     */
    public static void register(IEventBus event) {
        ITEMS.register(event);
    }

}
