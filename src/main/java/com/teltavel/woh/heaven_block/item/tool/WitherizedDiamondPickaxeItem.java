/*
 * Defines a pickaxe that treats pickaxe-tagged blocks, reinforced deepslate, beacons and blocks in
 * no tool tag as its own, and any block tagged for hoe, axe, shovel or sword as foreign.
 * getDestroySpeed and isCorrectToolForDrops are exact complements: a block mines at 9 precisely
 * when its drops are refused, and at 21 otherwise. A boolean "autoRepair" stack component, read
 * through ModHelper, makes damageItem return 0 and makes inventoryTick reset damage to 0.
 * Inventory ticks also lift mid-level Sharpness, Efficiency, Fortune and Unbreaking to 7.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeTier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * There are no hurtEnemy or mineBlock overrides here, so durability costs from hits and mining
 * come from the inherited pickaxe behavior and pass through damageItem below.
 */
public class WitherizedDiamondPickaxeItem extends PickaxeItem {                 //继承镐

    /**
     * The attribute modifiers are main-hand ADD_VALUE. Base attack damage 1.0 plus 19 gives 20,
     * base attack speed 4.0 minus 1.62 gives 2.38, and block range 4.5 plus 2.2 gives 6.7. Entity
     * reach is left unchanged.
     */
    public WitherizedDiamondPickaxeItem() {
        // The tier's 21 speed matches getDestroySpeed's fast case, and enchantability is 32. The
        // repair supplier defers ModItems.WITHERIZED_DIAMOND_INGOT.get() until repair materials
        // are requested.
        super(new ForgeTier(4437,                                //耐久度
                21.0F,                                      //挖掘速度
                19.0F,                                      //攻击伤害
                32,                                          //附魔能力
                ModTags.Block.NEEDS_WITHERIZED_DIAMOND_TOOL,           //可收获的方块
                () -> Ingredient.of(Items.DIAMOND, Items.WITHER_SKELETON_SKULL, ModItems.WITHERIZED_DIAMOND_INGOT.get()),              //修复物品
                ModTags.Block.INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL),                 //错误方块
                new Properties()
                        .rarity(Rarity.RARE)                //稀有度
                        .attributes(
                                ItemAttributeModifiers.builder()
                                .add(
                                        Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID                   //添加属性：攻击伤害
                                        , 19.0d                                                    //攻击伤害
                                        , AttributeModifier.Operation.ADD_VALUE),              //计算方式：绝对值增加
                                        EquipmentSlotGroup.MAINHAND
                                )
                                .add(
                                        Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID,                    //添加属性：攻击速度
                                        -1.62d,                                                    //攻击速度
                                        AttributeModifier.Operation.ADD_VALUE),            //计算方式：绝对值增加
                                        EquipmentSlotGroup.MAINHAND
                                )
                                .add(
                                        Attributes.BLOCK_INTERACTION_RANGE, new AttributeModifier(ModItems.BASE_REACH_ID,              //添加属性：方块交互距离
                                        2.2d,                                                      //方块交互距离
                                        AttributeModifier.Operation.ADD_VALUE),            //计算方式：绝对值增加
                                        EquipmentSlotGroup.MAINHAND
                                )
                                .build()
                        )                           //其他属性：防火
                        .fireResistant());
    }

    @Override
    public int damageItem(ItemStack stack, int amount, ServerLevel level, @Nullable ServerPlayer player, Consumer<Item> onBroken)
    {
        return ModHelper.getBooleanComponent(stack, "autoRepair") ? 0 : super.damageItem(stack, amount, level, player, onBroken);             //自动修复，免疫所有耐久消耗
    }

    @Override
    public float getDestroySpeed(@NotNull ItemStack itemStack, @NotNull BlockState blockState) {
        return !blockState.is(BlockTags.MINEABLE_WITH_PICKAXE)                  //blockState 无法被镐收获
                &&
               !blockState.is(Blocks.REINFORCED_DEEPSLATE)                      //blockState 不是强化深板岩
                &&
               !blockState.is(Blocks.BEACON)                                    //blockState 不是信标
                &&
               (blockState.is(BlockTags.MINEABLE_WITH_HOE)                      //blockState 可被锄收获
                ||
               blockState.is(BlockTags.MINEABLE_WITH_AXE)                       //blockState 可被斧收获
                ||
               blockState.is(BlockTags.MINEABLE_WITH_SHOVEL)                    //blockState 可被铲收获
                ||
               blockState.is(BlockTags.SWORD_EFFICIENT))                        //或 blockState 快速被剑挖掘时
                ? 9.0F : 21.0F;                                                 //其挖掘速度降至 9，否则为 21
    }

    @Override
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, BlockState blockState) {
        return blockState.is(BlockTags.MINEABLE_WITH_PICKAXE)                   //可被镐收获
                ||
               blockState.is(Blocks.REINFORCED_DEEPSLATE)                       //或是强化深板岩
                ||
               blockState.is(Blocks.BEACON)                                     //或是信标
                ||
               (!blockState.is(BlockTags.MINEABLE_WITH_HOE)                     //或不属于锄、斧、铲及剑的方块时
                &&
               !blockState.is(BlockTags.MINEABLE_WITH_AXE)
                &&
               !blockState.is(BlockTags.MINEABLE_WITH_SHOVEL)
                &&
               !blockState.is(BlockTags.SWORD_EFFICIENT));                      //正常掉落物品
    }

    @Override
    public void inventoryTick(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull Entity entity, int slot, boolean isSelected) {
        // Worked example: Sharpness 6 passes 6 < 7 and 6 > 4 and is rewritten at 7, while
        // Sharpness 4 or 7 is skipped.
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), itemstack) < 7              //itemstack 拥有的锋利附魔等级低于 7 级，且高于 4 级
                &&
                EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), itemstack) > 4)              //时，为其更新为 7 级。
        {
            ModHelper.removeEnchant(itemstack, Enchantments.SHARPNESS);              //移除锋利附魔
            ModHelper.enchant(itemstack, Enchantments.SHARPNESS, 7, world);    //设置为 7 级
            super.inventoryTick(itemstack, world, entity, slot, isSelected);      //调用父类 inventoryTick
        }
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), itemstack) < 7          //itemstack 拥有的效率附魔等级低于 7 级，且高于 4 级
                &&
                EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), itemstack) > 4)          //时，为其更新为 7 级
        {
            ModHelper.removeEnchant(itemstack, Enchantments.EFFICIENCY);             //移除效率附魔
            ModHelper.enchant(itemstack, Enchantments.EFFICIENCY, 7, world);   //设置为 7 级
            super.inventoryTick(itemstack, world, entity, slot, isSelected);      //调用父类 inventoryTick
        }
        // Fortune's window starts above 2, so Fortune 3 becomes 7 while Fortune 1 or 2 stays as it
        // is.
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), itemstack) < 7             //itemstack 拥有的时运附魔等级低于 7 级，且高于 2 级
                &&
                EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), itemstack) > 2)             //时，为其更新为 7 级
        {
            ModHelper.removeEnchant(itemstack, Enchantments.FORTUNE);                //移除时运附魔
            ModHelper.enchant(itemstack, Enchantments.FORTUNE, 7, world);      //设置为 7 级
            super.inventoryTick(itemstack, world, entity, slot, isSelected);      //调用父类 inventoryTick
        }
        // Unbreaking follows the same window as Fortune: Unbreaking 3 through 6 is replaced by 7,
        // and levels 1 and 2 are kept.
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack) < 7         //itemstack 拥有的耐久附魔等级低于 7 级，且高于 2 级
                &&
                EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack) > 2)         //时，为其更新为 7 级
        {
            ModHelper.removeEnchant(itemstack, Enchantments.UNBREAKING);             //移除耐久附魔
            ModHelper.enchant(itemstack, Enchantments.UNBREAKING, 7, world);   //设置为 7 级
            super.inventoryTick(itemstack, world, entity, slot, isSelected);      //调用父类 inventoryTick
        }
        if (ModHelper.getBooleanComponent(itemstack, "autoRepair")) itemstack.setDamageValue(0);               //自动修复时，总是将损伤值设置为 0（不具有耐久度）
        super.inventoryTick(itemstack, world, entity, slot, isSelected);          //调用父类 inventoryTick
    }

}
