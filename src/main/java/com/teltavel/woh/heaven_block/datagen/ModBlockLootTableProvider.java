/*
 * Builds the block loot tables for data generation: generate() gives each listed block a table
 * that drops the block itself as one item, and getKnownBlocks() hands the base class every block
 * registered in ModBlocks.BLOCKS. The base class compares the two, so a block registered there
 * without a matching dropSelf call here makes generation fail.
 */
package com.teltavel.woh.heaven_block.datagen;

import com.teltavel.woh.heaven_block.init.ModBlocks;

import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.NotNull;

public class ModBlockLootTableProvider extends BlockLootSubProvider {

    /**
     * Set.of() marks no item as explosion resistant, and passing all feature flags means no
     * registered block is skipped as disabled.
     */
    protected ModBlockLootTableProvider(HolderLookup.Provider registries) {
        super(Set.of(), FeatureFlags.REGISTRY.allFlags(), registries);
    }

    @Override
    protected void generate() {
        this.dropSelf(ModBlocks.HEBIUM_BLOCK.get());
        this.dropSelf(ModBlocks.RAW_HEBIUM_BLOCK.get());

        this.dropSelf(ModBlocks.ARTIFICIAL_BEDROCK.get());
        this.dropSelf(ModBlocks.ARTIFICIAL_BEDROCK_HIGH_QUALITY.get());

        this.dropSelf(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED_HIGHLY.get());
        this.dropSelf(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED_DOUBLE.get());
        this.dropSelf(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED.get());
        this.dropSelf(ModBlocks.PRE_ARTIFICIAL_BEDROCK.get());

        this.dropSelf(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_OVER_PLUS.get());
        this.dropSelf(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_PLUS.get());
        this.dropSelf(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED.get());
        this.dropSelf(ModBlocks.HARDENED_OBSIDIAN.get());

        this.dropSelf(ModBlocks.SHRINE_BOSS.get());
        this.dropSelf(ModBlocks.SHRINE_GUARDIAN.get());

        this.dropSelf(ModBlocks.COMPRESSED_NETHERITE.get());
        this.dropSelf(ModBlocks.COMPRESSED_DIAMOND.get());
        this.dropSelf(ModBlocks.COMPRESSED_EMERALD.get());
        this.dropSelf(ModBlocks.COMPRESSED_IRON.get());

        this.dropSelf(ModBlocks.COAL_SUPER_DENSE.get());
    }

    @Override
    protected @NotNull Iterable<Block> getKnownBlocks() {
        // The stream maps each RegistryObject to its block only as the iterator advances, so the
        // block registry must already be filled when the base class walks this Iterable.
        return ModBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get)::iterator;
    }

}
