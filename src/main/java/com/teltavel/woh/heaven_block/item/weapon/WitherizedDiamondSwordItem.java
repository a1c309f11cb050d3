/*
 * Defines a Forge sword item whose boolean stack component "maximumOutput" switches it between a
 * normal mode and a stronger mode. In normal mode, mining and hitting cost durability. In the
 * stronger mode, durability is reset to 0 and damageItem reports no wear. The left-click hook
 * replaces the ordinary hit: it computes separate damage totals for player and non-player targets,
 * hurts the target and nearby sweep targets through a generic-kill damage source, and sends
 * skeleton types an infinite hit. inventoryTick raises some enchantment levels to 7, and to 10
 * while the flag is set.
 */
package com.teltavel.woh.heaven_block.item.weapon;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.entity.monster.Bogged;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeTier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The tier's repair ingredient accepts any of diamond, wither skeleton skull or the mod's ingot.
 * The main-hand attribute modifiers set 29 attack damage, 3 attack speed and 2.2 extra interaction
 * range, all added as plain values. onLeftClickEntity reads the 29 back from these modifiers, so
 * changing it here also changes the damage it computes.
 */
public class WitherizedDiamondSwordItem extends SwordItem {
    public WitherizedDiamondSwordItem() {
        super(new ForgeTier(4096, 1.0F, 10.0F, 32, ModTags.Block.NEEDS_WITHERIZED_DIAMOND_TOOL,
                () -> Ingredient.of(Items.DIAMOND, Items.WITHER_SKELETON_SKULL, ModItems.WITHERIZED_DIAMOND_INGOT.get()),
                ModTags.Block.INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL),
                new Item.Properties()
                        .fireResistant()
                        .rarity(Rarity.RARE)
                        .attributes(ItemAttributeModifiers.builder()
                                .add(
                                        Attributes.ATTACK_DAMAGE,
                                        new AttributeModifier(
                                                BASE_ATTACK_DAMAGE_ID,
                                                29.0,
                                                AttributeModifier.Operation.ADD_VALUE
                                        ),
                                        EquipmentSlotGroup.MAINHAND
                                )
                                .add(
                                        Attributes.ATTACK_SPEED,
                                        new AttributeModifier(
                                                BASE_ATTACK_SPEED_ID,
                                                3.0,
                                                AttributeModifier.Operation.ADD_VALUE
                                        ),
                                        EquipmentSlotGroup.MAINHAND
                                )
                                .add(
                                        Attributes.ENTITY_INTERACTION_RANGE,
                                        new AttributeModifier(
                                                ModItems.BASE_REACH_ID,
                                                2.2,
                                                AttributeModifier.Operation.ADD_VALUE
                                        ),
                                        EquipmentSlotGroup.MAINHAND
                                )
                                .build()
                        )
        );
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, context, list, flag);
        // The tooltip line is added only while the stack's "maximumOutput" component reads true,
        // and it comes after the parent's lines.
        if(ModHelper.getBooleanComponent(stack, "maximumOutput")) {
            list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
        }
    }

    @Override
    public boolean mineBlock(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity player) {
        if (player instanceof Player convPlayer) {
            // In normal mode, a block costs 1 durability only when its destroy speed is non-zero
            // and the player is not in creative. Instant-break blocks are free.
            if(!ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                if (state.getDestroySpeed(world, pos) != 0.0 && !convPlayer.isCreative()) {
                    stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                }
            } else {
                //满输出时修复耐久
                stack.setDamageValue(0);
            }
        }
        // Returns true for every case, including non-player miners, who cause no durability change
        // at all.
        return true;
    }

    @Override
    public boolean hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        // Calls the parent class's onLeftClickEntity rather than this class's override, so none of
        // the custom damage below runs from here. The method returns true whatever the attacker
        // is.
        if (attacker instanceof Player) {
            super.onLeftClickEntity(stack, (Player) attacker, target);
        }
        return true;
    }

    /**
     * 满输出时不消耗耐久.
     */
    @Override
    public int damageItem(ItemStack stack, int damage, ServerLevel level, @Nullable ServerPlayer player, Consumer<Item> onBroken) {
        // Returning 0 means no durability is taken while the flag is set. Otherwise the usual
        // amount is computed by the parent.
        if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
            return 0;
        } else {
            return super.damageItem(stack, damage, level, player, onBroken);
        }
    }

    /**
     * 破盾逻辑
     */
    @Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        // With the flag set, any shield hit by this sword can be disabled. Otherwise it depends
        // only on the attacker's own canDisableShield.
        if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
            return true;
        } else {
            return attacker.canDisableShield();
        }
    }

    /**
     * 点击实体时触发逻辑.
     */
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // In normal mode, a hit costs 1 durability only against a living, alive target and only
        // for a non-creative player. It also needs the value ModHelper.getTickInInvul reports for
        // the target to be at least 3.
        if (!ModHelper.getBooleanComponent(stack, "maximumOutput")) {
            if (!player.isCreative() && entity.isAlive() && entity instanceof LivingEntity livingTarget) {
                if (ModHelper.getTickInInvul(livingTarget) >= 3) {
                    stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                }
            }
        }
        else {
            // Max mode repairs the sword on every left click, even on non-living entities.
            stack.setDamageValue(0);
        }

        // The flag is read once more here and used for the rest of the method, after any
        // durability handling above.
        boolean maximum = ModHelper.getBooleanComponent(stack, "maximumOutput");

        // The value 29.0 matches the attack damage modifier set in the constructor, so it acts as
        // the floor of the search below.
        double playerDamage = 29.0;
        double mobDamage = 0;

        //使用DamageSource使得伤害不参与判定.
        DamageSource ultimate = new DamageSource(player.level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.GENERIC_KILL), player);
        // A stack with no attribute modifier component gets EMPTY, so the loop below does nothing
        // and damage starts from 29.
        ItemAttributeModifiers attributes = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);

        // The sharpness level is looked up through the player's enchantment holder. Math.abs keeps
        // the value from being negative, so Lvl > 0 means the enchantment is present.
        int Lvl = Math.abs(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(player, Enchantments.SHARPNESS), stack));
        // This ratio scales the damage to sweep targets only. The main target always takes the
        // full total.
        float sweepDamageRatio = ModHelper.getSweepingDamageRatio(player);

        // The holder is compared by reference with Attributes.ATTACK_DAMAGE. Only the largest
        // absolute attack-damage amount is kept, and it replaces the value rather than adding to
        // it.
        for (int i = 0; i < attributes.modifiers().size(); i++) {
            Holder<Attribute> attribute = attributes.modifiers().get(i).attribute();
            //如果是属性Attack_Damage
            if(attribute == Attributes.ATTACK_DAMAGE) {
                //找最大值
                if(Math.abs(attributes.modifiers().get(i).modifier().amount()) > playerDamage) {
                    playerDamage = Math.abs(attributes.modifiers().get(i).modifier().amount());
                }
            }
        }

        //别忘了基础攻击力数值的基础增伤.
        playerDamage += 2;
        // mobDamage copies the player total before sharpness is added, and both then get the same
        // sharpness bonus.
        mobDamage += playerDamage;

        if(Lvl > 0) {
            // The sharpness bonus is 1 + 1.5 + 0.5 × level. For level 7 that is 6, so with the
            // default modifier both totals go from 31 to 37.
            playerDamage += 1 + (float) (1.5 + 0.5 * Lvl);
            mobDamage += 1 + (float) (1.5 + 0.5 * Lvl);
        }

        float baseAttackDamage = (float)Math.abs(player.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue());
        // Only the non-player total is multiplied, and this happens before the base value is
        // added. For example, with sharpness 7 and a base of 1, mobs take 37 × 2.236 + 1 = 83.732
        // and players take 38.
        mobDamage *= 2.236;
        mobDamage += baseAttackDamage;
        playerDamage += baseAttackDamage;

        if(player.hasEffect(MobEffects.DAMAGE_BOOST)) {
            int Amp = Math.abs(player.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
            // Amp / 3.0 is a floating-point division. At amplifier 0 the player bonus is 1 + 5 +
            // 2.08 × 3.9 = 14.112.
            playerDamage += 1 + (float) (5 + 2.6*0.8 * (1.3 * (3 + Amp / 3.0)));
            // At amplifier 0 the mob bonus is 1 + 10 + 2.56 × (6.5 + 5.75) = 42.36, so the example
            // mob total becomes 126.092.
            mobDamage += 1 + (float) (10 + 3.2*0.8 * (1.3 * (5 + Amp) + (5 + (Amp + 1.5) / 2.0)));
        }

        if (entity instanceof LivingEntity livingTarget) {
            // Absorption is cleared before any damage is applied, so the hits below are not taken
            // out of the absorption pool.
            livingTarget.setAbsorptionAmount(0.0f);
        }

        // Fire lasts 80 ticks per Fire Aspect level and never shortens existing fire. For example,
        // level 2 gives at least 160 ticks, and level 0 leaves the current value as it is.
        entity.setRemainingFireTicks(Math.max(entity.getRemainingFireTicks(), 80 * Math.abs(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(player, Enchantments.FIRE_ASPECT), stack))));

        if(maximum) {
            // These flat bonuses are added after every other term, so they are not multiplied.
            playerDamage += 1024.0;
            mobDamage += 2345.0;

            // Sweep targets take the full totals in this mode instead of the player's sweeping
            // ratio.
            sweepDamageRatio = 1.0f;
        }

        //弄点音效，冰屎敌人
        if(ModHelper.getTickInInvul(entity) >= 3 || (maximum && (entity.getPersistentData().getLong("hRTR") - 10 <= 0))) {
            // The outer test passes in max mode when the target's persistent long "hRTR" is at
            // most 10, even if the invulnerability reading is low. The knockback and sweep sounds
            // only play against a living target.
            if (entity.isAlive()) {
                if (entity instanceof LivingEntity livEnt) {
                    // Knockback points along the player's facing. The yaw in degrees is turned
                    // into radians by the 0.017453292 factor.
                    livEnt.knockback(0.4F, Mth.sin(player.getYRot() * 0.017453292F), (-Mth.cos(player.getYRot() * 0.017453292F)));
                }
                player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, player.getSoundSource(), 1.2F, 1.0F);
                player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_ATTACK_KNOCKBACK, player.getSoundSource(), 1.3793103448275863F, 1.0F);
                player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_ATTACK_CRIT, player.getSoundSource(), 1.1862068965517242F, 1.0F);
                //添加扫除攻击效果部分
                player.sweepAttack();
            } else {
                // A target that is already dead gets only the knockback and crit sounds, with no
                // knockback and no sweep effect.
                player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_ATTACK_KNOCKBACK, player.getSoundSource(), 1.3793103448275863F, 1.0F);
                player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_ATTACK_CRIT, player.getSoundSource(), 1.0F, 1.0F);
            }

            //有锋利附魔时显示魔法暴击粒子
            if (Lvl > 0) {
                // Sharpness chooses the magic-crit particles over the plain crit particles.
                player.magicCrit(entity);
            } else {
                player.crit(entity);
            }
        }

        //伤害爆炸logic here.
        if(ModHelper.getTickInInvul(entity) >= 3 || maximum) {
            // This reset runs before any hurt call below, in both modes. In max mode it runs even
            // when the reading is below 3.
            ModHelper.setRemainInvulTick(entity, 0);

            //攻击蓄力达到90%以上或满输出时触发扫除
            if(player.getAttackStrengthScale(0.1f) >= 0.9 || maximum) {
                // The sweep runs only when the attack is at least 90% charged, or in max mode. The
                // hitbox comes from the player's current main-hand stack.
                for (
                        Entity sweptEntity : player.level().getEntitiesOfClass(
                        Entity.class, player.getMainHandItem().getSweepHitBox(player, entity)
                ))
                {
                    //if entity type require sweep_attack && distance <= 7(also judged when get sweep attack info)
                    if (sweptEntity != player && player.distanceToSqr(sweptEntity) <= 49.0) {
                        // The main target is excluded from the sweep because it takes the full hit
                        // below. Item drops and experience orbs are skipped.
                        if (sweptEntity != entity && !(sweptEntity instanceof ItemEntity) && !(sweptEntity instanceof ExperienceOrb)) {
                            //fix无敌帧(对于扫除攻击)
                            if (ModHelper.getTickInInvul(sweptEntity) >= 3) {
                                // The sweep target is reset only when its own reading is at least
                                // 3, unlike the main target, which in max mode is always reset.
                                ModHelper.setRemainInvulTick(sweptEntity, 0);
                            }

                            if (sweptEntity instanceof LivingEntity sweptLivingEntity) {
                                // Sweep targets get the same knockback and absorption clearing as
                                // the main target, before their damage is applied.
                                sweptLivingEntity.knockback(0.4F, Mth.sin(player.getYRot() * 0.017453292F), (-Mth.cos(player.getYRot() * 0.017453292F)));
                                sweptLivingEntity.setAbsorptionAmount(0.0f);
                            }

                            //伤害to应用扫除伤害？
                            if (sweptEntity instanceof Player) {
                                // Players hit by the sweep take the player total and everything
                                // else takes the mob total, each scaled by the sweep ratio.
                                sweptEntity.hurt(ultimate, (float)(playerDamage * sweepDamageRatio));
                            } else {
                                sweptEntity.hurt(ultimate, (float)(mobDamage * sweepDamageRatio));
                            }

                            //骷髅类生物直接秒杀
                            if(sweptEntity instanceof Skeleton || sweptEntity instanceof Stray || sweptEntity instanceof WitherSkeleton || sweptEntity instanceof Bogged) {
                                // invulnerableTime is cleared right after the sweep damage so the
                                // infinite hit is not blocked by the window that damage opened.
                                sweptEntity.invulnerableTime = 0;
                                sweptEntity.hurt(ultimate, Float.POSITIVE_INFINITY);
                            }
                        }
                    }
                }
            }

            // The main hit uses the unscaled totals and only happens inside this block. If the
            // reading is below 3 outside max mode, the target takes no damage here.
            if (entity instanceof Player) {
                entity.hurt(ultimate, (float)playerDamage);
            } else {
                entity.hurt(ultimate, (float)mobDamage);
            }
        }

        //骷髅类生物直接秒杀
        if(entity instanceof Skeleton || entity instanceof Stray || entity instanceof WitherSkeleton || entity instanceof Bogged) {
            // This runs whether or not the main hit above happened, so a skeleton type is sent an
            // infinite hit on any left click.
            entity.invulnerableTime = 0;
            entity.hurt(ultimate, Float.POSITIVE_INFINITY);
        }

        //返回false，即阻断了原版的攻击逻辑.
        return false;
    }

    /**
     * 将附魔等级提升至7，满输出时提升至10.
     */
    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // The level is read through the holding entity's enchantment holder. Only levels 5 and 6
        // of Sharpness are raised to 7, while 4 or below and 7 or above are left alone.
        if(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 7
                && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) > 4) {
            // Removing the enchantment before re-adding it lets the new level replace the old one
            // instead of being combined with it.
            ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
            ModHelper.enchant(stack, Enchantments.SHARPNESS, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        // Sweeping Edge, Looting and Unbreaking use a lower bar, so levels 3 through 6 become 7.
        if(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack) < 7
                && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.SWEEPING_EDGE);
            ModHelper.enchant(stack, Enchantments.SWEEPING_EDGE, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        if(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack) < 7
                && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.LOOTING);
            ModHelper.enchant(stack, Enchantments.LOOTING, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        if(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 7
                && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
            ModHelper.enchant(stack, Enchantments.UNBREAKING, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }

        // Durability is reset on every inventory tick while the flag is set, even when the sword
        // is not selected.
        if(ModHelper.getBooleanComponent(stack, "maximumOutput")) {
            stack.setDamageValue(0);

            // In max mode, any present level from 1 to 9 is raised to 10, but an absent
            // enchantment is not added. These checks run after the ones above, so Sharpness 5 goes
            // to 7 and then to 10 in the same tick.
            if(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 10
                    && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
                ModHelper.enchant(stack, Enchantments.SHARPNESS, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack) < 10
                    && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.SWEEPING_EDGE);
                ModHelper.enchant(stack, Enchantments.SWEEPING_EDGE, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 10
                    && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack) < 10
                    && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.LOOTING);
                ModHelper.enchant(stack, Enchantments.LOOTING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
        }

        super.inventoryTick(stack, world, entity, slot, selected);
    }
}
