// Part of the stand-in for Minecraft/Forge (see README): a recipe type (the fuel hooks take it).
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
    RecipeType<?> SMELTING = simple("smelting");

    static <T> RecipeType<T> simple(String id) {
        return new RecipeType<>() {
            @Override
            public String toString() { return id; }
        };
    }
}
