// Part of the stand-in for Minecraft/Forge (see README): block loot tables: dropSelf makes a single pool dropping the block's item; every known block needs one.
package net.minecraft.data.loot;

import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Map<Block, LootTable> tables = new HashMap<>();

    /**
     * Both arguments are ignored here, so dropSelf always adds the survives_explosion condition.
     * The game's provider leaves it off for items in the explosion-resistant set.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {}

    protected abstract void generate();

    protected abstract Iterable<Block> getKnownBlocks();

    protected void dropSelf(Block block) {
        tables.put(block, new LootTable("{\"type\": \"minecraft:block\", \"pools\": [{\"rolls\": 1.0, \"entries\": [{\"type\": \"minecraft:item\", \"name\": \""
                + ForgeRegistries.ITEMS.getKey(block.asItem()) + "\"}], \"conditions\": [{\"condition\": \"minecraft:survives_explosion\"}]}]}"));
    }

    @Override
    public void generate(BiConsumer<ResourceLocation, LootTable> output) {
        generate();
        for (Block block : getKnownBlocks()) {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
            LootTable table = tables.get(block);
            if (table == null) throw new IllegalStateException("Missing loot table for " + id);
            output.accept(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath()), table);
        }
    }
}
