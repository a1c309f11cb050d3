/*
 * Defines a four-piece armor set. Each piece, while it sits in an inventory, raises certain
 * enchantments whose levels fall inside fixed bands to set higher levels. When the stack's
 * 'maximumOutput' component is true, the piece raises them further, takes no wear and shows an
 * extra tooltip line. The nested handler class gives a player wearing all four pieces damage
 * scaling, random damage cancellation, a window in which attacks are dropped, regeneration,
 * removal of harmful effects, food refill and death saves on a cooldown. The handlers share state
 * through the player's persistent data: 'prevHealth' is written on attack and read on death,
 * 'hRTR' is set on hurt and counted down each tick, and 'canceledTheDeath' and
 * 'temporaryDeathBypassCooldown' track the death save's recharge. The checks isInWitherizedArmor
 * and isFullPower decide which of these effects apply.
 */
package com.teltavel.woh.heaven_block.item.armor;

import com.google.common.collect.Lists;
import com.teltavel.woh.heaven_block.init.ModArmorMaterials;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base type for the four pieces. It fixes the armor material and common properties, and each
 * nested subclass supplies its slot and durability. The game keeps one Item object per registered
 * item, so the instance fields below are shared by every stack of a piece and by every player
 * wearing it. They are not stored per stack.
 */
public class WitherizedDiamondArmorItem extends ArmorItem {
    /**
     * Durability multiplier. Each piece multiplies it by its own factor: helmet 573 * 16 = 9168,
     * chestplate 573 * 18 = 10314, leggings 573 * 17 = 9741 and boots 573 * 15 = 8595.
     */
    private static final int durabilityFactor = 573;
    /**
     * Item-level health value with its own accessors. The event handler keeps the pre-hit health
     * separately, in the player's persistent data under 'prevHealth', and this field is not that
     * entry.
     */
    private float prevHealth;
    /**
     * Read by onDeath from the worn chestplate's item. While it is true, neither the
     * health-threshold save nor the cooldown save runs, though 'canceledTheDeath' is still set.
     * Because it lives on the item, it affects every player wearing that chestplate.
     */
    private boolean getRekt;

    /**
     * Takes a boxed Float, so passing null throws a NullPointerException when the value is unboxed
     * into the float field.
     */
    public void setPrevHealth(Float f) {this.prevHealth = f;}

    public float getPrevHealth() {return this.prevHealth;}

    public boolean isGetRekt() {return getRekt;}

    public void setGetRekt(boolean get) {this.getRekt = get;}

    /**
     * Private, so only the nested piece classes can construct one. Every piece gets rare rarity, a
     * stack size of 1 and fire resistance, added on top of the durability its subclass puts into
     * the Properties.
     */
    private WitherizedDiamondArmorItem(ArmorItem.Type equipmentSlot, Item.Properties settings) {
        super(ModArmorMaterials.WITHERIZED_DIAMOND_ARMOR_MATERIAL, equipmentSlot, settings.rarity(Rarity.RARE).stacksTo(1).fireResistant());
    }

    /**
     * Helmet, durability 9168. Besides the protection and utility bands shared with the other
     * pieces, it also lifts Respiration.
     */
    public static class Helmet extends WitherizedDiamondArmorItem {
        public Helmet() {
            super(ArmorItem.Type.HELMET, new Item.Properties().durability(durabilityFactor * 16));
        }

        /**
         * Client-only tooltip hook. After the base lines, it appends one grey italic translated
         * line when the stack's 'maximumOutput' component reads true. Unflagged stacks show only
         * the base tooltip.
         */
        @OnlyIn(Dist.CLIENT)
        @Override
        public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
            super.appendHoverText(stack, context, list, flag);

            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
            }
        }

        /**
         * Returns 0 for a flagged stack, so this call applies no wear. Otherwise the requested
         * amount goes through the base handling unchanged.
         */
        @Override
        public int damageItem(ItemStack stack, int amount, ServerLevel level, @Nullable ServerPlayer player, Consumer<Item> onBroken) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                return 0;
            }

            return super.damageItem(stack, amount, level, player, onBroken);
        }

        /**
         * Returns true only when 'maximumOutput' is set, so an unflagged helmet gives no piglin
         * neutrality through this method.
         */
        public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }

            return false;
        }

        /**
         * Uses the same flag test: only a flagged helmet reports itself as an ender mask for the
         * given enderman.
         */
        public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }

            return false;
        }

        /**
         * Runs each tick while the stack is in an inventory and rewrites enchantment levels in
         * place. Each block reads the current level through the holder that
         * ModHelper.getEnchantmentHolder returns for the entity. If the level lies inside the
         * block's band, it removes the enchantment and re-adds it at the band's target. Levels
         * below a band, including 0 for an absent enchantment, are left alone, so only
         * enchantments the stack already carries get boosted.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack itemStack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
    // Protection enchants
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) > 3) {
                ModHelper.removeEnchant(itemStack, Enchantments.PROTECTION);
                ModHelper.enchant(itemStack, Enchantments.PROTECTION, 7, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }
            // Fire, Blast and Projectile Protection use the same 4 to 6 band with target 7, so a
            // helmet with Fire Protection V and Blast Protection IV ends the tick with both at
            // VII.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) > 3) {
                ModHelper.removeEnchant(itemStack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(itemStack, Enchantments.FIRE_PROTECTION, 7, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) > 3) {
                ModHelper.removeEnchant(itemStack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(itemStack, Enchantments.BLAST_PROTECTION, 7, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) > 3) {
                ModHelper.removeEnchant(itemStack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(itemStack, Enchantments.PROJECTILE_PROTECTION, 7, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }
            // Feather Falling is grouped with the protection enchantments and uses the same 4 to 6
            // band.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) > 3) {
                ModHelper.removeEnchant(itemStack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(itemStack, Enchantments.FEATHER_FALLING, 7, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }

    // Utilities enchants
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) > 2) {
                ModHelper.removeEnchant(itemStack, Enchantments.UNBREAKING);
                ModHelper.enchant(itemStack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) > 2) {
                ModHelper.removeEnchant(itemStack, Enchantments.THORNS);
                ModHelper.enchant(itemStack, Enchantments.THORNS, 7, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }
            // The band starts at 1, so any Respiration present ends at III; only a stack without
            // Respiration is unaffected.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.RESPIRATION), itemStack) < 3 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.RESPIRATION), itemStack) > 0) {
                ModHelper.removeEnchant(itemStack, Enchantments.RESPIRATION);
                ModHelper.enchant(itemStack, Enchantments.RESPIRATION, 3, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }

            // Second tier, applied only while 'maximumOutput' is true: each listed enchantment at
            // level 1 to 9 is raised to 10. It runs after the first tier in the same tick.
            // Protection V goes 5 to 7 above and then 7 to 10 here, while Protection II skips the
            // first tier and goes straight to 10.
            if (ModHelper.getBooleanComponent(itemStack, "maximumOutput")) {
                // Protection enchants
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) > 0) {
                    // The band's lower bound is 1 rather than 4, so flagged stacks upgrade even
                    // low levels; level 10 or higher fails the "< 10" test and is left alone.
                    ModHelper.removeEnchant(itemStack, Enchantments.PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.FIRE_PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.BLAST_PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(itemStack, Enchantments.FEATHER_FALLING, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }

                // Utilities enchants
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.THORNS);
                    ModHelper.enchant(itemStack, Enchantments.THORNS, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                // Unbreaking from 3 upward was already made 10 by the first tier, so in practice
                // this block only changes levels 1 and 2.
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.UNBREAKING);
                    ModHelper.enchant(itemStack, Enchantments.UNBREAKING, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }

                // Wear is reset to zero on every tick while the flag is set. Together with
                // damageItem returning 0, this keeps a flagged helmet at full durability.
                // Respiration has no entry in this tier, so it stays at III at most.
                itemStack.setDamageValue(0);
            }

            // Final base tick, run on every call whether or not any band matched.
            super.inventoryTick(itemStack, world, entity, slot, selected);
        }
    }

    /**
     * Chestplate, durability 10314. It uses the same bands as the helmet, without Respiration.
     * onDeath casts this piece's item to read the getRekt flag.
     */
    public static class Chestplate extends WitherizedDiamondArmorItem {
        public Chestplate() {
            // Its factor of 18 is the largest of the four pieces.
            super(ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(durabilityFactor * 18));
        }

        /**
         * Adds the grey italic maximum-output line only for flagged stacks, after whatever the
         * base tooltip produced.
         */
        @OnlyIn(Dist.CLIENT)
        @Override
        public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
            super.appendHoverText(stack, context, list, flag);

            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
            }
        }

        /**
         * A flagged chestplate reports 0 wear for each damage request; an unflagged one defers to
         * the base handling.
         */
        @Override
        public int damageItem(ItemStack stack, int amount, ServerLevel level, @Nullable ServerPlayer player, Consumer<Item> onBroken) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                return 0;
            }

            return super.damageItem(stack, amount, level, player, onBroken);
        }

        /**
         * Piglin neutrality through this method depends only on the flag, not on the wearer.
         */
        public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }

            return false;
        }

        /**
         * True only for flagged stacks; the wearer and enderman arguments are not consulted.
         */
        public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }

            return false;
        }

        /**
         * Applies the first-tier bands in this order: the protection group and Feather Falling (4
         * to 6 becomes 7), Unbreaking (3 to 9 becomes 10) and Thorns (3 to 6 becomes 7). Then it
         * applies the flagged tier, then one closing base tick.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack itemStack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // Protection enchants
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) > 3) {
                    // If the chestplate also carries other protection enchantments in band, each
                    // one is rewritten by its own block in the same tick. One tick can therefore
                    // trigger up to five extra base ticks from this group.
                    ModHelper.removeEnchant(itemStack, Enchantments.PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.PROTECTION, 7, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) > 3) {
                    ModHelper.removeEnchant(itemStack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.FIRE_PROTECTION, 7, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) > 3) {
                    ModHelper.removeEnchant(itemStack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.BLAST_PROTECTION, 7, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) > 3) {
                    ModHelper.removeEnchant(itemStack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.PROJECTILE_PROTECTION, 7, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) > 3) {
                    ModHelper.removeEnchant(itemStack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(itemStack, Enchantments.FEATHER_FALLING, 7, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }

                // Utilities enchants
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) > 2) {
                    ModHelper.removeEnchant(itemStack, Enchantments.UNBREAKING);
                    ModHelper.enchant(itemStack, Enchantments.UNBREAKING, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) > 2) {
                    ModHelper.removeEnchant(itemStack, Enchantments.THORNS);
                    ModHelper.enchant(itemStack, Enchantments.THORNS, 7, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }

            // Flagged tier for the chestplate: it lists the same six enchantments as the helmet's,
            // each raised from 1 to 9 up to 10.
            if (ModHelper.getBooleanComponent(itemStack, "maximumOutput")) {
                // Protection enchants
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.FIRE_PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.BLAST_PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(itemStack, Enchantments.FEATHER_FALLING, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }

                // Utilities enchants
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.THORNS);
                    ModHelper.enchant(itemStack, Enchantments.THORNS, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.UNBREAKING);
                    ModHelper.enchant(itemStack, Enchantments.UNBREAKING, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }

                // Keeps flagged chestplates at zero damage each tick.
                itemStack.setDamageValue(0);
            }

            // The closing base tick runs even when none of the bands above matched.
            super.inventoryTick(itemStack, world, entity, slot, selected);
        }
    }

    /**
     * Leggings, durability 9741. They add Swift Sneak, whose target level is 5 rather than 10.
     */
    public static class Leggings extends WitherizedDiamondArmorItem {
        public Leggings() {
            super(ArmorItem.Type.LEGGINGS, new Item.Properties().durability(durabilityFactor * 17));
        }

        /**
         * Tooltip line appears only when the leggings' 'maximumOutput' component is true.
         */
        @OnlyIn(Dist.CLIENT)
        @Override
        public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
            super.appendHoverText(stack, context, list, flag);

            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
            }
        }

        /**
         * A flagged pair of leggings takes no wear from this call; the amount reaches base
         * handling only when the flag is false.
         */
        @Override
        public int damageItem(ItemStack stack, int amount, ServerLevel level, @Nullable ServerPlayer player, Consumer<Item> onBroken) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                return 0;
            }

            return super.damageItem(stack, amount, level, player, onBroken);
        }

        /**
         * Returns the flag directly in effect: true with 'maximumOutput', false without.
         */
        public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }

            return false;
        }

        /**
         * Same flag-only rule as for piglins.
         */
        public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }

            return false;
        }

        /**
         * Same two-tier scheme as the other pieces, with Swift Sneak in both tiers. The flagged
         * tier runs after the first, so a level lifted above can be lifted again in the same call.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack itemStack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // Protection enchants
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) > 3) {
                    // Protection IV to VI is rewritten to VII; because the flagged tier follows, a
                    // flagged pair ends the same tick at X.
                    ModHelper.removeEnchant(itemStack, Enchantments.PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.PROTECTION, 7, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) > 3) {
                    ModHelper.removeEnchant(itemStack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.FIRE_PROTECTION, 7, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) > 3) {
                    ModHelper.removeEnchant(itemStack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.BLAST_PROTECTION, 7, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) > 3) {
                    ModHelper.removeEnchant(itemStack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.PROJECTILE_PROTECTION, 7, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) > 3) {
                    ModHelper.removeEnchant(itemStack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(itemStack, Enchantments.FEATHER_FALLING, 7, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }

            // Utilities enchants
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) > 2) {
                    ModHelper.removeEnchant(itemStack, Enchantments.UNBREAKING);
                    ModHelper.enchant(itemStack, Enchantments.UNBREAKING, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) > 2) {
                    ModHelper.removeEnchant(itemStack, Enchantments.THORNS);
                    ModHelper.enchant(itemStack, Enchantments.THORNS, 7, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWIFT_SNEAK), itemStack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWIFT_SNEAK), itemStack) > 2) {
                    ModHelper.removeEnchant(itemStack, Enchantments.SWIFT_SNEAK);
                    ModHelper.enchant(itemStack, Enchantments.SWIFT_SNEAK, 5, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }

            // The flagged tier for leggings covers the protection group, Feather Falling, Thorns,
            // Unbreaking and Swift Sneak.
            if (ModHelper.getBooleanComponent(itemStack, "maximumOutput")) {
                // Protection enchants
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.FIRE_PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.BLAST_PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(itemStack, Enchantments.FEATHER_FALLING, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }

                // Utilities enchants
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.THORNS);
                    ModHelper.enchant(itemStack, Enchantments.THORNS, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.UNBREAKING);
                    ModHelper.enchant(itemStack, Enchantments.UNBREAKING, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                // Swift Sneak's ceiling here is 5, not 10, so flagged leggings still carry at most
                // Swift Sneak V.
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWIFT_SNEAK), itemStack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWIFT_SNEAK), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.SWIFT_SNEAK);
                    ModHelper.enchant(itemStack, Enchantments.SWIFT_SNEAK, 5, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }

                // Flagged leggings are repaired to zero damage on each tick.
                itemStack.setDamageValue(0);
            }

            // Closing base tick, reached on every call.
            super.inventoryTick(itemStack, world, entity, slot, selected);
        }
    }

    /**
     * Boots, durability 8595, the lowest of the four. They add Depth Strider and Frost Walker to
     * the first tier only.
     */
    public static class Boots extends WitherizedDiamondArmorItem {
        public Boots() {
            super(ArmorItem.Type.BOOTS, new Item.Properties().durability(durabilityFactor * 15));
        }

        /**
         * Returns true for every boots stack, flagged or not, and ignores the wearer.
         */
        public boolean canWalkOnPowderedSnow(ItemStack stack, LivingEntity wearer) {
            return true;
        }

        /**
         * Flag-dependent tooltip line, identical in wording to the other pieces.
         */
        @OnlyIn(Dist.CLIENT)
        @Override
        public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
            super.appendHoverText(stack, context, list, flag);

            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
            }
        }

        /**
         * Flagged boots return 0 wear; otherwise the base handling decides.
         */
        @Override
        public int damageItem(ItemStack stack, int amount, ServerLevel level, @Nullable ServerPlayer player, Consumer<Item> onBroken) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                return 0;
            }

            return super.damageItem(stack, amount, level, player, onBroken);
        }

        /**
         * Piglin neutrality is granted only to flagged boots.
         */
        public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }

            return false;
        }

        /**
         * Ender-mask status is granted only to flagged boots.
         */
        public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }

            return false;
        }

        /**
         * Boots follow the same first-tier bands as the other pieces, plus Depth Strider and Frost
         * Walker. Then the flagged tier runs, then one closing base tick.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack itemStack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // Protection enchants
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) > 3) {
                // Protection IV to VI becomes VII on the boots as well.
                ModHelper.removeEnchant(itemStack, Enchantments.PROTECTION);
                ModHelper.enchant(itemStack, Enchantments.PROTECTION, 7, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) > 3) {
                ModHelper.removeEnchant(itemStack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(itemStack, Enchantments.FIRE_PROTECTION, 7, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) > 3) {
                ModHelper.removeEnchant(itemStack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(itemStack, Enchantments.BLAST_PROTECTION, 7, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) > 3) {
                ModHelper.removeEnchant(itemStack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(itemStack, Enchantments.PROJECTILE_PROTECTION, 7, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) > 3) {
                // Feather Falling on boots follows the same 4 to 6 band as the protection group,
                // not a band of its own.
                ModHelper.removeEnchant(itemStack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(itemStack, Enchantments.FEATHER_FALLING, 7, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }

            // Utilities enchants
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) > 2) {
                ModHelper.removeEnchant(itemStack, Enchantments.UNBREAKING);
                ModHelper.enchant(itemStack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) < 7 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) > 2) {
                ModHelper.removeEnchant(itemStack, Enchantments.THORNS);
                ModHelper.enchant(itemStack, Enchantments.THORNS, 7, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.DEPTH_STRIDER), itemStack) < 3 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.DEPTH_STRIDER), itemStack) > 0) {
                ModHelper.removeEnchant(itemStack, Enchantments.DEPTH_STRIDER);
                ModHelper.enchant(itemStack, Enchantments.DEPTH_STRIDER, 3, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FROST_WALKER), itemStack) < 2 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FROST_WALKER), itemStack) > 0) {
                ModHelper.removeEnchant(itemStack, Enchantments.FROST_WALKER);
                ModHelper.enchant(itemStack, Enchantments.FROST_WALKER, 2, world);
                super.inventoryTick(itemStack, world, entity, slot, selected);
            }

            // Flagged tier for boots: the protection group, Feather Falling, Thorns and
            // Unbreaking, each raised from 1 to 9 up to 10.
            if (ModHelper.getBooleanComponent(itemStack, "maximumOutput")) {
                // Protection enchants
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.FIRE_PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.BLAST_PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(itemStack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(itemStack, Enchantments.FEATHER_FALLING, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }

                // Utilities enchants
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.THORNS);
                    ModHelper.enchant(itemStack, Enchantments.THORNS, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }
                if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) < 10 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemStack) > 0) {
                    ModHelper.removeEnchant(itemStack, Enchantments.UNBREAKING);
                    ModHelper.enchant(itemStack, Enchantments.UNBREAKING, 10, world);
                    super.inventoryTick(itemStack, world, entity, slot, selected);
                }

                // Resets damage on flagged boots every tick.
                itemStack.setDamageValue(0);
            }

            // Closing base tick for boots, reached on every call.
            super.inventoryTick(itemStack, world, entity, slot, selected);
        }
    }

    /**
     * Event handlers for the full-set abilities. On a hit, onAttack runs first and may drop the
     * hit outright. Otherwise onGetHurt scales the amount, and if the player then dies, onDeath
     * decides whether to save them. Between hits, onPlayerUpdate counts the timers down and
     * restores the death save.
     */
    @Mod.EventBusSubscriber(modid = "heaven_block", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class witherizedAbilityHandler {
        /**
         * Shows an action-bar message to a player who respawns wearing the full set. No state is
         * changed here.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
            Player player = event.getEntity();
            if (isInWitherizedArmor(player)) {
                player.displayClientMessage(Component.translatable("tip.heaven_block.death_cancellation_reset"), true);
            }
        }

        /**
         * Drops every incoming attack on a full-set player while 'hRTR' is above 0. onGetHurt sets
         * it to 19 after each hurt and onPlayerUpdate lowers it once per tick, so roughly 19 ticks
         * follow each hurt in which further attacks are dropped.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onAttack(LivingAttackEvent event) {
            if (event.getEntity() instanceof Player player) {
                if (isInWitherizedArmor(player)) {
                    if (player.getPersistentData().getInt("hRTR") > 0) {
                        event.setCanceled(true);
                    }
                    // Health is recorded even when the attack was just cancelled. onDeath compares
                    // against this pre-hit value, because by the time of death the player's health
                    // is already at or below zero.
                    setPreHealth(player, player.getHealth());
                }
            }
        }

        /**
         * Tries two death saves in order for a full-set player for whom
         * ObaHebiumRingItem.ObaHebun.ringOn is false. The first is based on health thresholds and
         * does not use the cooldown. The second is the cooldown save, gated by 'canceledTheDeath'.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onDeath(LivingDeathEvent event) {
            if (event.getEntity() instanceof Player player) {
                if (isInWitherizedArmor(player) && !ObaHebiumRingItem.ObaHebun.ringOn(player)) {
                    // Armor index 2 is the chest slot, and isInWitherizedArmor has just confirmed
                    // it holds the chestplate, so this cast matches.
                    WitherizedDiamondArmorItem item = (WitherizedDiamondArmorItem) player.getInventory().getArmor(2).getItem();

                    // Threshold saves need maximum health above 15; at 15 or less, only the
                    // cooldown save can help.
                    if (!item.isGetRekt() && player.getMaxHealth() > 15) {
                        // For maximum health above 15 and up to 20, the player survives at 1
                        // health if pre-hit health was over 11. Otherwise control falls to the
                        // next branch, which for a maximum of 20 needs pre-hit health above 20 / 4
                        // = 5. A player knocked from 8 to death is therefore also saved.
                        if (player.getMaxHealth() <= 20 && player.getPersistentData().getFloat("prevHealth") > 11) {
                            player.setHealth(1);
                            event.setCanceled(true);
                            // These saves return before 'canceledTheDeath' is set, so they do not
                            // use up the cooldown save and can repeat on each qualifying death.
                            return;
                        } else if (player.getMaxHealth() / 4f < 200) {
                            if (player.getPersistentData().getFloat("prevHealth") > player.getMaxHealth() / 4f) {
                                player.setHealth(1);
                                event.setCanceled(true);
                                return;
                            }
                        } else if (player.getPersistentData().getFloat("prevHealth") > 200){
                            player.setHealth(1);
                            event.setCanceled(true);
                            return;
                        }
                    }

                    // The cooldown save is available only while 'canceledTheDeath' is false, which
                    // onPlayerUpdate restores when the cooldown completes.
                    if (!item.isGetRekt() && !player.getPersistentData().getBoolean("canceledTheDeath")) {
                        player.displayClientMessage(Component.translatable("tip.heaven_block.death_nullify_on_cooldown"), true);

                        if (player.level() instanceof ServerLevel worldServer) {
                            // Sends 99 totem particles centred one block above the feet, spread
                            // 0.5 on each axis, with speed 1.
                            worldServer.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, player.getX(), player.getY() + 1, player.getZ(), 99, 0.5, 0.5, 0.5, 1);
                            // The sound is played through a server command run with permission
                            // level 4 and suppressed output, positioned at the player.
                            worldServer.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack().withPosition(player.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:item.totem.use master @s ~ ~ ~ 1 1");
                        }

                        event.setCanceled(true);

                        // Grants 19 invulnerability ticks through ModHelper, so damage in the next
                        // instant does not undo the save.
                        ModHelper.setRemainInvulTick(player, 19);

                        // Base maximum health below 20 is raised to 20 before healing. For a
                        // player with no other maximum-health modifiers, the heal below is 20 *
                        // 0.35 = 7.
                        if (player.getAttribute(Attributes.MAX_HEALTH).getBaseValue() < 20.0) {
                            player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(20.0);
                        }

                        // Every effect is removed, beneficial ones included, before health is set.
                        player.removeAllEffects();
                        player.setHealth(player.getMaxHealth() * 0.35f);

                        // The maximum absorption is made unbounded so the 8 points below, and the
                        // 16 in the rare case, are not capped by the attribute.
                        player.getAttribute(Attributes.MAX_ABSORPTION).setBaseValue(Double.POSITIVE_INFINITY);
                        player.setAbsorptionAmount(8);

                        player.extinguishFire();

                        // Math.round(Math.random() * 100) is 0 only for draws below 0.005, so this
                        // bonus of full health and 16 absorption happens about once in 200 saves.
                        if (Math.round(Math.random() * 100) < 1) {
                            event.setCanceled(true);
                            player.setHealth(player.getMaxHealth());
                            player.setAbsorptionAmount(16);
                        }
                    }

                    // Reached after any death of a ring-less full-set player not handled by a
                    // threshold save, even when getRekt or an already-spent save blocked the
                    // cooldown save. From here on, the cooldown save and both random damage
                    // cancellations in onGetHurt stay off until onPlayerUpdate clears this entry.
                    player.getPersistentData().putBoolean("canceledTheDeath", true);
                }
            }
        }

        /**
         * Scales damage in a fixed order. First come per-piece multipliers for each worn piece,
         * with no full set needed. Then, for a ring-less full set, come the mace cap and halving,
         * the full-power reduction with rounding and a random cancel, and a second random cancel.
         * The order matters because the caps and rounding act on the already reduced amount.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onGetHurt(LivingHurtEvent event) {
            if (!(event.getEntity() instanceof Player)) return;

            if (event.getEntity() instanceof Player player) {
                // Each worn piece multiplies damage by 0.7, and by a further 0.9 when flagged, so
                // 0.63 in all. With all four plain pieces the factor is 0.7^4 ≈ 0.24; with all
                // four flagged it is 0.63^4 ≈ 0.158.
                if (player.getInventory().getArmor(3).getItem() == ModItems.WITHERIZED_DIAMOND_HELMET.get()) {
                    event.setAmount(event.getAmount() * 0.7f);

                    // ModHelper.getArmorStack is called with the same index as getArmor, so each
                    // flag check reads the piece that was just matched.
                    if (ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 3), "maximumOutput")) {
                        event.setAmount(event.getAmount() * 0.9f);
                    }
                }

                if (player.getInventory().getArmor(2).getItem() == ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get()) {
                    event.setAmount(event.getAmount() * 0.7f);

                    if (ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 2), "maximumOutput")) {
                        event.setAmount(event.getAmount() * 0.9f);
                    }
                }

                if (player.getInventory().getArmor(1).getItem() == ModItems.WITHERIZED_DIAMOND_LEGGINGS.get()) {
                    event.setAmount(event.getAmount() * 0.7f);

                    if (ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 1), "maximumOutput")) {
                        event.setAmount(event.getAmount() * 0.9f);
                    }
                }

                if (player.getInventory().getArmor(0).getItem() == ModItems.WITHERIZED_DIAMOND_BOOTS.get()) {
                    event.setAmount(event.getAmount() * 0.7f);

                    if (ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 0), "maximumOutput")) {
                        event.setAmount(event.getAmount() * 0.9f);
                    }
                }

                // The rest needs the full set and ringOn to report false; a partial set gets only
                // the per-piece multipliers above.
                if (isInWitherizedArmor(player) && !ObaHebiumRingItem.ObaHebun.ringOn(player)) {
                    if (event.getSource().getDirectEntity() instanceof Player src) {
                        // A direct hit from a player holding a mace is capped at 40 before
                        // halving, so it is at most 20 after the next line.
                        if (src.getMainHandItem().getItem() == Items.MACE && event.getAmount() > 40) {event.setAmount(40);}
                    }

                    // The full set halves whatever remains after the per-piece multipliers and the
                    // mace cap.
                    event.setAmount(event.getAmount() * 0.5f);

                    if (isFullPower(player)) {
                        if (event.getSource().getDirectEntity() instanceof Player src) {
                            // With full power, the halved mace hit is capped again at 13, and
                            // after the 0.2 factor below it is at most 2.6.
                            if (src.getMainHandItem().getItem() == Items.MACE && event.getAmount() > 13) {event.setAmount(13);}
                        }

                        event.setAmount(event.getAmount() * 0.2f);

                        // Rounding bands: above 1337 clamps to 1337. From 100 up to below 1000 is
                        // floored to hundreds (456 becomes 400). Anything else from 10 up,
                        // including 1000 to 1337, is floored to tens (1234.5 becomes 1230). Below
                        // 10 is unchanged. For example, 1000 raw damage on a full-power set
                        // becomes 1000 * 0.158 * 0.5 * 0.2 ≈ 15.75, then 10.
                        if (event.getAmount() > 1337) {
                            event.setAmount(1337);
                        } else if (event.getAmount() >= 100 && event.getAmount() < 1000) {
                            event.setAmount((int) (event.getAmount() / 100f) * 100);
                        } else if (event.getAmount() >= 10) {
                            event.setAmount((int) (event.getAmount() / 10f) * 10);
                        }

                        // round(random * 100) < 15 holds for draws below 0.145, about a 14.5%
                        // chance. The roll happens only while 'canceledTheDeath' is false, that
                        // is, while the death save is ready.
                        if (!player.getPersistentData().getBoolean("canceledTheDeath") && Math.round(Math.random() * 100) < 15) {
                            event.setAmount(0);
                            event.setCanceled(true);

                            if (player.level() instanceof ServerLevel worldServer) {
                                worldServer.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack().withPosition(player.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.5 1");
                                player.displayClientMessage(Component.translatable("tip.heaven_block.damage_reduced"), true);
                            }
                        }
                    }

                    // Written even when the hurt was just cancelled; this starts the window in
                    // which onAttack drops further attacks.
                    player.getPersistentData().putInt("hRTR", 19);

                    // This second roll applies to any ring-less full-set player, not only full
                    // power, so a full-power player gets two independent 14.5% chances per hit. It
                    // also needs health at or above a fifth of the maximum (4 of 20) and a source
                    // other than the generic kill type.
                    if (player.getHealth() >= player.getMaxHealth() * 0.2 && !event.getSource().is(DamageTypes.GENERIC_KILL) && !player.getPersistentData().getBoolean("canceledTheDeath") && Math.round(Math.random() * 100) < 15) {
                        event.setAmount(0);
                        event.setCanceled(true);

                        if (player.level() instanceof ServerLevel worldServer) {
                            worldServer.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack().withPosition(player.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.5 1");
                        }

                        // Unlike the full-power roll, this message is sent outside the ServerLevel
                        // check.
                        player.displayClientMessage(Component.translatable("tip.heaven_block.damage_reduced"), true);
                    }

                    // Each hurt that reaches this point grants 19 invulnerability ticks through
                    // ModHelper, whether it was cancelled or not.
                    ModHelper.setRemainInvulTick(player, 19);
                }
            }
        }

        /**
         * Per-tick upkeep for full-set players, done at the end phase of each player tick: it
         * handles the absorption cap, the 'hRTR' countdown, the death-save cooldown, regeneration,
         * effect cleansing and food refill.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onPlayerUpdate(TickEvent.PlayerTickEvent event) {
            Player player = event.player;

            if (event.phase == TickEvent.Phase.END && isInWitherizedArmor(player)) {
                // Reapplied each tick while the set is worn, so the absorption granted by the
                // death save is not capped.
                player.getAttribute(Attributes.MAX_ABSORPTION).setBaseValue(Double.POSITIVE_INFINITY);

                // Counts 'hRTR' down by one per tick and stops at 0, which ends onAttack's
                // cancellation window.
                if (player.getPersistentData().getInt("hRTR") > 0) {
                    player.getPersistentData().putInt("hRTR", player.getPersistentData().getInt("hRTR") - 1);
                }

                // Holds the counter at 0 while the save is ready, so each new cooldown starts from
                // zero.
                if (!player.getPersistentData().getBoolean("canceledTheDeath")) {
                    player.getPersistentData().putShort("temporaryDeathBypassCooldown", (short) 0);
                }

                // The counter gains 1 per tick, or 3 with full power. It reaches 3600 after 3600
                // ticks (3 minutes at 20 ticks per second) or 1200 ticks (1 minute). It is a short
                // but cannot overflow, since it is reset on reaching 3600 and rises by at most 3.
                if (player.getPersistentData().getBoolean("canceledTheDeath")) {
                    player.getPersistentData().putShort("temporaryDeathBypassCooldown", (short) (player.getPersistentData().getShort("temporaryDeathBypassCooldown") + 1));

                    if (isFullPower(player)) {
                        player.getPersistentData().putShort("temporaryDeathBypassCooldown", (short) (player.getPersistentData().getShort("temporaryDeathBypassCooldown") + 2));
                    }
                }

                // On completion, the code plays a sound, shows a bold blue ready message, zeroes
                // the counter and clears 'canceledTheDeath'. This re-enables the cooldown save and
                // both damage rolls. requireNonNull throws if the level reports no server.
                if (player.getPersistentData().getShort("temporaryDeathBypassCooldown") >= 3600) {
                    Objects.requireNonNull(player.level().getServer()).getCommands().performPrefixedCommand(player.createCommandSourceStack().withPosition(player.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.5 2");
                    player.displayClientMessage(Component.translatable("tip.heaven_block.death_nullify_ready").withStyle(ChatFormatting.BLUE).withStyle(ChatFormatting.BOLD), true);
                    player.getPersistentData().putShort("temporaryDeathBypassCooldown", (short) 0);
                    player.getPersistentData().putBoolean("canceledTheDeath", false);
                }

                // Every 20 ticks of tickCount, a living player gains 1 health, about one point per
                // second. Each effect that is neither beneficial nor neutral, meaning the harmful
                // ones, is removed.
                if (player.getHealth() > 0.0f) {
                    if (player.tickCount % 20 == 0) {
                        player.setHealth(player.getHealth() + 1);

                        // The active effects are copied first because removeEffect changes the
                        // live collection; iterating it directly while removing would throw a
                        // ConcurrentModificationException.
                        ArrayList<MobEffectInstance> effects = Lists.newArrayList(player.getActiveEffects());
                        for (MobEffectInstance potion : effects) {
                            if (!potion.getEffect().get().isBeneficial() && potion.getEffect().get().getCategory() != MobEffectCategory.NEUTRAL) {
                                player.removeEffect(potion.getEffect());
                            }
                        }
                    }
                }

                // Every 100 ticks, food and saturation each rise by 1 while below 20. For example,
                // food at 14 needs 6 passes, 600 ticks, to refill.
                if (player.tickCount % 100 == 0) {
                    if (player.getFoodData().getFoodLevel() < 20) {player.getFoodData().setFoodLevel(player.getFoodData().getFoodLevel() + 1);}
                    if (player.getFoodData().getSaturationLevel() < 20) {player.getFoodData().setSaturation(player.getFoodData().getSaturationLevel() + 1);}
                }
            }
        }

        /**
         * Writes 'prevHealth' only for full-set players. For others the stored value is left as it
         * was, and onDeath never reads it for them because it also requires the full set.
         */
        public static void setPreHealth(Player player, Float f) {
            if (isInWitherizedArmor(player)) {
                player.getPersistentData().putFloat("prevHealth", f);
            }
        }

        /**
         * Armor indices 0 to 3 are boots, leggings, chestplate and helmet. Each slot's item is
         * compared by identity with the registered item, so stack data such as 'maximumOutput'
         * plays no part.
         */
        public static boolean isInWitherizedArmor(Player player) {
            if (player.getInventory().getArmor(3).getItem() == ModItems.WITHERIZED_DIAMOND_HELMET.get() && player.getInventory().getArmor(2).getItem() == ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get() && player.getInventory().getArmor(1).getItem() == ModItems.WITHERIZED_DIAMOND_LEGGINGS.get() && player.getInventory().getArmor(0).getItem() == ModItems.WITHERIZED_DIAMOND_BOOTS.get()) {
                return true;
            }

            return false;
        }

        /**
         * Requires the full set plus 'maximumOutput' true on all four stacks. A single unflagged
         * piece turns off every full-power branch, including the faster cooldown and the 0.2
         * damage factor.
         */
        public static boolean isFullPower(Player player) {
            if (isInWitherizedArmor(player)) {
                if (ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 3), "maximumOutput") && ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 2), "maximumOutput") && ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 1), "maximumOutput") && ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 0), "maximumOutput")) {
                    return true;
                }
            }

            return false;
        }
    }
}
