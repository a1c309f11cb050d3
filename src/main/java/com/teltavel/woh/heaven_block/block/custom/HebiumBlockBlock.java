/*
 * Defines a stone-sounding block with infinite hardness and blast resistance that pistons cannot
 * move, drops only with the correct tool, and always renders emissive with post-processing.
 */
package com.teltavel.woh.heaven_block.block.custom;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.PushReaction;

public class HebiumBlockBlock extends Block {
    public HebiumBlockBlock() {
        super(Properties.of().strength(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY).sound(SoundType.STONE).requiresCorrectToolForDrops().pushReaction(PushReaction.BLOCK).hasPostProcess((state, getter, pos) -> true).emissiveRendering((state, getter, pos) -> true));
    }
}
