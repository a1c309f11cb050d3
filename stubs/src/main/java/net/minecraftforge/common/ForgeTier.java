// Part of the stand-in for Minecraft/Forge (see README): a tool tier built from plain values.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public record ForgeTier(int uses, float speed, float attackDamageBonus, int enchantmentValue, TagKey<Block> tag,
                        Supplier<Ingredient> repairIngredient, TagKey<Block> incorrectBlocksForDrops) implements Tier {
    public int getUses() { return uses; }

    public float getSpeed() { return speed; }

    public float getAttackDamageBonus() { return attackDamageBonus; }

    public int getEnchantmentValue() { return enchantmentValue; }

    public TagKey<Block> getIncorrectBlocksForDrops() { return incorrectBlocksForDrops; }

    public Ingredient getRepairIngredient() { return repairIngredient.get(); }
}
