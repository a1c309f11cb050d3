// Part of the stand-in for Minecraft/Forge (see README): collects the stacks put into one creative tab.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event implements CreativeModeTab.Output {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final CreativeModeTab tab;
    private final List<ItemStack> entries = new ArrayList<>();

    // tab is null for a vanilla tab (the stand-in builds none)
    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, CreativeModeTab tab) {
        this.tabKey = tabKey;
        this.tab = tab;
    }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }

    public CreativeModeTab getTab() { return tab; }

    public List<ItemStack> getEntries() { return entries; }

    @Override
    public void accept(ItemStack stack) { entries.add(stack); }
}
