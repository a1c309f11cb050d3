/*
 * Builds three armor materials as direct holders. Each holder carries defense points per piece,
 * enchantability, equip sound, a lazily supplied repair ingredient, toughness and knockback
 * resistance. register maps the four per-piece values onto ArmorItem.Type and gives each material
 * one texture layer named after it in the heaven_block namespace.
 */
package com.teltavel.woh.heaven_block.init;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class ModArmorMaterials {
    /**
     * Arguments run boots, leggings, chestplate, helmet, so hebium below gives 10 on boots and 20
     * on the chestplate. The ingredient supplier means ModItems is read only when a repair asks
     * for it.
     */
    public static final Holder<ArmorMaterial> METALIZED_SKELETAL_ARMOR_MATERIAL = register("metalized_skeletal", 4, 7, 9, 4, 25, SoundEvents.ARMOR_EQUIP_IRON, () -> Ingredient.of(ModItems.METALIZED_SKELETAL_INGOT.get()), 4.0F, 0.15F);
    public static final Holder<ArmorMaterial> WITHERIZED_DIAMOND_ARMOR_MATERIAL = register("witherized_diamond", 5, 8, 10, 5, 32, SoundEvents.ARMOR_EQUIP_DIAMOND, () -> Ingredient.of(ModItems.WITHERIZED_DIAMOND_INGOT.get()), 6.0F, 0.2F);
    public static final Holder<ArmorMaterial> HEBIUM_ARMOR_MATERIAL = register("hebium", 10, 16, 20, 10, 127, SoundEvents.ARMOR_EQUIP_NETHERITE, () -> Ingredient.of(ModItems.HEBIUM_INGOT.get()), 20.0F, 1.0F);

    /**
     * Holder.direct wraps the material without registering it, so the holder has no registry key.
     * Map.of would throw if two pieces shared a type, which the four fixed types here rule out.
     */
    private static Holder<ArmorMaterial> register(String name, int boots, int leggings, int chestplate, int helmet, int enchantability, Holder<SoundEvent> equipSound, Supplier<Ingredient> repair, float toughness, float knockbackResistance) {
        return Holder.direct(new ArmorMaterial(Map.of(ArmorItem.Type.BOOTS, boots, ArmorItem.Type.LEGGINGS, leggings, ArmorItem.Type.CHESTPLATE, chestplate, ArmorItem.Type.HELMET, helmet),
                enchantability, equipSound, repair, List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("heaven_block", name))), toughness, knockbackResistance));
    }
}
