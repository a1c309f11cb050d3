/*
 * Declares six block tag keys in the heaven_block namespace, a needs-tool and an
 * incorrect-for-tool pair for each of three tool grades. The keys only name tags; which blocks
 * belong to them is set by tag JSON files with the same ids.
 */
package com.teltavel.woh.heaven_block.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class ModTags {
    /**
     * Named Block, so the game's Block type has to be written fully qualified in this class.
     */
    public static class Block {
        public static final TagKey<net.minecraft.world.level.block.Block> NEEDS_ULTIMATE_TOOL = tag("needs_ultimate_tool");
        public static final TagKey<net.minecraft.world.level.block.Block> INCORRECT_FOR_ULTIMATE_TOOL = tag("incorrect_for_ultimate_tool");
        public static final TagKey<net.minecraft.world.level.block.Block> NEEDS_METALIZED_SKELETAL_TOOL = tag("needs_metalized_skeletal_tool");
        public static final TagKey<net.minecraft.world.level.block.Block> INCORRECT_FOR_METALIZED_SKELETAL_TOOL = tag("incorrect_for_metalized_skeletal_tool");
        public static final TagKey<net.minecraft.world.level.block.Block> NEEDS_WITHERIZED_DIAMOND_TOOL = tag("needs_witherized_diamond_tool");
        public static final TagKey<net.minecraft.world.level.block.Block> INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL = tag("incorrect_for_witherized_diamond_tool");

        /**
         * tag("needs_ultimate_tool") yields heaven_block:needs_ultimate_tool in the block
         * registry; a path with invalid characters makes ResourceLocation throw while the class
         * initialises.
         */
        private static TagKey<net.minecraft.world.level.block.Block> tag(String name) {
            return TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("heaven_block", name));
        }
    }
}
