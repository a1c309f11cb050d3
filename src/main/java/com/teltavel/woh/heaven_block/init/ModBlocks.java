/*
 * Declares every block of the mod in one deferred register and gives each an item of the same
 * name. Each field passes a name and a block factory to registerBlock, which queues the block in
 * BLOCKS and, via registerBlockItem, queues a BlockItem or FuelItem in ModItems.ITEMS whose
 * settings are picked by that name. No block is created when the fields initialize; the factories
 * run only after register attaches BLOCKS to the mod event bus and the game fires registration.
 * The loot table provider fails generation for any block added here without a table.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.block.custom.HebiumBlockBlock;
import com.teltavel.woh.heaven_block.block.custom.functionable.ShrineMBMalevolentBlock;
import com.teltavel.woh.heaven_block.block.custom.functionable.ShrineWardenBlock;
import com.teltavel.woh.heaven_block.item.custom.FuelItem;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    /**
     * Must stay declared above every registerBlock field: static fields initialize in textual
     * order, so a registration placed before it would call register on a null BLOCKS.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "heaven_block");

    /**
     * Hardness and blast resistance are huge but finite; PUSH_ONLY lets pistons push the block but
     * not pull it, and emissiveRendering draws it at full brightness regardless of surrounding
     * light.
     */
    public static final RegistryObject<Block> ARTIFICIAL_BEDROCK = registerBlock("artificial_bedrock", () -> new Block(BlockBehaviour.Properties.of().strength(9.223372E18f, 9.223372E18f).sound(SoundType.STONE).requiresCorrectToolForDrops().pushReaction(PushReaction.PUSH_ONLY).hasPostProcess((state, getter,pos) -> true).emissiveRendering((state, getter, pos) -> true)));
    /**
     * Float.MAX_VALUE is the largest finite float, and PushReaction.BLOCK stops pistons from
     * moving it at all, unlike the plain artificial bedrock above.
     */
    public static final RegistryObject<Block> ARTIFICIAL_BEDROCK_HIGH_QUALITY = registerBlock("artificial_bedrock_high_quality", () -> new Block(BlockBehaviour.Properties.of().strength(Float.MAX_VALUE,Float.MAX_VALUE).sound(SoundType.STONE).requiresCorrectToolForDrops().pushReaction(PushReaction.BLOCK).hasPostProcess((state, getter,pos) -> true).emissiveRendering((state, getter, pos) -> true)));

    /**
     * Blast resistance is derived: 45 / 1.5 = 30, against a hardness of 45.
     */
    public static final RegistryObject<Block> COAL_SUPER_DENSE = registerBlock("so_dense_coal", () -> new Block(BlockBehaviour.Properties.of().strength(45f, (45f/1.5f)).sound(SoundType.STONE).requiresCorrectToolForDrops().pushReaction(PushReaction.NORMAL)));

    public static final RegistryObject<Block> COMPRESSED_DIAMOND = registerBlock("compressed_diamond_block", () -> new Block(BlockBehaviour.Properties.of().strength(45f, 54f).sound(SoundType.STONE).requiresCorrectToolForDrops().pushReaction(PushReaction.NORMAL)));
    public static final RegistryObject<Block> COMPRESSED_EMERALD = registerBlock("compressed_emerald_block", () -> new Block(BlockBehaviour.Properties.of().strength(45f, 54f).sound(SoundType.STONE).requiresCorrectToolForDrops().pushReaction(PushReaction.NORMAL)));
    public static final RegistryObject<Block> COMPRESSED_IRON = registerBlock("compressed_iron_block", () -> new Block(BlockBehaviour.Properties.of().strength(45f, 54f).sound(SoundType.METAL).requiresCorrectToolForDrops().pushReaction(PushReaction.NORMAL)));
    /**
     * Hardness 45 × 10 = 450 and resistance 450 × 24 = 10800; pistons can push but not pull it,
     * while the other compressed blocks use NORMAL.
     */
    public static final RegistryObject<Block> COMPRESSED_NETHERITE = registerBlock("compressed_netherite_block", () -> new Block(BlockBehaviour.Properties.of().strength(45f * 10f, (45f * 10f) * 24f).sound(SoundType.NETHERITE_BLOCK).requiresCorrectToolForDrops().pushReaction(PushReaction.PUSH_ONLY)));

    /**
     * Resistance is 24 times hardness here: 45000 × 24 = 1,080,000.
     */
    public static final RegistryObject<Block> HARDENED_OBSIDIAN = registerBlock("hardened_obsidian", () -> new Block(BlockBehaviour.Properties.of().strength((45000f), (45000f * 24f)).sound(SoundType.STONE).requiresCorrectToolForDrops().pushReaction(PushReaction.BLOCK).hasPostProcess((state, getter,pos) -> true).emissiveRendering((state, getter, pos) -> true)));
    /**
     * Nine times the base: hardness 45000 × 9 = 405,000 and resistance 405,000 × 24 = 9,720,000.
     */
    public static final RegistryObject<Block> HARDENED_OBSIDIAN_COMPRESSED = registerBlock("hardened_obsidian_compressed", () -> new Block(BlockBehaviour.Properties.of().strength((45000f * 9f), (45000f * 9f) * 24f).sound(SoundType.STONE).requiresCorrectToolForDrops().pushReaction(PushReaction.BLOCK).hasPostProcess((state, getter,pos) -> true).emissiveRendering((state, getter, pos) -> true)));
    /**
     * From this tier on, hardness and resistance are given as literals rather than derived from
     * the base value.
     */
    public static final RegistryObject<Block> HARDENED_OBSIDIAN_COMPRESSED_PLUS = registerBlock("hardened_obsidian_compressed_plus", () -> new Block(BlockBehaviour.Properties.of().strength(2.043E6f, 4.86216E7f).sound(SoundType.STONE).requiresCorrectToolForDrops().pushReaction(PushReaction.BLOCK).hasPostProcess((state, getter,pos) -> true).emissiveRendering((state, getter, pos) -> true)));
    public static final RegistryObject<Block> HARDENED_OBSIDIAN_COMPRESSED_OVER_PLUS = registerBlock("hardened_obsidian_compressed_plus_over", () -> new Block(BlockBehaviour.Properties.of().strength(1.0314E7f, 2.44199E8f).sound(SoundType.STONE).requiresCorrectToolForDrops().pushReaction(PushReaction.BLOCK).hasPostProcess((state, getter,pos) -> true).emissiveRendering((state, getter, pos) -> true)));


    public static final RegistryObject<Block> PRE_ARTIFICIAL_BEDROCK = registerBlock("pre_artificial_bedrock_block", () -> new Block(BlockBehaviour.Properties.of().strength(9.2826E7f, 2.197791E9f).sound(SoundType.STONE).requiresCorrectToolForDrops().pushReaction(PushReaction.BLOCK).hasPostProcess((state, getter,pos) -> true).emissiveRendering((state, getter, pos) -> true)));
    public static final RegistryObject<Block> PRE_ARTIFICIAL_BEDROCK_COMPRESSED = registerBlock("pre_artificial_bedrock_block_compressed", () -> new Block(BlockBehaviour.Properties.of().strength(8.35434E8f, 1.9780119E10f).sound(SoundType.STONE).requiresCorrectToolForDrops().pushReaction(PushReaction.BLOCK).hasPostProcess((state, getter,pos) -> true).emissiveRendering((state, getter, pos) -> true)));
    public static final RegistryObject<Block> PRE_ARTIFICIAL_BEDROCK_COMPRESSED_DOUBLE = registerBlock("pre_artificial_bedrock_block_compressed_double", () -> new Block(BlockBehaviour.Properties.of().strength(7.518906E9f, 1.7802107E11f).sound(SoundType.STONE).requiresCorrectToolForDrops().pushReaction(PushReaction.BLOCK).hasPostProcess((state, getter,pos) -> true).emissiveRendering((state, getter, pos) -> true)));
    public static final RegistryObject<Block> PRE_ARTIFICIAL_BEDROCK_COMPRESSED_HIGHLY = registerBlock("pre_artificial_bedrock_block_compressed_highly", () -> new Block(BlockBehaviour.Properties.of().strength(9.2826E9f, 2.197791E11f).sound(SoundType.STONE).requiresCorrectToolForDrops().pushReaction(PushReaction.BLOCK).hasPostProcess((state, getter,pos) -> true).emissiveRendering((state, getter, pos) -> true)));


    /**
     * Both shrines take their properties from their own block classes rather than from a
     * Properties chain here.
     */
    public static final RegistryObject<Block> SHRINE_GUARDIAN = registerBlock("warden_shrine", ShrineWardenBlock::new);
    public static final RegistryObject<Block> SHRINE_BOSS = registerBlock("malevolent_shrine", ShrineMBMalevolentBlock::new);

    /**
     * Infinite hardness: the game divides dig speed by hardness, so a player's mining progress on
     * this block stays at zero.
     */
    public static final RegistryObject<Block> RAW_HEBIUM_BLOCK = registerBlock("raw_hebium_block", () -> new Block(BlockBehaviour.Properties.of().strength(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY).sound(SoundType.STONE).requiresCorrectToolForDrops().pushReaction(PushReaction.BLOCK).hasPostProcess((state, getter,pos) -> true).emissiveRendering((state, getter, pos) -> true)));
    public static final RegistryObject<Block> HEBIUM_BLOCK = registerBlock("hebium_block", HebiumBlockBlock::new);


    /**
     * Returns the block's RegistryObject typed as the concrete block class; the block item is
     * queued right after the block so both share the registry name.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> retrieval = BLOCKS.register(name, block);
        // The item factory later calls retrieval.get(), which works because Forge fills the block
        // registry before the item registry.
        registerBlockItem(name, retrieval);
        return retrieval;
    }

    /**
     * Chooses the item type and properties by exact string match on the registry name, so renaming
     * a block without updating these cases silently gives it the default plain item.
     */
    private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block) {
        switch (name) {
            case "so_dense_coal":
                // The dense coal becomes a FuelItem, given Integer.MAX_VALUE as its last argument,
                // instead of a plain BlockItem.
                ModItems.ITEMS.register(name, () -> new FuelItem(block.get(), new Item.Properties(), Integer.MAX_VALUE));
                break;
            // fireResistant keeps the dropped item from burning in fire or lava; rarity sets the
            // color of its name.
            case "compressed_netherite_block", "warden_shrine":
                        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().fireResistant().rarity(Rarity.UNCOMMON)));
                break;
            case "compressed_iron_block", "compressed_emerald_block", "compressed_diamond_block":
                        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().rarity(Rarity.UNCOMMON)));
                break;
            case "malevolent_shrine", "benevolent_shrine":
                        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().fireResistant().rarity(Rarity.RARE)));
                break;
            case "hardened_obsidian", "hardened_obsidian_compressed", "hardened_obsidian_compressed_plus", "hardened_obsidian_compressed_plus_over":
                        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().fireResistant().rarity(Rarity.RARE)));
                break;
            // The artificial bedrock, pre-artificial bedrock and hebium blocks share the top tier:
            // fire-resistant and EPIC.
            case "artificial_bedrock", "artificial_bedrock_high_quality", "raw_hebium_block", "hebium_block", "pre_artificial_bedrock_block", "pre_artificial_bedrock_block_compressed", "pre_artificial_bedrock_block_compressed_double", "pre_artificial_bedrock_block_compressed_highly":
                        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().fireResistant().rarity(Rarity.EPIC)));
                break;
            // None of the names registered above falls through to here; a new block not named in
            // any case gets a BlockItem with default properties.
            default:
                ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
                break;
        }
    }

    /**
     * Attaches only BLOCKS to the bus; the block items queued into ModItems.ITEMS appear only if
     * that register is attached to the bus as well.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }

}
