/*
 * A decorative shrine block that has no interaction logic. Its properties make it very hard to
 * break, immovable by pistons and bouncier than normal blocks. It lets light pass through and
 * emits full light.
 */
package com.teltavel.woh.heaven_block.block.custom.functionable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

public class ShrineMBBenevolentBlock extends Block {
    public ShrineMBBenevolentBlock() {
        // The block has destroy time 161.8 and blast resistance 100. Pistons cannot push it.
        super(BlockBehaviour.Properties.of()
                .strength(161.8F, 100)
                .sound(SoundType.SOUL_SAND)
                .requiresCorrectToolForDrops()
                .pushReaction(PushReaction.BLOCK)
                .friction(1.1618F)
                .jumpFactor(1.1618F)
                .hasPostProcess((bs, bg, bp) -> true)
                .emissiveRendering((bs, bg, bp) -> true)
        );
    }

    /**
     * Returning 0 lets light pass through unchanged, while the block itself shines at level 15.
     */
    @Override
    protected int getLightBlock(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return 0;
    }
    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return 15;
    }
}
