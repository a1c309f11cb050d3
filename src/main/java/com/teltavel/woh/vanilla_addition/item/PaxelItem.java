/*
 * Combines the three digging tools: blocks in the pickaxe, axe or shovel mineable tags dig at the
 * tier's speed and drop when the tier allows, and wear follows the vanilla tools. Subclasses pass
 * the tier plus the damage and speed that become main-hand attribute modifiers. Forge only hears
 * of the three dig actions from canPerformAction, and useOn is not overridden.
 */
package com.teltavel.woh.vanilla_addition.item;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.jetbrains.annotations.NotNull;

// Shared base of the six vanilla-tier paxels: a pickaxe, an axe and a shovel in one.
public abstract class PaxelItem extends TieredItem {
    protected PaxelItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        // Damage modifier is attackDamage plus the tier bonus, added to the player's base of 1:
        // attackDamage 5 with a bonus of 4 adds 9, for 10 in all. Speed adds to the base of 4, so
        // -2.8 gives 1.2. Both use the vanilla base ids and apply only in the main hand.
        super(tier, properties.attributes(ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, attackDamage + tier.getAttackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build()));
    }

    private static boolean isPaxelBlock(BlockState state) {
        // One check for all three tags, so a block in two of them is treated the same as a block
        // in one.
        return state.is(BlockTags.MINEABLE_WITH_PICKAXE) || state.is(BlockTags.MINEABLE_WITH_AXE) || state.is(BlockTags.MINEABLE_WITH_SHOVEL);
    }

    @Override
    public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
        // Blocks outside the three tags dig at 1.0, the bare-hand speed, whatever the tier.
        return isPaxelBlock(state) ? getTier().getSpeed() : 1.0F;
    }

    @Override
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, @NotNull BlockState state) {
        // The tier's incorrect tag still applies: a block in it digs at tier speed but does not
        // count as the correct tool, so a block that needs one gives no drop.
        return isPaxelBlock(state) && !state.is(getTier().getIncorrectBlocksForDrops());
    }

    // Wear as the vanilla tools take it: 2 a hit, 1 a block that is not broken instantly
    @Override
    public boolean hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        stack.hurtAndBreak(2, attacker, EquipmentSlot.MAINHAND);
        return true;
    }

    @Override
    public boolean mineBlock(@NotNull ItemStack stack, @NotNull Level level, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity miner) {
        // Only the server applies wear, and blocks with hardness 0, which break instantly, cost
        // none.
        if (!level.isClientSide() && state.getDestroySpeed(level, pos) != 0.0F) stack.hurtAndBreak(1, miner, EquipmentSlot.MAINHAND);
        return true;
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        // Every other action, including stripping, tilling and path making, returns false.
        return toolAction == ToolActions.AXE_DIG || toolAction == ToolActions.PICKAXE_DIG || toolAction == ToolActions.SHOVEL_DIG;
    }
}
