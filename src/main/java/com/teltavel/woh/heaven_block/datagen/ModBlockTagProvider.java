/*
 * Generates the block tag files for the heaven_block namespace. Every block registered in
 * ModBlocks is made pickaxe-mineable, and the tool-tier tags then nest:
 * NEEDS_METALIZED_SKELETAL_TOOL pulls in the whole NEEDS_DIAMOND_TOOL tag, and
 * NEEDS_WITHERIZED_DIAMOND_TOOL pulls in that one plus the hardened obsidian blocks. Since
 * ModBlocks marks most of these blocks as needing the correct tool for drops, these tags decide
 * which tools can harvest them.
 */
package com.teltavel.woh.heaven_block.datagen;

import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.util.ModTags;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.NotNull;

public class ModBlockTagProvider extends BlockTagsProvider {

    public ModBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "heaven_block", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.@NotNull Provider provider) {
        // All nineteen blocks from ModBlocks are listed; a block left out of this tag is not
        // treated as a pickaxe block by the game's tool checks.
        this.tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(ModBlocks.HEBIUM_BLOCK.get())
                .add(ModBlocks.RAW_HEBIUM_BLOCK.get())

                .add(ModBlocks.ARTIFICIAL_BEDROCK.get())
                .add(ModBlocks.ARTIFICIAL_BEDROCK_HIGH_QUALITY.get())

                .add(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED_HIGHLY.get())
                .add(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED_DOUBLE.get())
                .add(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED.get())
                .add(ModBlocks.PRE_ARTIFICIAL_BEDROCK.get())

                .add(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_OVER_PLUS.get())
                .add(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_PLUS.get())
                .add(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED.get())
                .add(ModBlocks.HARDENED_OBSIDIAN.get())

                .add(ModBlocks.SHRINE_BOSS.get())
                .add(ModBlocks.SHRINE_GUARDIAN.get())

                .add(ModBlocks.COMPRESSED_NETHERITE.get())
                .add(ModBlocks.COMPRESSED_DIAMOND.get())
                .add(ModBlocks.COMPRESSED_EMERALD.get())
                .add(ModBlocks.COMPRESSED_IRON.get())
                .add(ModBlocks.COAL_SUPER_DENSE.get()
        );

        this.tag(BlockTags.NEEDS_IRON_TOOL)
                .add(ModBlocks.COAL_SUPER_DENSE.get())
        ;

        // The two shrines and the four compressed storage blocks need a diamond-tier tool; this
        // tag is also reused below as the base of the mod's own tiers.
        this.tag(BlockTags.NEEDS_DIAMOND_TOOL)
                .add(ModBlocks.SHRINE_BOSS.get())
                .add(ModBlocks.SHRINE_GUARDIAN.get())

                .add(ModBlocks.COMPRESSED_NETHERITE.get())
                .add(ModBlocks.COMPRESSED_DIAMOND.get())
                .add(ModBlocks.COMPRESSED_EMERALD.get())
                .add(ModBlocks.COMPRESSED_IRON.get())

        ;

        // addTags nests the tag by reference, so any block added to NEEDS_DIAMOND_TOOL also lands
        // here without being listed twice.
        this.tag(ModTags.Block.NEEDS_METALIZED_SKELETAL_TOOL)
                .addTags(BlockTags.NEEDS_DIAMOND_TOOL)
        ;

        // Through the nested tag this resolves to the four hardened obsidian blocks plus the six
        // blocks of NEEDS_DIAMOND_TOOL; artificial bedrock, pre-artificial bedrock and the hebium
        // blocks appear in no tier tag here.
        this.tag(ModTags.Block.NEEDS_WITHERIZED_DIAMOND_TOOL)
                .add(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_OVER_PLUS.get())
                .add(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_PLUS.get())
                .add(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED.get())
                .add(ModBlocks.HARDENED_OBSIDIAN.get())

                .addTags(ModTags.Block.NEEDS_METALIZED_SKELETAL_TOOL)
        ;


    }


}
