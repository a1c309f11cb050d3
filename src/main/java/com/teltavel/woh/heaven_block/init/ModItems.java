/*
 * Queues every item of the heaven_block namespace on one Forge DeferredRegister, so the item
 * classes are built only when Forge runs its item registration. Each static field pairs a registry
 * path with a supplier, usually a no-argument constructor reference, and keeps the returned
 * RegistryObject as the handle other code uses to reach the finished item. Initialising the class
 * runs all these register calls in textual order, so the whole list is queued before register(bus)
 * attaches the register to an event bus. Spawn eggs receive the ModEntities handles themselves
 * rather than resolved entity types, so they too are looked up only after registration.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.init.entity.ModEntities;
import com.teltavel.woh.heaven_block.item.armor.HebiumArmorItem;
import com.teltavel.woh.heaven_block.item.armor.MetalizedSkeletalArmorItem;
import com.teltavel.woh.heaven_block.item.armor.WitherizedDiamondArmorItem;
import com.teltavel.woh.heaven_block.item.custom.artificial_bedrock_item_related.ArtificialBedrockBitItem;
import com.teltavel.woh.heaven_block.item.custom.artificial_bedrock_item_related.ArtificialBedrockChunkItem;
import com.teltavel.woh.heaven_block.item.custom.artificial_bedrock_item_related.ArtificialBedrockDustItem;
import com.teltavel.woh.heaven_block.item.custom.artificial_bedrock_item_related.ArtificialBedrockIngotHighQualityItem;
import com.teltavel.woh.heaven_block.item.custom.artificial_bedrock_item_related.ArtificialBedrockIngotItem;
import com.teltavel.woh.heaven_block.item.custom.artificial_bedrock_item_related.ArtificialBedrockNuggetItem;
import com.teltavel.woh.heaven_block.item.custom.boss_fight_related.ArmorGiftItem;
import com.teltavel.woh.heaven_block.item.custom.boss_fight_related.FullSetOfNetheriteItem;
import com.teltavel.woh.heaven_block.item.custom.boss_fight_related.SoulCoreDiavoloItem;
import com.teltavel.woh.heaven_block.item.custom.boss_fight_related.SoulCoreThawneItem;
import com.teltavel.woh.heaven_block.item.custom.boss_fight_related.TrophyArmorItem;
import com.teltavel.woh.heaven_block.item.custom.boss_fight_related.TrophySwordItem;
import com.teltavel.woh.heaven_block.item.custom.gacha_item.GachaCommonItem;
import com.teltavel.woh.heaven_block.item.custom.gacha_item.GachaItem;
import com.teltavel.woh.heaven_block.item.custom.gacha_item.GachaRareItem;
import com.teltavel.woh.heaven_block.item.custom.gacha_item.GachaSuperRareItem;
import com.teltavel.woh.heaven_block.item.custom.gacha_item.GachaUncommonItem;
import com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient.HebiumIngotItem;
import com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient.MetalizedSkeletalIngotItem;
import com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient.OverHardenedStickItem;
import com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient.SupremeDeathStarItem;
import com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient.WitherizedDiamondIngotItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.BloodDropletItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.CreativeSpinningHebium;
import com.teltavel.woh.heaven_block.item.custom.mask_related.CreativeStoneMaskItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.CreativeStoneMaskWithRedstoneOfAjaItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.SpinningHebiumItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.StoneMaskItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.StoneMaskWithRedstoneOfAjaItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.SuperAjaItem;
import com.teltavel.woh.heaven_block.item.food.RokakakaGildedItem;
import com.teltavel.woh.heaven_block.item.food.RokakakaGoldenEnchantedEternalItem;
import com.teltavel.woh.heaven_block.item.food.RokakakaGoldenEnchantedItem;
import com.teltavel.woh.heaven_block.item.food.RokakakaGoldenItem;
import com.teltavel.woh.heaven_block.item.food.RokakakaItem;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem;
import com.teltavel.woh.heaven_block.item.ring_related.RingPowerSourceItem;
import com.teltavel.woh.heaven_block.item.tool.HebiumAxeItem;
import com.teltavel.woh.heaven_block.item.tool.HebiumHoeItem;
import com.teltavel.woh.heaven_block.item.tool.HebiumPaxelItem;
import com.teltavel.woh.heaven_block.item.tool.HebiumPickaxeItem;
import com.teltavel.woh.heaven_block.item.tool.HebiumShovelItem;
import com.teltavel.woh.heaven_block.item.tool.MetalizedSkeletalAxeItem;
import com.teltavel.woh.heaven_block.item.tool.MetalizedSkeletalHoeItem;
import com.teltavel.woh.heaven_block.item.tool.MetalizedSkeletalPaxelItem;
import com.teltavel.woh.heaven_block.item.tool.MetalizedSkeletalPickaxeItem;
import com.teltavel.woh.heaven_block.item.tool.MetalizedSkeletalShovelItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondAxeItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondHoeItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondPaxelItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondPickaxeItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondShovelItem;
import com.teltavel.woh.heaven_block.item.weapon.CombatCaneItem;
import com.teltavel.woh.heaven_block.item.weapon.HebiumSwordItem;
import com.teltavel.woh.heaven_block.item.weapon.MetalizedSkeletalSwordItem;
import com.teltavel.woh.heaven_block.item.weapon.WitherizedDiamondSwordItem;
import com.teltavel.woh.heaven_block.item.weapon.range.MetalizedSkeletalBowItem;
import com.teltavel.woh.heaven_block.item.weapon.range.WitherizedDiamondBowItem;
import com.teltavel.woh.vanilla_addition.item.MiniFuelItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registry entries and one static method; there is no instance state, and every
 * field is fixed once the class has been initialised.
 */
public class ModItems {
    /**
     * The namespace given here is put in front of every path below, so "hebium_sword" becomes the
     * id heaven_block:hebium_sword. Models, recipes, loot tables and saved item stacks refer to
     * items by that full id. BASE_REACH_ID is built with the same namespace.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "heaven_block");
    //id of the reach modifiers on the tools and swords, kept apart from Item.BASE_ATTACK_SPEED_ID
    public static final ResourceLocation BASE_REACH_ID = ResourceLocation.fromNamespaceAndPath("heaven_block", "base_reach");

    //this chunk is dev, admin-related item
    public static final RegistryObject<Item> CREATIVE_SPINNING_HEBIUM = ITEMS.register("creative_spinning_hebium",
            CreativeSpinningHebium::new);
    /**
     * Like every entry here, the constructor reference is stored, not run: CreativeStoneMaskItem
     * is constructed only when Forge processes this register. The RegistryObject holds no item
     * until then, so calling get() on it while the class is still initialising fails.
     */
    public static final RegistryObject<Item> CREATIVE_STONEMASK = ITEMS.register("creative_stonemask",
            CreativeStoneMaskItem::new);
    /**
     * The path differs from the field name. Java code refers to the field, while the string is the
     * persistent id, so the string is the part that has to stay fixed if existing worlds and data
     * files are to keep resolving this item. Renaming the field alone changes nothing outside the
     * code.
     */
    public static final RegistryObject<Item> CREATIVE_STONEMASK_AJA = ITEMS.register("creative_stonemask_with_flawless_redstone_of_aja",
            CreativeStoneMaskWithRedstoneOfAjaItem::new);
    /**
     * Built inline instead of through a custom class: a bare Item whose only setting is a stack
     * limit of one, so it has none of the behaviour the subclasses around it add.
     */
    public static final RegistryObject<Item> CREATIVE_TAB_ICON = ITEMS.register("item_group_icon", () ->
            new Item(new Item.Properties().stacksTo(1)));

    //this aspect is fully item: artificial bedrock
    public static final RegistryObject<Item> ARTIFICIAL_BEDROCK_BIT = ITEMS.register("artificial_bedrock_bit",
            ArtificialBedrockBitItem::new);
    /**
     * Each bedrock material below is its own Item subclass with a no-argument constructor. That
     * constructor is what lets a reference like ArtificialBedrockDustItem::new serve as the
     * Supplier<Item> that register expects. A class whose constructor needs arguments would need a
     * lambda instead, as the icon entry and the spawn eggs use.
     */
    public static final RegistryObject<Item> ARTIFICIAL_BEDROCK_DUST = ITEMS.register("artificial_bedrock_dust",
            ArtificialBedrockDustItem::new);
    public static final RegistryObject<Item> ARTIFICIAL_BEDROCK_CHUNK = ITEMS.register("artificial_bedrock_chunk",
            ArtificialBedrockChunkItem::new);
    public static final RegistryObject<Item> ARTIFICIAL_BEDROCK_NUGGET = ITEMS.register("artificial_bedrock_nugget",
            ArtificialBedrockNuggetItem::new);
    public static final RegistryObject<Item> ARTIFICIAL_BEDROCK_INGOT = ITEMS.register("artificial_bedrock_ingot",
            ArtificialBedrockIngotItem::new);
    /**
     * The high-quality ingot has its own class and id, separate from the plain ingot above, rather
     * than being the same item with extra data.
     */
    public static final RegistryObject<Item> ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT = ITEMS.register("artificial_bedrock_high_quality_ingot",
            ArtificialBedrockIngotHighQualityItem::new);

    //next aspect is about gacha
    public static final RegistryObject<Item> GACHA_ITEM = ITEMS.register("gacha_item",
            GachaItem::new);
    /**
     * The four tiered gacha entries follow the base one. Each tier is a separate id and class, so
     * adding a tier means a new class and a new path here, not a new argument.
     */
    public static final RegistryObject<Item> GACHA_COMMON_ITEM = ITEMS.register("gacha_item_common",
            GachaCommonItem::new);
    public static final RegistryObject<Item> GACHA_UNCOMMON_ITEM = ITEMS.register("gacha_item_uncommon",
            GachaUncommonItem::new);
    public static final RegistryObject<Item> GACHA_RARE_ITEM = ITEMS.register("gacha_item_rare",
            GachaRareItem::new);
    public static final RegistryObject<Item> GACHA_SUPER_RARE_ITEM = ITEMS.register("gacha_item_super_rare",
            GachaSuperRareItem::new);

    /**
     * The field is named MINI_COAL, but the registered path is mini_fuel, and the class comes from
     * the vanilla_addition package. Lookups by id still use heaven_block:mini_fuel, because the
     * namespace comes from ITEMS and not from the class's package.
     */
    public static final RegistryObject<Item> MINI_COAL = ITEMS.register("mini_fuel",
            MiniFuelItem::new);

    /**
     * Sits outside the group comment below even though its class is in the mask_related package.
     * The grouping comments only arrange the code and have no effect on registration.
     */
    public static final RegistryObject<Item> BLOOD_DROPLET = ITEMS.register("blood_droplet",
            BloodDropletItem::new);

    //JJBA blood stuff
    public static final RegistryObject<Item> STONEMASK = ITEMS.register("stonemask",
            StoneMaskItem::new);
    /**
     * This path and creative_stonemask_with_flawless_redstone_of_aja above are distinct ids backed
     * by distinct classes; the creative_ prefix is the only difference between the two paths.
     */
    public static final RegistryObject<Item> STONEMASK_AJA = ITEMS.register("stonemask_with_flawless_redstone_of_aja",
            StoneMaskWithRedstoneOfAjaItem::new);
    public static final RegistryObject<Item> SUPER_AJA = ITEMS.register("super_aja",
            SuperAjaItem::new);

    /**
     * From here to the soul cores, boss-fight rewards and crafting ingredients are mixed together.
     * Their order only decides the order in which they are queued in ITEMS.
     */
    public static final RegistryObject<Item> FULL_NETHERITE_SET = ITEMS.register("full_set_of_netherite",
            FullSetOfNetheriteItem::new);
    public static final RegistryObject<Item> ARMOR_GIFT = ITEMS.register("armor_gift",
            ArmorGiftItem::new);
    public static final RegistryObject<Item> ARMOR_TROPHY = ITEMS.register("trophy_armor",
            TrophyArmorItem::new);
    public static final RegistryObject<Item> SWORD_TROPHY = ITEMS.register("trophy_sword",
            TrophySwordItem::new);
    /**
     * Registered as ring_power_source, while the field is named RING_CENTER_STONE. Data files and
     * commands must use the path, not the field name.
     */
    public static final RegistryObject<Item> RING_CENTER_STONE = ITEMS.register("ring_power_source",
            RingPowerSourceItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_INGOT = ITEMS.register("metalized_skeletal_ingot",
            MetalizedSkeletalIngotItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_INGOT = ITEMS.register("witherized_diamond_ingot",
            WitherizedDiamondIngotItem::new);
    /**
     * Each soul core has its own class and id rather than one class with a variant field, so a new
     * core needs a new class and entry here.
     */
    public static final RegistryObject<Item> SOUL_CORE_THAWNE = ITEMS.register("soul_core_thawne",
            SoulCoreThawneItem::new);
    public static final RegistryObject<Item> SOUL_CORE_DIAVOLO = ITEMS.register("soul_core_diavolo",
            SoulCoreDiavoloItem::new);
    public static final RegistryObject<Item> HEBIUM_INGOT = ITEMS.register("hebium_ingot",
            HebiumIngotItem::new);
    /**
     * The path is death_star, but the class is SupremeDeathStarItem; the id comes only from the
     * string, whatever the class name says.
     */
    public static final RegistryObject<Item> DEATH_STAR_ITEM = ITEMS.register("death_star",
            SupremeDeathStarItem::new);
    /**
     * The path is supreme_stick, while the class is OverHardenedStickItem; the same rule applies
     * as for the death star above.
     */
    public static final RegistryObject<Item> SUPREME_STICK = ITEMS.register("supreme_stick",
            OverHardenedStickItem::new);

    /**
     * The survival counterpart of CREATIVE_SPINNING_HEBIUM at the top, with a separate id and
     * class.
     */
    public static final RegistryObject<Item> SPINNING_HEBIUM = ITEMS.register("spinning_hebium",
            SpinningHebiumItem::new);
    /**
     * Five food variants are registered as separate ids. The path gains a suffix at each step:
     * rokakaka, _gilded, _golden, _golden_enchanted, _golden_enchanted_everlasting. All five
     * classes live in item.food.
     */
    public static final RegistryObject<Item> ROKAKAKA = ITEMS.register("rokakaka",
            RokakakaItem::new);
    public static final RegistryObject<Item> GILDED_ROKAKAKA = ITEMS.register("rokakaka_gilded",
            RokakakaGildedItem::new);
    public static final RegistryObject<Item> GOLDEN_ROKAKAKA = ITEMS.register("rokakaka_golden",
            RokakakaGoldenItem::new);
    public static final RegistryObject<Item> ENCHANTED_GOLDEN_ROKAKAKA = ITEMS.register("rokakaka_golden_enchanted",
            RokakakaGoldenEnchantedItem::new);
    public static final RegistryObject<Item> EVERLASTING_ENCHANTED_GOLDEN_ROKAKAKA = ITEMS.register("rokakaka_golden_enchanted_everlasting",
            RokakakaGoldenEnchantedEternalItem::new);

    //Sword
    public static final RegistryObject<Item> COMBAT_CANE = ITEMS.register("combat_cane",
            CombatCaneItem::new);
    /**
     * Each sword has its own class rather than a shared one taking a material argument. Because
     * the reference is a no-argument ::new, damage, speed and tier are fixed inside each class and
     * cannot be tuned from this file.
     */
    public static final RegistryObject<Item> METALIZED_SKELETAL_SWORD = ITEMS.register("metalized_skeletal_sword",
            MetalizedSkeletalSwordItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_SWORD = ITEMS.register("witherized_diamond_sword",
            WitherizedDiamondSwordItem::new);
    public static final RegistryObject<Item> HEBIUM_SWORD = ITEMS.register("hebium_sword",
            HebiumSwordItem::new);

    //Bow
    public static final RegistryObject<Item> METALIZED_SKELETAL_BOW = ITEMS.register("metalized_skeletal_bow",
            MetalizedSkeletalBowItem::new);
    /**
     * As with the swords, each bow's stats come from its own class; nothing is passed from here.
     */
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_BOW = ITEMS.register("witherized_diamond_bow",
            WitherizedDiamondBowItem::new);

    //Armor
    public static final RegistryObject<Item> METALIZED_SKELETAL_HELMET = ITEMS.register("metalized_skeletal_helmet",
            MetalizedSkeletalArmorItem.Helmet::new);
    /**
     * Armor pieces are nested classes of one armor class per material, and each nested class has
     * its own no-argument constructor. The slot is therefore fixed by the class chosen here.
     * Pairing, say, Helmet with a path ending in _boots would register a helmet under a boots id.
     */
    public static final RegistryObject<Item> METALIZED_SKELETAL_CHESTPLATE = ITEMS.register("metalized_skeletal_chestplate",
            MetalizedSkeletalArmorItem.Chestplate::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_LEGGINGS = ITEMS.register("metalized_skeletal_leggings",
            MetalizedSkeletalArmorItem.Leggings::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_BOOTS = ITEMS.register("metalized_skeletal_boots",
            MetalizedSkeletalArmorItem.Boots::new);

    /**
     * The witherized diamond set follows the same four-class pattern as the metalized skeletal set
     * above, one nested class per slot.
     */
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_HELMET = ITEMS.register("witherized_diamond_helmet",
            WitherizedDiamondArmorItem.Helmet::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_CHESTPLATE = ITEMS.register("witherized_diamond_chestplate",
            WitherizedDiamondArmorItem.Chestplate::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_LEGGINGS = ITEMS.register("witherized_diamond_leggings",
            WitherizedDiamondArmorItem.Leggings::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_BOOTS = ITEMS.register("witherized_diamond_boots",
            WitherizedDiamondArmorItem.Boots::new);

    /**
     * The hebium set follows the same pattern, with Helmet, Chestplate, Leggings and Boots nested
     * in HebiumArmorItem.
     */
    public static final RegistryObject<Item> HEBIUM_HELMET = ITEMS.register("hebium_helmet",
            HebiumArmorItem.Helmet::new);
    public static final RegistryObject<Item> HEBIUM_CHESTPLATE = ITEMS.register("hebium_chestplate",
            HebiumArmorItem.Chestplate::new);
    public static final RegistryObject<Item> HEBIUM_LEGGINGS = ITEMS.register("hebium_leggings",
            HebiumArmorItem.Leggings::new);
    public static final RegistryObject<Item> HEBIUM_BOOTS = ITEMS.register("hebium_boots",
            HebiumArmorItem.Boots::new);

    //Tool
    public static final RegistryObject<Item> METALIZED_SKELETAL_AXE = ITEMS.register("metalized_skeletal_axe",
            MetalizedSkeletalAxeItem::new);
    /**
     * There are five tool classes per material, and the paxel is its own class alongside the axe,
     * pickaxe, shovel and hoe. As with the swords, tier and stats are not passed from here.
     */
    public static final RegistryObject<Item> METALIZED_SKELETAL_PICKAXE = ITEMS.register("metalized_skeletal_pickaxe",
            MetalizedSkeletalPickaxeItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_SHOVEL = ITEMS.register("metalized_skeletal_shovel",
            MetalizedSkeletalShovelItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_HOE = ITEMS.register("metalized_skeletal_hoe",
            MetalizedSkeletalHoeItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_PAXEL = ITEMS.register("metalized_skeletal_paxel",
            MetalizedSkeletalPaxelItem::new);

    /**
     * The same five tools repeat for witherized diamond; each path keeps the material prefix
     * followed by the tool kind.
     */
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_AXE = ITEMS.register("witherized_diamond_axe",
            WitherizedDiamondAxeItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_PICKAXE = ITEMS.register("witherized_diamond_pickaxe",
            WitherizedDiamondPickaxeItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_SHOVEL = ITEMS.register("witherized_diamond_shovel",
            WitherizedDiamondShovelItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_HOE = ITEMS.register("witherized_diamond_hoe",
            WitherizedDiamondHoeItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_PAXEL = ITEMS.register("witherized_diamond_paxel",
            WitherizedDiamondPaxelItem::new);

    /**
     * The hebium tools complete the three-material grid, which gives fifteen tool ids in all.
     */
    public static final RegistryObject<Item> HEBIUM_AXE = ITEMS.register("hebium_axe",
            HebiumAxeItem::new);
    public static final RegistryObject<Item> HEBIUM_PICKAXE = ITEMS.register("hebium_pickaxe",
            HebiumPickaxeItem::new);
    public static final RegistryObject<Item> HEBIUM_SHOVEL = ITEMS.register("hebium_shovel",
            HebiumShovelItem::new);
    public static final RegistryObject<Item> HEBIUM_HOE = ITEMS.register("hebium_hoe",
            HebiumHoeItem::new);
    public static final RegistryObject<Item> HEBIUM_PAXEL = ITEMS.register("hebium_paxel",
            HebiumPaxelItem::new);

    //SpawnEgg
    public static final RegistryObject<Item> ABEL_SPAWN_EGG = ITEMS.register("abel_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ABEL, 0xFF333333, 0xFF999999, new Item.Properties()));
    /**
     * ModEntities.SCAR is passed as a handle rather than a resolved entity type, so
     * ForgeSpawnEggItem can look the type up after entities are registered. The two ints are the
     * egg's base and spot colours. Each egg gets a fresh Item.Properties.
     */
    public static final RegistryObject<Item> SCAR_SPAWN_EGG = ITEMS.register("scar_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.SCAR, 0xFF330033, 0xFFCC99FF, new Item.Properties()));
    /**
     * The same pattern as the other eggs, with its own entity handle and colour pair.
     */
    public static final RegistryObject<Item> THAWNE_SPAWN_EGG = ITEMS.register("thawne_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.THAWNE, 0xFF000000, 0xFF170010, new Item.Properties()));
    /**
     * The colour literals here are written with six hex digits, while the other three eggs use
     * eight.
     */
    public static final RegistryObject<Item> DIAVOLO_SPAWN_EGG = ITEMS.register("diavolo_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.DIAVOLO, 0x0000FF, 0xFF0000, new Item.Properties()));

    /**
     * Registered last, after the spawn eggs. Its place in the file only affects queue order; it
     * does not depend on any entry above.
     */
    public static final RegistryObject<Item> OBA_HEBIUM_RING = ITEMS.register("oba_hebium_ring",
            ObaHebiumRingItem::new);

    /**
     * Attaches ITEMS to the given bus so Forge can build and register the queued items when the
     * item registry event fires. Calling this static method initialises the class if it has not
     * been initialised yet, so every field above has already queued its entry by the time this
     * body runs.
     */
    public static void register(IEventBus bus) {
        // Without this call the suppliers are never invoked, and every RegistryObject in this
        // class stays empty.
        ITEMS.register(bus);
    }
}
