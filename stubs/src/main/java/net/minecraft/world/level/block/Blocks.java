// Part of the stand-in for Minecraft/Forge (see README): air and the vanilla blocks the mod names, with their tool tags.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = new Block(Properties.of());
    /**
     * This beacon gives no light, while Minecraft's emits light level 15.
     */
    public static final Block BEACON = new Block(Properties.of().strength(3.0F, 3.0F).sound(SoundType.STONE));
    public static final Block BEDROCK = new Block(Properties.of().strength(-1.0F, 3600000.0F));
    public static final Block DIAMOND_BLOCK = new Block(Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL));
    public static final Block EMERALD_BLOCK = new Block(Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL));
    public static final Block NETHERITE_BLOCK = new Block(Properties.of().requiresCorrectToolForDrops().strength(50.0F, 1200.0F).sound(SoundType.NETHERITE_BLOCK));
    public static final Block OBSIDIAN = new Block(Properties.of().requiresCorrectToolForDrops().strength(50.0F, 1200.0F));
    public static final Block REINFORCED_DEEPSLATE = new Block(Properties.of().strength(55.0F, 1200.0F));

    static {
        // Only these four blocks join the pickaxe tag in this stub, while Minecraft's tag holds
        // many more.
        BlockTags.MINEABLE_WITH_PICKAXE.add(DIAMOND_BLOCK, EMERALD_BLOCK, NETHERITE_BLOCK, OBSIDIAN);
        BlockTags.NEEDS_IRON_TOOL.add(DIAMOND_BLOCK, EMERALD_BLOCK);
        BlockTags.NEEDS_DIAMOND_TOOL.add(NETHERITE_BLOCK, OBSIDIAN);
    }
}
