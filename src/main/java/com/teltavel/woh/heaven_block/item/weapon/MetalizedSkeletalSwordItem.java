/*
 * Defines a sword whose left-click handler replaces ordinary melee damage with a computed amount,
 * dealt through a generic-kill damage source attributed to the player. The constructor fixes the
 * tier and the main-hand modifiers. onLeftClickEntity reads those modifiers back from the stack
 * and adds Sharpness and Strength bonuses. It then hits the target and, on a near-full swing,
 * nearby swept entities, and finally hits skeletons and strays for infinite damage. inventoryTick
 * raises mid-range levels of four enchantments to fixed higher levels each tick, and mineBlock
 * charges durability only to non-creative players.
 */
package com.teltavel.woh.heaven_block.item.weapon;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeTier;

import org.jetbrains.annotations.NotNull;

public class MetalizedSkeletalSwordItem extends SwordItem {
    public MetalizedSkeletalSwordItem() {
        // The +10 attack damage modifier is the value onLeftClickEntity later reads back from the
        // stack, because that method keeps the largest ATTACK_DAMAGE modifier above 9. Attack
        // speed gets a zero modifier and reach gets +1.6, all applied only in the main hand.
        super(
                new ForgeTier(
                        2048, // 耐久度
                        1f, // 挖掘速度
                        10, // 攻击伤害
                        25, // 附魔等级
                        // 合适方块集合
                        ModTags.Block.NEEDS_METALIZED_SKELETAL_TOOL,
                        // 修复材料
                        () -> Ingredient.of(new ItemLike[]{Items.IRON_INGOT, Items.BONE_BLOCK, ModItems.METALIZED_SKELETAL_INGOT.get()}),
                        // 不合适方块集合
                        ModTags.Block.INCORRECT_FOR_METALIZED_SKELETAL_TOOL
                ),
                new Item.Properties()
                        .rarity(Rarity.UNCOMMON)
                        .attributes(ItemAttributeModifiers.builder().add(
                                Attributes.ATTACK_DAMAGE,
                                new AttributeModifier(
                                        BASE_ATTACK_DAMAGE_ID,
                                        10,
                                        AttributeModifier.Operation.ADD_VALUE
                                ), EquipmentSlotGroup.MAINHAND
                        ).add(
                                Attributes.ATTACK_SPEED,
                                new AttributeModifier(
                                        BASE_ATTACK_SPEED_ID,
                                        0,
                                        AttributeModifier.Operation.ADD_VALUE
                                ), EquipmentSlotGroup.MAINHAND
                        ).add(
                                Attributes.ENTITY_INTERACTION_RANGE,
                                new AttributeModifier(
                                        ModItems.BASE_REACH_ID,
                                        1.6,
                                        AttributeModifier.Operation.ADD_VALUE
                                ), EquipmentSlotGroup.MAINHAND
                        ).build())
        );
    }
    @Override
    public boolean mineBlock(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity player) {
        // Only players wear the blade down, and only when the block is not instant-break (destroy
        // speed 0) and the player is not in creative. Mobs using it never cost durability.
        if (player instanceof Player convPlayer) {
            if (state.getDestroySpeed(world, pos) != 0.0F && !convPlayer.isCreative())
                stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        }
        return true;
    }
    @Override
    public boolean hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {

        // Player hits go to the parent class's onLeftClickEntity rather than to the override
        // below, so this path does not run the custom damage code. Non-player attackers trigger
        // nothing extra.
        if (attacker instanceof Player)
            super.onLeftClickEntity(stack, (Player) attacker, target);
        return true;
    }
    @SuppressWarnings("BoostedGetEquipmentSlotsWarning")
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // One durability per hit, charged only when a non-creative player strikes a living entity
        // that is still alive.
        if (!player.isCreative() && entity.isAlive() && entity instanceof LivingEntity)
            stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        // GENERIC_KILL type with the player as source entity. The same source is shared by the
        // main hit, the sweep hits and the skeleton kill below.
        DamageSource ultimate = new DamageSource(
                player.level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).
                        getHolderOrThrow(DamageTypes.GENERIC_KILL),
                player);
        
        // Reads the stack's own modifier component and falls back to the empty set, so a stack
        // without modifiers keeps the 9.0 floor.
        ItemAttributeModifiers attributes = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        int Lvl = Math.abs(
                EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(player, Enchantments.SHARPNESS), stack)
        );
        float sweepRatio = ModHelper.getSweepingDamageRatio(player);
        // playerDamage starts at 9.0 and only rises to an ATTACK_DAMAGE modifier whose absolute
        // amount exceeds it. With the default +10 modifier it becomes 10.
        double playerDamage = 9.0, mobDamage;
        for (int i = 0; i < attributes.modifiers().size(); i++) {
            Holder<Attribute> attribute = attributes.modifiers().get(i).attribute();
            // Attribute holders are compared by reference identity.
            if (
                    attribute == Attributes.ATTACK_DAMAGE &&
                            (Math.abs(attributes.modifiers().get(i).modifier().amount()) > playerDamage)
            )
                playerDamage = Math.abs(attributes.modifiers().get(i).modifier().amount());
        }
        // Worked example with the default modifier, Sharpness 7 and a player base attack damage of
        // 1: 10 + 2 = 12, plus 1 + (0.5 + 3.5) gives 17. Then mobDamage = 2 * 17 + 1 = 35 and
        // playerDamage = 18.
        playerDamage += 2.0;
        if (Lvl > 0)
            playerDamage = playerDamage + 1.0 + (float) (0.5 + 0.5 * Lvl);
        // Uses the attribute's base value, so modifiers from other equipment or effects on attack
        // damage are not counted here.
        float attackDamage = (float) Math.abs(player.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue());

        mobDamage = 2 * playerDamage + attackDamage;
        playerDamage = playerDamage + attackDamage;
        // Strength with amplifier 0 adds 1 + 3.9 + 1 = 5.9 against players and 1 + 7.15 + 5.75 =
        // 13.9 against everything else. The division by 3 is floating-point because Amp is cast to
        // double first.
        if (player.hasEffect(MobEffects.DAMAGE_BOOST)) {
            int Amp = Math.abs(player.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
            playerDamage = playerDamage + 1.0 + (float) (1.3 * (3 + (double) Amp / 3)) + 1.0;
            mobDamage = mobDamage + 1.0 + (float) (1.4300000000000002 * (5 + Amp) + (5 + ((Amp + 1.5) / 2.0)));
        }
        
        // Absorption is cleared before any damage is dealt so it cannot soak the hit.
        if (entity instanceof LivingEntity livingEntity)
            livingEntity.setAbsorptionAmount(0.0f);
          // Fire is only extended, never shortened, at 80 ticks per Fire Aspect level, so level 2
          // gives at least 160 ticks. With no Fire Aspect the current value is kept.
          entity.setRemainingFireTicks(Math.max(entity.getRemainingFireTicks(), 80 * Math.abs(stack.getEnchantments().getLevel(ModHelper.getEnchantmentHolder(player, Enchantments.FIRE_ASPECT)))));
          
          // Damage, knockback, sounds and the sweep all happen only when the helper's
          // invulnerability-tick reading for the target is at least 5. The counter is zeroed
          // before any hurt call below.
          if (ModHelper.getTickInInvul(entity) >= 5) {
                ModHelper.setRemainInvulTick(entity, 0);
                
                if (entity.isAlive()) {
                    // Knockback of 0.4 along the player's yaw, converted from degrees to radians.
                    if (entity instanceof LivingEntity livingEntity)
                        livingEntity.knockback(0.4f, Mth.sin(player.getYRot() * ((float)Math.PI / 180F)), -Mth.cos(player.getYRot()* ((float)Math.PI / 180F)));
                    player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, player.getSoundSource(), 1.2F, 1.0F);
                    player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_ATTACK_KNOCKBACK, player.getSoundSource(), 1.3793104f, 1.0F);
                    player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_ATTACK_CRIT, player.getSoundSource(), 1.1862069f, 1f);
                    player.sweepAttack();
                } else {
                    player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_ATTACK_CRIT, player.getSoundSource(), 1.0F, 1.0F);
                }
                // The sweep runs only on a near-full swing, with strength scale at least 0.9. The
                // hit box comes from the player's current main-hand item. Each candidate must be
                // within 7 blocks (49 squared), must not be the player or the main target, and
                // must not be an item or experience orb.
                if (player.getAttackStrengthScale(0.1f) >= 0.9) {
                    for (Entity sweptEntity : player.level().getEntitiesOfClass(Entity.class,player.getMainHandItem().getSweepHitBox(player, entity))) {
                        if (sweptEntity != player && player.distanceToSqr(sweptEntity) <= 49.0  && sweptEntity != entity && !(sweptEntity instanceof ItemEntity) && !(sweptEntity instanceof ExperienceOrb)) {
                            // Swept entities get the same invulnerability reset. Unlike the main
                            // target, they are damaged even when the reading is below 5.
                            if (ModHelper.getTickInInvul(sweptEntity) >= 5)
                                ModHelper.setRemainInvulTick(sweptEntity, 0);
                            if (sweptEntity instanceof LivingEntity livingEntity) {
                                if (livingEntity.isAlive())
                                    livingEntity.knockback(0.4f, Mth.sin(player.getYRot() * ((float)Math.PI / 180F)), -Mth.cos(player.getYRot()* ((float)Math.PI / 180F)));

                                livingEntity.setAbsorptionAmount(0.0f);
                            }
                            // Players take playerDamage and everything else takes mobDamage, both
                            // scaled by the sweeping ratio from the helper.
                            if (sweptEntity instanceof Player)
                                sweptEntity.hurt(ultimate, (float) playerDamage * sweepRatio);
                            else
                                sweptEntity.hurt(ultimate, (float) mobDamage * sweepRatio);
                        }
                    }
                }
                if (entity instanceof Player)
                    entity.hurt(ultimate, (float)playerDamage);

                else
                    entity.hurt(ultimate, (float) mobDamage);
                // Sharpness above 0 shows magic-crit particles; otherwise ordinary crit particles
                // are shown.
                if (Lvl > 0)
                    //noinspection ConstantConditions
                    player.magicCrit(entity);
                else player.crit(entity);
            }
        // Skeletons and strays are hit for infinite damage on every left click, outside the
        // invulnerability gate. Their invulnerability timer is cleared first.
        if (entity instanceof Skeleton || entity instanceof Stray) {
            entity.invulnerableTime = 0;
            entity.hurt(ultimate, Float.POSITIVE_INFINITY);
        }
        // Returning false lets Forge continue with the normal vanilla attack after this handler.
        return false;
    }
    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // Sharpness 5 or 6 is replaced with 7, while levels up to 4 and 7 or above are left alone,
        // so a raised stack no longer matches. The three blocks below do the same for Sweeping
        // Edge, Looting and Unbreaking, raising 3 or 4 to 5.
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) > 4) {
            ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
            ModHelper.enchant(stack, Enchantments.SHARPNESS, 7, world);
            // super.inventoryTick runs inside each matching branch and again at the end, so on a
            // tick that upgrades several enchantments it is called more than once.
            super.inventoryTick(stack, world, entity, slot, selected);
        }if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.SWEEPING_EDGE);
            ModHelper.enchant(stack, Enchantments.SWEEPING_EDGE, 5, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.LOOTING);
            ModHelper.enchant(stack, Enchantments.LOOTING, 5, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
            ModHelper.enchant(stack, Enchantments.UNBREAKING, 5, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        super.inventoryTick(stack, world, entity, slot, selected);
    }
}
