/*
 * Defines a Forge sword with extreme tier and attribute values that never wears down. damageItem
 * reports no wear, and mineBlock, hurtEnemy, onLeftClickEntity and inventoryTick each reset the
 * stack's damage to 0. On a left-click, onLeftClickEntity tops up the attacker, strips the clicked
 * entity's defences and hits it with infinite damage from a generic-kill source attributed to the
 * player. If the swing is charged, it first does the same to nearby entities in the sweep box.
 * inventoryTick keeps Sharpness, Sweeping Edge, Looting and Unbreaking at level 10 while the sword
 * is in an inventory.
 */
package com.teltavel.woh.heaven_block.item.weapon;

import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.entity.PartEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HebiumSwordItem extends SwordItem {


    /**
     * The tier and durability use Integer.MAX_VALUE, and the main-hand attack damage bonus is also
     * Integer.MAX_VALUE. Attack speed gets -2.4 added, so a player's base 4.0 becomes 1.6.
     * Interaction range gets +4 added, so a base 3.0 becomes 7.0, which is the same 7-block radius
     * used by the sweep check below.
     */
    public HebiumSwordItem() {
        super(new ForgeTier(Integer.MAX_VALUE, 1.0F, Integer.MAX_VALUE, 127, ModTags.Block.NEEDS_ULTIMATE_TOOL, () -> Ingredient.of(ModItems.HEBIUM_INGOT.get()), ModTags.Block.INCORRECT_FOR_ULTIMATE_TOOL), new Item.Properties().durability(Integer.MAX_VALUE).fireResistant().rarity(Rarity.EPIC).attributes(ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, Integer.MAX_VALUE, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, -2.4, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(ModItems.BASE_REACH_ID, 4.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build()));
    }

    /**
     * Forge uses the returned value as the durability to subtract. Returning 0 means no use of the
     * sword ever wears it.
     */
    @Override
    public int damageItem(ItemStack itemstack, int amount, ServerLevel serverLevel, @Nullable ServerPlayer player, Consumer<Item> onBroken) 
    {
        return 0;
    }

    /**
     * Returning true lets any hit on a blocking shield disable it, regardless of the stacks or
     * entities involved.
     */
    @Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) 
    {
        return true;
    }

    /**
     * Damage is cleared after each mined block rather than prevented, so any wear applied
     * elsewhere is undone on the next block.
     */
    @Override
    public boolean mineBlock(@NotNull ItemStack itemstack, @NotNull Level level, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity entity) 
    {
        itemstack.setDamageValue(0);
        return true;
    }

    @Override
    public boolean hurtEnemy(@NotNull ItemStack itemstack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) 
    {
        itemstack.setDamageValue(0);
        // Zeroing the hit-cooldown window means a follow-up hit in the next few ticks is not
        // ignored as a repeat.
        target.invulnerableTime = 0;
        return true;
    }

    /**
     * Accepts any action from the default sword, shears or shield sets, so checks for shearing or
     * shield actions pass as well as sword ones.
     */
    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) 
    {
        return (ToolActions.DEFAULT_SWORD_ACTIONS.contains(toolAction) || ToolActions.DEFAULT_SHEARS_ACTIONS.contains(toolAction) || ToolActions.DEFAULT_SHIELD_ACTIONS.contains(toolAction));
    }

    /**
     * Runs when the player left-clicks an entity. It returns false, so the normal attack still
     * proceeds after this method finishes.
     */
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) 
    {
        entity.setRemainingFireTicks(1);
        // The damage source uses the generic kill damage type with the player as attacker.
        // getHolderOrThrow throws if that type is missing from the registry.
        final DamageSource ultimate = new DamageSource(player.level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.GENERIC_KILL), player);
        {
            // Before any hit lands, the attacker is restored to full health, food and saturation
            // are raised to at least 20, and 20 is subtracted from accumulated exhaustion.
            player.setHealth(player.getMaxHealth());
            if (player.getFoodData().getFoodLevel() < 20) {
                player.getFoodData().setFoodLevel(20);
            }
            if (player.getFoodData().getSaturationLevel() < 20) {
                player.getFoodData().setSaturation(20);
            }
            player.getFoodData().addExhaustion(-20);
        }
        player.crit(entity);
        player.magicCrit(entity);
        entity.invulnerableTime = 0;
        entity.setInvulnerable(false);
        entity.setInvisible(false);

        // The charge must be at least 0.85 for the sweep to run. At attack speed 1.6, a full
        // charge takes 20 / 1.6 = 12.5 ticks, so 0.85 is reached after about 10.6 ticks.
        if (player.getAttackStrengthScale(0.1f) >= 0.85f) {
            // Sweep: hit every other entity around the target
            for (Entity entityiterator : player.level().getEntitiesOfClass(Entity.class, player.getMainHandItem().getSweepHitBox(player, entity).inflate(1.0D))) {
                if (entityiterator != player) {
                    // The comparison uses squared distance, 7 * 7 = 49, so only entities within 7
                    // blocks of the player are affected. This avoids a square root.
                    if (player.distanceToSqr(entityiterator) <= 7 * 7) {
                        // The clicked entity is excluded because it is handled once after the
                        // sweep. Dropped items and experience orbs are also excluded so loot is
                        // not destroyed.
                        if (entityiterator != entity && !(entityiterator instanceof ItemEntity) && !(entityiterator instanceof ExperienceOrb)) {
                            entityiterator.setRemainingFireTicks(1);
                            player.crit(entityiterator);
                            player.magicCrit(entityiterator);
                            entityiterator.invulnerableTime = 0;
                            entityiterator.setInvulnerable(false);
                            entityiterator.setInvisible(false);
                            {
                                entityiterator.getPersistentData().putFloat("prevHealth", 0f);
                            }
                            {
                                // For player victims, absorption and hunger are zeroed and the
                                // shield is disabled. It is the attacker, not the victim, who is
                                // healed here.
                                if (entityiterator instanceof Player victimPlayer) {
                                    victimPlayer.setAbsorptionAmount(0);
                                    victimPlayer.disableShield();
                                    player.setHealth(player.getMaxHealth());
                                    victimPlayer.getFoodData().setFoodLevel(0);
                                    victimPlayer.getFoodData().setSaturation(0);
                                }
                                if (entityiterator instanceof LivingEntity victim) {
                                    victim.hurtTime = 10;
                                    victim.setLastHurtByPlayer(player);
                                    // This sets the same persistent-data keys as the block for the
                                    // main target below, so both blocks must be changed together.
                                    if (victim instanceof BattleBossEntity) {
                                        victim.getPersistentData().putBoolean("fullPower", true);
                                        victim.getPersistentData().putLong("hRTR", 0);
                                        victim.getPersistentData().putLong("healTick", 0);
                                        victim.getPersistentData().putLong("damageSkipper", 0);
                                        victim.getPersistentData().putLong("explosionMaker", 0);
                                        victim.getPersistentData().putLong("distanceShortener", 0);
                                    }
                                    victim.setAbsorptionAmount(0);
                                    // The knockback direction follows the attacker's yaw. At yaw 0
                                    // the arguments are (0, -1), which pushes the victim toward
                                    // +Z, the direction the player faces.
                                    victim.knockback(0.4f, Mth.sin(player.getYRot() * ((float) Math.PI / 180F)), -Mth.cos(player.getYRot() * ((float) Math.PI / 180F)));
                                    player.setHealth(player.getMaxHealth());
                                    victim.getAttribute(Attributes.ARMOR).setBaseValue(0);
                                    victim.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(0);
                                    victim.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0);
                                    // The armour, toughness and knockback-resistance base values
                                    // are cleared before the hit. The resulting max health is held
                                    // to the attribute's lower bound.
                                    victim.getAttribute(Attributes.MAX_HEALTH).setBaseValue(-2);
                                }
                                // Infinite damage can still be refused by the hurt logic, so
                                // living entities are then forced to zero health. die() is called
                                // for non-players only.
                                entityiterator.hurt(ultimate, Float.POSITIVE_INFINITY);
                                if (entityiterator instanceof LivingEntity toKillInst) {
                                    if (!(toKillInst instanceof Player)) {
                                        toKillInst.die(ultimate);
                                    }
                                    toKillInst.setHealth(0);
                                    toKillInst.setAbsorptionAmount(0);
                                    // Passing null as the excluded player means every client in
                                    // range hears the sound, including the attacker.
                                    player.level().playSound((Player) null, player.getX(), player.getY(), player.getZ(), SoundEvents.PLAYER_ATTACK_KNOCKBACK, player.getSoundSource(), 1.3793104F, 1);
                                    player.level().playSound((Player) null, player.getX(), player.getY(), player.getZ(), SoundEvents.PLAYER_ATTACK_CRIT, player.getSoundSource(), 1.1862069F, 1);
                                }
                                entityiterator.setRemainingFireTicks(0);
                            }
                        }
                    }
                }
            }
            // The sweep sounds and particles play only if the clicked entity is still alive. That
            // entity is only hit in the block that follows.
            if (entity.isAlive()) {
                player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, player.getSoundSource(), 1.2f, 1.0f);
                player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_ATTACK_KNOCKBACK, player.getSoundSource(), 1.3793104F, 1);
                player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_ATTACK_CRIT, player.getSoundSource(), 1.1862069F, 1);

                player.sweepAttack();
            }
        }
        else {
            player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_ATTACK_WEAK, player.getSoundSource(), 1.0f, 1.0f);
        }
        {
            // The clicked entity receives this treatment whether or not the swing was charged. It
            // mirrors the per-entity steps of the sweep loop.
            if (entity instanceof Player victimPlayer) {
                victimPlayer.setAbsorptionAmount(0);
                victimPlayer.disableShield();
                player.setHealth(player.getMaxHealth());
                victimPlayer.getFoodData().setFoodLevel(0);
                victimPlayer.getFoodData().setSaturation(0);
            }
            if (entity instanceof LivingEntity victim) {
                victim.hurtTime = 10;
                victim.setLastHurtByPlayer(player);
                if (victim instanceof BattleBossEntity) {
                    victim.getPersistentData().putBoolean("fullPower", true);
                    victim.getPersistentData().putLong("hRTR", 0);
                    victim.getPersistentData().putLong("healTick", 0);
                    victim.getPersistentData().putLong("damageSkipper", 0);
                    victim.getPersistentData().putLong("explosionMaker", 0);
                    victim.getPersistentData().putLong("distanceShortener", 0);
                }
                victim.setAbsorptionAmount(0);
                victim.knockback(0.4f, Mth.sin(player.getYRot() * ((float) Math.PI / 180F)), -Mth.cos(player.getYRot() * ((float) Math.PI / 180F)));
                player.setHealth(player.getMaxHealth());
                victim.getAttribute(Attributes.ARMOR).setBaseValue(0);
                victim.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(0);
                victim.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0);
                victim.getAttribute(Attributes.MAX_HEALTH).setBaseValue(-2);
            }

            entity.hurt(ultimate, Float.POSITIVE_INFINITY);
            if (entity instanceof LivingEntity toKillInst) {
                if (!(toKillInst instanceof Player)) {
                    toKillInst.die(ultimate);
                }
                toKillInst.setHealth(0);
                toKillInst.setAbsorptionAmount(0);
            } else {
                entity.tickCount = 0;
                entity.onClientRemoval();
                entity.onRemovedFromWorld();
                entity.remove(Entity.RemovalReason.KILLED);
                entity.setRemoved(Entity.RemovalReason.KILLED);
                entity.discard();
            }
        }
        // For one part of a multipart entity, the owning parent is also unflagged as invulnerable
        // and hit with infinite damage, and then so is the part. The attacker is topped up again
        // first.
        if (entity instanceof PartEntity<?> partEntity) {
            player.setHealth(player.getMaxHealth());
            if (player.getFoodData().getFoodLevel() < 20) {
                player.getFoodData().setFoodLevel(20);
            }
            if (player.getFoodData().getSaturationLevel() < 20) {
                player.getFoodData().setSaturation(20);
            }

            partEntity.getParent().setInvulnerable(false);
            partEntity.getParent().hurt(ultimate, Float.POSITIVE_INFINITY);

            partEntity.setInvulnerable(false);
            partEntity.hurt(ultimate, Float.POSITIVE_INFINITY);
        }
        // Fire ticks set to 1 at the start are cleared here, and any wear from this hit is reset
        // before returning.
        entity.setRemainingFireTicks(0);
        stack.setDamageValue(0);
        return false;
    }

    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // Each of these four blocks handles one enchantment. A level below 10, including an absent
        // one, is removed and reapplied at exactly 10. Levels of 10 or higher are left as they
        // are. For example, Sharpness V becomes Sharpness X on the next tick.
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 10) {
            ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
            ModHelper.enchant(stack, Enchantments.SHARPNESS, 10, world);

            super.inventoryTick(stack, world, entity, slot, selected);
        }

        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack) < 10) {
            ModHelper.removeEnchant(stack, Enchantments.SWEEPING_EDGE);
            ModHelper.enchant(stack, Enchantments.SWEEPING_EDGE, 10, world);

            super.inventoryTick(stack, world, entity, slot, selected);
        }

        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack) < 10) {
            ModHelper.removeEnchant(stack, Enchantments.LOOTING);
            ModHelper.enchant(stack, Enchantments.LOOTING, 10, world);

            super.inventoryTick(stack, world, entity, slot, selected);
        }

        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 10) {
            ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
            ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);

            super.inventoryTick(stack, world, entity, slot, selected);
        }

        // Damage is cleared on every inventory tick, so the stack shows as undamaged even when
        // some other source wears it down.
        stack.setDamageValue(0);
        super.inventoryTick(stack, world, entity, slot, selected);
    }
}
