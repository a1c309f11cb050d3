// Part of the stand-in for Minecraft/Forge (see README): a loot table, kept as its JSON.
package net.minecraft.world.level.storage.loot;

public class LootTable {
    public final String json;

    public LootTable(String json) { this.json = json; }
}
