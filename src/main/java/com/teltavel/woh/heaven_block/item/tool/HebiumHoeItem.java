/*
 * Defines a hoe that never loses durability: damageItem reports zero, and hits, block breaks and
 * each inventory tick set the damage value back to 0. The tier and the main-hand attribute
 * modifiers fix its attack damage, attack speed and block reach. Blocks tagged mineable-with-hoe
 * break at infinite speed and alone count as correct for drops; all others break at speed 12. Each
 * inventory tick lifts Sharpness, Efficiency, Fortune and Unbreaking to level 10 when they are
 * present below 10, using ModHelper to remove and re-apply them, and then clears damage.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeTier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HebiumHoeItem extends HoeItem {
    public HebiumHoeItem() {
        // The tier has maximal uses, infinite speed, a 100 damage bonus and enchantability 127,
        // and it is repaired with the hebium ingot. The modifiers add to the player's base values
        // in the main hand. For example, attack speed is the base 4 plus 3, giving 7, and block
        // reach gains 3.
        super(new ForgeTier(Integer.MAX_VALUE, Float.POSITIVE_INFINITY, 100f, 127, ModTags.Block.NEEDS_ULTIMATE_TOOL, () -> Ingredient.of(ModItems.HEBIUM_INGOT.get()), ModTags.Block.INCORRECT_FOR_ULTIMATE_TOOL),
                new Properties().durability(Integer.MAX_VALUE).fireResistant().rarity(Rarity.EPIC).attributes(ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 100d, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, 3d, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.BLOCK_INTERACTION_RANGE, new AttributeModifier(ModItems.BASE_REACH_ID, 3d, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build()));
    }

    @Override
    public int damageItem(ItemStack stack, int damage, ServerLevel level, @Nullable ServerPlayer player, Consumer<Item> onBroken) { return 0; }

    @Override
    public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {

        // Hoe-tagged blocks, such as leaves or hay, break instantly. Every other block uses the
        // flat 12.
        if(state.is(BlockTags.MINEABLE_WITH_HOE)) { return Float.POSITIVE_INFINITY; }

        return 12.0F; }

    @Override
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, BlockState state) {

        // Drops are allowed only for hoe-tagged blocks. A block outside the tag that requires the
        // correct tool gives nothing, even though it still breaks at speed 12.
        return state.is(BlockTags.MINEABLE_WITH_HOE);
    }

    @Override
    public boolean hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {

        // Returning true reports the hit as handled.
        stack.setDamageValue(0); // Giữ độ bền ở mức 0
        return true;
    }
    @Override
    public boolean mineBlock(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity player) {

        // The stack is reset on every block broken, regardless of the block.
        stack.setDamageValue(0); // Giữ độ bền ở mức tối đa
        return true;
    }

    @Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {

        // Any blocking target's shield can be disabled by this hoe.
        return true;
    }

    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {

        // Raise enchantments already on the item to level 10
        if(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) > 0) {
            // The level must be between 1 and 9. A missing enchantment (level 0) is never added,
            // and level 10 or above is untouched. For example, Efficiency 3 becomes 10 on this
            // tick, and the check fails from then on.
            ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
            ModHelper.enchant(stack, Enchantments.SHARPNESS, 10, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        // Efficiency uses the same check.
        if(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), stack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), stack) > 0) {
            ModHelper.removeEnchant(stack, Enchantments.EFFICIENCY);
            ModHelper.enchant(stack, Enchantments.EFFICIENCY, 10, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        // Fortune is lifted only if it is already on the hoe.
        if(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) > 0) {
            ModHelper.removeEnchant(stack, Enchantments.FORTUNE);
            ModHelper.enchant(stack, Enchantments.FORTUNE, 10, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }

        // Unbrakable
        if(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 0) {
            // Unbreaking is raised as well, although durability is already pinned by damageItem
            // and the resets.
            ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
            ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }

        // Giữ độ bền 0
        stack.setDamageValue(0);

        // Damage is zeroed on every tick before this call, so damage from any source is undone
        // within one tick.
        super.inventoryTick(stack, world, entity, slot, selected);
    }

}
