// Part of the stand-in for Minecraft/Forge (see README): a block type with its default state.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    /**
     * Each block has one state with no properties in this stub, while Minecraft builds a state for
     * every combination of property values.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) { super(properties); }

    public final BlockState defaultBlockState() { return defaultState; }

    /** The last BlockItem made for this block, else air. */
    @Override
    public Item asItem() {
        Item air = Items.AIR;
        return Item.BY_BLOCK.getOrDefault(this, air);
    }

    // Forge (IForgeBlock)
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) { return 0; }

    public String getDescriptionId() { return "block." + toString().replace(':', '.').replace('/', '.'); }

    public Component getName() { return Component.translatable(getDescriptionId()); }

    @Override
    public String toString() { return String.valueOf(ForgeRegistries.BLOCKS.getKey(this)); }
}
