/*
 * Defines four armor pieces that share one armor material, plus a Forge event handler that
 * protects and strengthens whoever wears them. On each inventory tick, every piece raises a fixed
 * set of enchantments to set levels and resets its damage to zero, and its damageItem hook returns
 * 0. The nested handler reacts to death, damage, hurt, attack, player-tick and living-tick events.
 * For a partial set, hurt damage is scaled by 0.1 per worn piece. For the full set, which
 * isInUltimateArmor checks, those events are cancelled and health is refilled. Four static lists
 * of player keys record who wore each piece on an earlier tick, so a piece's effects are undone on
 * the first tick it is missing.
 */
package com.teltavel.woh.heaven_block.item.armor;

import com.google.common.collect.Lists;
import com.teltavel.woh.heaven_block.init.ModArmorMaterials;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base for the four pieces; it holds no state of its own, and each subclass picks only its armor
 * slot type.
 */
public class HebiumArmorItem extends ArmorItem {

    /**
     * Private, so only the nested piece classes can create instances. Each of them passes fresh
     * Properties with durability already set to Integer.MAX_VALUE.
     */
    private HebiumArmorItem(ArmorItem.Type type, Properties properties) {
        // The chained calls are added to the caller's Properties, so every piece is epic rarity,
        // single-stack and fire resistant whatever its subclass sets.
        super(ModArmorMaterials.HEBIUM_ARMOR_MATERIAL, type, properties
                .rarity(Rarity.EPIC)
                .stacksTo(1)
                .fireResistant());
    }

    /**
     * The head piece; it differs from the others only in its enchantment list, which ends with
     * Respiration.
     */
    public static class Helmet extends HebiumArmorItem {
        public Helmet() {
            // Maximum int durability together with the zero-damage hook below means the durability
            // bar never drains in practice.
            super(Type.HELMET, new Properties()
                    .durability(Integer.MAX_VALUE));
        }

        /**
         * The Forge hook returns how much durability to take, so returning 0 means hits and use
         * never wear this piece down.
         */
        @Override
        public int damageItem(ItemStack stack, int amount, ServerLevel level, @Nullable ServerPlayer player, Consumer<Item> onBroken) {
            return 0;
        }

        /**
         * Answers true for any stack and wearer, so piglins treat the wearer as if gold were worn.
         */
        public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
            return true;
        }

        /**
         * Answers true for any player, so looking at an enderman while wearing this does not anger
         * it.
         */
        public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
            return true;
        }

        /**
         * Runs each tick while the stack sits in an entity's inventory, so enchantments stripped
         * or lowered elsewhere come back within one tick.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // Only a level below 10 triggers a rewrite, so a stack at Protection 4 is reset to 10,
            // while one at 12 is left as it is. The holder comes from ModHelper using the ticking
            // entity.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemstack) < 10) {
                // The old entry is removed before the new one is added, so the stack ends up with
                // only the level written on the next line.
                ModHelper.removeEnchant(itemstack, Enchantments.PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.PROTECTION, 10, world);
                // The base tick runs after each change as well as once at the end, so it can run
                // several times in one tick when several enchantments are restored.
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.FIRE_PROTECTION, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.BLAST_PROTECTION, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(itemstack, Enchantments.FEATHER_FALLING, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.UNBREAKING);
                ModHelper.enchant(itemstack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.THORNS);
                ModHelper.enchant(itemstack, Enchantments.THORNS, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            // Respiration uses a target of 3 instead of 10, and the same rule applies: only a
            // lower level is replaced.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.RESPIRATION), itemstack) < 3) {
                ModHelper.removeEnchant(itemstack, Enchantments.RESPIRATION);
                ModHelper.enchant(itemstack, Enchantments.RESPIRATION, 3, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }

            // Clears any damage the stack has gained, on top of the zero returned by damageItem.
            itemstack.setDamageValue(0);
            // This final base call runs on every tick, even when no enchantment needed restoring.
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
    }
    /**
     * The chest piece; it applies the same seven enchantments at level 10 as the other pieces,
     * with no extra slot-specific one.
     */
    public static class Chestplate extends HebiumArmorItem {
        public Chestplate() {
            super(Type.CHESTPLATE, new Properties()
                    .durability(Integer.MAX_VALUE));
        }

        @Override
        public int damageItem(ItemStack stack, int amount, ServerLevel level, @Nullable ServerPlayer player, Consumer<Item> onBroken) {
            return 0;
        }

        public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
            return true;
        }

        public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
            return true;
        }

        @Override
        public void inventoryTick(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.PROTECTION, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.FIRE_PROTECTION, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.BLAST_PROTECTION, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(itemstack, Enchantments.FEATHER_FALLING, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.UNBREAKING);
                ModHelper.enchant(itemstack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.THORNS);
                ModHelper.enchant(itemstack, Enchantments.THORNS, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }

            itemstack.setDamageValue(0);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
    }
    /**
     * The leg piece; after the shared seven it adds Swift Sneak.
     */
    public static class Leggings extends HebiumArmorItem {
        public Leggings() {
            super(Type.LEGGINGS, new Properties()
                    .durability(Integer.MAX_VALUE));
        }

        @Override
        public int damageItem(ItemStack stack, int amount, ServerLevel level, @Nullable ServerPlayer player, Consumer<Item> onBroken) {
            return 0;
        }

        public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
            return true;
        }

        public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
            return true;
        }

        @Override
        public void inventoryTick(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.PROTECTION, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.FIRE_PROTECTION, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.BLAST_PROTECTION, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(itemstack, Enchantments.FEATHER_FALLING, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.UNBREAKING);
                ModHelper.enchant(itemstack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.THORNS);
                ModHelper.enchant(itemstack, Enchantments.THORNS, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            // Swift Sneak targets level 5. A stack already at 5 or higher is left unchanged.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWIFT_SNEAK), itemstack) < 5) {
                ModHelper.removeEnchant(itemstack, Enchantments.SWIFT_SNEAK);
                ModHelper.enchant(itemstack, Enchantments.SWIFT_SNEAK, 5, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }

            itemstack.setDamageValue(0);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
    }
    /**
     * The foot piece; it alone adds the powdered-snow hook and three movement enchantments.
     */
    public static class Boots extends HebiumArmorItem {
        public Boots() {
            super(Type.BOOTS, new Properties()
                    .durability(Integer.MAX_VALUE));
        }

        /**
         * Answers true for any wearer, so boots of this type let the wearer stand on powdered snow
         * instead of sinking.
         */
        public boolean canWalkOnPowderedSnow(ItemStack stack, LivingEntity wearer) {
            return true;
        }

        @Override
        public int damageItem(ItemStack stack, int amount, ServerLevel level, @Nullable ServerPlayer player, Consumer<Item> onBroken) {
            return 0;
        }

        public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
            return true;
        }

        public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
            return true;
        }

        /**
         * Same restore-then-reset pattern as the helmet, with Depth Strider, Frost Walker and Soul
         * Speed added at the end.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.PROTECTION, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.FIRE_PROTECTION, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.BLAST_PROTECTION, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(itemstack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(itemstack, Enchantments.FEATHER_FALLING, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.UNBREAKING);
                ModHelper.enchant(itemstack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), itemstack) < 10) {
                ModHelper.removeEnchant(itemstack, Enchantments.THORNS);
                ModHelper.enchant(itemstack, Enchantments.THORNS, 10, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            // Depth Strider targets 3. Each of the last three checks uses its own target rather
            // than 10.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.DEPTH_STRIDER), itemstack) < 3) {
                ModHelper.removeEnchant(itemstack, Enchantments.DEPTH_STRIDER);
                ModHelper.enchant(itemstack, Enchantments.DEPTH_STRIDER, 3, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            // Frost Walker targets 2, so a stack at 1 is raised, while one at 2 or more is kept.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FROST_WALKER), itemstack) < 2) {
                ModHelper.removeEnchant(itemstack, Enchantments.FROST_WALKER);
                ModHelper.enchant(itemstack, Enchantments.FROST_WALKER, 2, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }
            // Soul Speed targets 3.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SOUL_SPEED), itemstack) < 3) {
                ModHelper.removeEnchant(itemstack, Enchantments.SOUL_SPEED);
                ModHelper.enchant(itemstack, Enchantments.SOUL_SPEED, 3, world);
                super.inventoryTick(itemstack, world, entity, slot, selected);
            }

            // Damage is zeroed after all enchantment checks, matching the other pieces.
            itemstack.setDamageValue(0);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
    }
    /**
     * Handles Forge events and tracks players per armor slot. The only state is the four static
     * key lists and two persistent-data flags stored on each player.
     */
    @Mod.EventBusSubscriber(modid = "heaven_block")
    public static class hebiumArmorAbilityHandler {

        /**
         * At highest priority this runs before lower-priority listeners, so a later handler sees
         * the death already cancelled.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onDeath(LivingDeathEvent evt) {
            // Applies to any dying entity, not only players. Leftover fire is cut to 1 tick, so a
            // burning entity at 200 ticks ends with 1.
            if (evt.getEntity().getRemainingFireTicks() > 1) {
                evt.getEntity().setRemainingFireTicks(1);
            }
            // Only a player in all four pieces survives. The cast is safe because the instanceof
            // test runs first.
            if (evt.getEntity() instanceof Player && isInUltimateArmor((Player) evt.getEntity())) {
                // Cancelling the death event keeps the player alive. The lines after it then
                // repair the state that led to death.
                evt.setCanceled(true);
                // Raises base max health to at least 20 before the player is healed. A base
                // lowered to 6 goes back to 20, while a higher base is left alone.
                if (evt.getEntity().getAttribute(Attributes.MAX_HEALTH).getBaseValue() < 20)
                    evt.getEntity().getAttribute(Attributes.MAX_HEALTH).setBaseValue(20);
                // Uses getMaxHealth, which includes modifiers, so the player is filled to the full
                // modified maximum.
                evt.getEntity().setHealth(evt.getEntity().getMaxHealth());
                evt.getEntity().extinguishFire();
            }
        }

        /**
         * Fires after armor and other reductions, so this is the last point at which damage can be
         * cancelled before health drops.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onGetDamage(LivingDamageEvent evt) {
            // Non-players are ignored, so the lists and health changes below only ever touch
            // players.
            if (!(evt.getEntity() instanceof Player)) {
                return;
            }
            if (evt.getEntity() instanceof Player) {
                Player player = (Player) evt.getEntity();
                if (isInUltimateArmor(player)) {
                    // The amount is set to zero and the event is also cancelled, so listeners that
                    // ignore cancellation still see no damage.
                    evt.setAmount(0);
                    evt.setCanceled(true);
                    player.setHealth(player.getMaxHealth());
                }
            }
        }

        /**
         * Partial-set reduction happens here, before LivingDamageEvent, and each worn piece
         * multiplies the current amount again.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onGetHurt(LivingHurtEvent evt) {
            if (!(evt.getEntity() instanceof Player)) {
                return;
            }
            if (evt.getEntity() instanceof Player) {
                Player player = (Player) evt.getEntity();
                // Armor slot 3 is the head slot. Slots 2, 1 and 0 below are chest, legs and feet.
                if (player.getInventory().getArmor(3).getItem() == ModItems.HEBIUM_HELMET
                        .get()) {
                    // The multipliers stack. For 20 damage with only helmet and boots, the helmet
                    // gives 2, then the boots give 0.2. With all four pieces the block at the end
                    // overrides this anyway.
                    evt.setAmount(evt.getAmount() * 0.1f);
                }
                if (player.getInventory().getArmor(2).getItem() == ModItems.HEBIUM_CHESTPLATE
                        .get()) {
                    evt.setAmount(evt.getAmount() * 0.1f);
                }
                if (player.getInventory().getArmor(1).getItem() == ModItems.HEBIUM_LEGGINGS
                        .get()) {
                    evt.setAmount(evt.getAmount() * 0.1f);
                }
                if (player.getInventory().getArmor(0).getItem() == ModItems.HEBIUM_BOOTS
                        .get()) {
                    evt.setAmount(evt.getAmount() * 0.1f);
                }
                // With the full set, the scaled value is thrown away: the amount becomes 0 and the
                // event is cancelled.
                if (isInUltimateArmor(player)) {
                    evt.setAmount(0);
                    evt.setCanceled(true);
                    player.setHealth(player.getMaxHealth());
                }
            }
        }

        /**
         * LivingAttackEvent fires before any hurt or damage processing, so cancelling here stops
         * the hit before armor math runs.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onAttacked(LivingAttackEvent evt) {
            if (!(evt.getEntity() instanceof Player)) {
                return;
            }
            if (evt.getEntity() instanceof Player) {
                Player player = (Player) evt.getEntity();
                // Only the full set cancels the attack. Partial sets fall through to the scaling
                // in onGetHurt.
                if (isInUltimateArmor(player)) {
                    evt.setCanceled(true);
                    player.setHealth(player.getMaxHealth());
                }
            }
        }

        /**
         * Runs twice per player tick, once per phase. Only the END phase does any work here.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onPlayerUpdate(TickEvent.PlayerTickEvent event) {
            MinecraftForge.EVENT_BUS.start();
            Player player = event.player;
            // Limiting the work to END means these changes are applied after the player's own tick
            // logic for that tick.
            if (event.phase == TickEvent.Phase.END) {
                if (isInUltimateArmor(player)) {
                    // Full-set upkeep: this branch runs again on every END tick while all four
                    // pieces stay on.
                    player.canUpdate(true);
                    // Sets the iHArmor flag in the player's persistent data on first use. Nothing
                    // here clears it again.
                    if (!player.getPersistentData().getBoolean("iHArmor")) {
                        player.getPersistentData().putBoolean("iHArmor", true);
                    }
                    // Play the sound once each time the full set is put on
                    if (!player.getPersistentData().getBoolean("heardCrazyNoisyBizarreSound")) {
                        // The flag is set before playing, so the sound plays only once per donning
                        // rather than on every tick.
                        player.getPersistentData().putBoolean("heardCrazyNoisyBizarreSound", true);
                        // Volume 0.3 and pitch 1 on the master category. The sound event is looked
                        // up in the Forge registry by the ID of ModSounds.BOSS_SIGN_SFX.
                        player.level().playLocalSound(player.getX(), player.getY(), player.getZ(), ForgeRegistries.SOUND_EVENTS.getValue(ModSounds.BOSS_SIGN_SFX.getId()), SoundSource.MASTER, 0.3f, 1, false);
                    }
                    // Resetting invulnerability frames to 40 on every tick keeps the counter high
                    // for as long as the set is worn.
                    player.invulnerableTime = 40;
                    player.extinguishFire();
                    player.clearFire();
                    // Clears the stuck-arrow and stinger timers and counts, so no projectiles stay
                    // rendered in the player.
                    player.removeArrowTime = 0;
                    player.removeStingerTime = 0;
                    player.setArrowCount(0);
                    player.setStingerCount(0);
                    player.setTicksFrozen(0);
                    // Grants flight while the full set is on. The removal branches in
                    // updatePlayerAbilityStatus take it back for players not in creative or
                    // spectator mode.
                    player.getAbilities().mayfly = (true);
                    // Clearing both attackers means mobs and players are no longer recorded as the
                    // player's last attacker.
                    player.setLastHurtByMob(null);
                    player.setLastHurtByPlayer(null);
                } else {
                    // Any incomplete set clears the flag, so taking off one piece and putting it
                    // back plays the sound again.
                    player.getPersistentData().putBoolean("heardCrazyNoisyBizarreSound", false);
                }
            }
        }

        /**
         * True only when each of the four armor slots holds its exact matching item. One missing
         * or swapped piece makes it false.
         */
        public static boolean isInUltimateArmor(Player player) {
            if (player.getInventory().getArmor(3).getItem() == ModItems.HEBIUM_HELMET.get() && player.getInventory().getArmor(2)
                    .getItem() == ModItems.HEBIUM_CHESTPLATE.get() && player.getInventory().getArmor(1)
                    .getItem() == ModItems.HEBIUM_LEGGINGS.get() && player.getInventory().getArmor(0)
                    .getItem() == ModItems.HEBIUM_BOOTS.get()) {
                return true;
            }
            return false;
        }
        /**
         * Each list holds playerKey values for players seen wearing that piece on an earlier
         * living tick. The lists are static and synchronized, and players on the client and server
         * sides get separate keys.
         */
        public static List<String> playersWithHat = Collections.synchronizedList(new ArrayList<String>());
        public static List<String> playersWithChest = Collections.synchronizedList(new ArrayList<String>());
        public static List<String> playersWithLeg = Collections.synchronizedList(new ArrayList<String>());
        public static List<String> playersWithFoot = Collections.synchronizedList(new ArrayList<String>());

        /**
         * Checks the head slot for the helmet item. The other three helpers do the same for slots
         * 2, 1 and 0.
         */
        public static boolean playerHasHat(Player player) {
            ItemStack armour = player.getInventory().getArmor(3);
            // Compares the item itself, so enchantments and damage on the stack do not matter.
            return armour != null && armour.getItem() == ModItems.HEBIUM_HELMET
                    .get();
        }
        public static boolean playerHasChest(Player player) {
            ItemStack armour = player.getInventory().getArmor(2);
            return armour != null
                    && armour.getItem() == ModItems.HEBIUM_CHESTPLATE
                    .get();
        }
        public static boolean playerHasLeg(Player player) {
            ItemStack armour = player.getInventory().getArmor(1);
            return armour != null
                    && armour.getItem() == ModItems.HEBIUM_LEGGINGS
                    .get();
        }
        public static boolean playerHasFoot(Player player) {
            ItemStack armour = player.getInventory().getArmor(0);
            return armour != null && armour.getItem() == ModItems.HEBIUM_BOOTS
                    .get();
        }
        /**
         * Builds the name plus side, so a player named P on the server gets the key "P:false" and
         * on the client "P:true". Two players with the same name on the same side would share one
         * key.
         */
        public static String playerKey(Player player) {
            return player.getGameProfile().getName() + ":"
                    + player.level().isClientSide();
        }

        /**
         * Applies and removes each piece's effects on every living tick. Each of the four blocks
         * follows the same pattern: add the key when the piece is first seen, apply effects while
         * key and piece are both present, and undo the effects once when the piece goes missing.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void updatePlayerAbilityStatus(LivingEvent.LivingTickEvent event) {
            // Other living entities return at once, so non-players never enter the lists.
            if (!(event.getEntity() instanceof Player)) {
                return;
            }

            Player player = (Player) event.getEntity();

            // The key is computed once and used for all four lists in this tick.
            String key = playerKey(player);
            {
                Boolean hasHat = playerHasHat(player);
                // If the key is not yet in the list, the piece was not worn last tick. In that
                // case the only step is adding the key, so effects start on the next tick.
                if (playersWithHat.contains(key)) {
                    // The piece was worn before but is gone now, so its effects are undone and the
                    // key removed, which runs this cleanup only once.
                    if (!hasHat) {
                        player.removeEffect(MobEffects.NIGHT_VISION);
                        // Flight is taken away only for survival and adventure players. Creative
                        // and spectator players keep their own flight.
                        if (!(player.isCreative() || player.isSpectator())) {
                            player.getAbilities().mayfly = false;
                            player.getAbilities().flying = false;
                        }
                        playersWithHat.remove(key);
                    }

                    if (hasHat) {
                        player.addEffect(new MobEffectInstance(
                                MobEffects.NIGHT_VISION, 618, 0, false, false));
                        // 300 is the vanilla maximum air supply, so breath is kept full while the
                        // helmet is worn.
                        player.setAirSupply(300);
                    }
                } else if (hasHat) {
                    // First sighting: the helmet is recorded, and its effects begin on the next
                    // tick.
                    playersWithHat.add(key);
                }

                // The chest piece uses the same add, apply and undo pattern, driving absorption,
                // health, food and the effect list.
                Boolean hasChest = playerHasChest(player);
                if (playersWithChest.contains(key)) {
                    if (!hasChest) {

                        // Absorption goes to 0 and the max-absorption base goes back to the
                        // attribute's default, undoing the infinite values set while the piece was
                        // worn.
                        player.setAbsorptionAmount(0);
                        player.getAttribute(Attributes.MAX_ABSORPTION).setBaseValue(Attributes.MAX_ABSORPTION.get().getDefaultValue());

                        if (!(player.isCreative() || player.isSpectator())) {
                            player.getAbilities().mayfly = false;
                            player.getAbilities().flying = false;
                        }

                        player.removeEffect(MobEffects.REGENERATION);
                        player.removeEffect(MobEffects.DAMAGE_RESISTANCE);
                        player.removeEffect(MobEffects.HEAL);
                        playersWithChest.remove(key);
                    }
                    if (hasChest) {
                        // The cap is raised first because the absorption set two lines below is
                        // clamped to this maximum.
                        player.getAttribute(Attributes.MAX_ABSORPTION).setBaseValue(Double.POSITIVE_INFINITY);
                        // Same floor of 20 as in onDeath, so a lowered max-health base is brought
                        // back up while the chestplate is worn.
                        if (player.getAttribute(Attributes.MAX_HEALTH).getBaseValue() < 20)
                            player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(20);
                        // Infinite absorption soaks up any damage that reaches health after other
                        // reductions.
                        player.setAbsorptionAmount(Float.POSITIVE_INFINITY);

                        // Iterates over a copy, because removing effects from the live
                        // active-effect collection while looping over it would throw
                        // ConcurrentModificationException.
                        ArrayList<MobEffectInstance> effects = Lists.newArrayList(player.getActiveEffects());
                        for (MobEffectInstance potion : effects) {
                            // Removes only effects that are neither beneficial nor neutral, so
                            // Poison goes while neutral ones such as Bad Omen stay.
                            if (!potion.getEffect().get().isBeneficial() && potion.getEffect().get().getCategory() != MobEffectCategory.NEUTRAL) {
                                player.removeEffect(potion.getEffect());
                            }
                        }

                        // Each effect lasts 18 ticks and is reapplied every tick. Amplifier 4
                        // means level V for Regeneration and Resistance, and amplifier 1 means
                        // Instant Health II.
                        player.addEffect(new MobEffectInstance(
                                MobEffects.REGENERATION, 18, 4, false, false));
                        player.addEffect(new MobEffectInstance(
                                MobEffects.DAMAGE_RESISTANCE, 18, 4, false, false));
                        player.addEffect(new MobEffectInstance(
                                MobEffects.HEAL, 18, 1, false, false));
                        // The int cast truncates, so a player at 0.5 health gives 0 and is not
                        // healed here, while one at 1.5 is filled to max.
                        if ((int) player.getHealth() > 0) {
                            player.setHealth(player.getMaxHealth());
                        }
                        player.extinguishFire();
                        // Food and saturation are both set to 20 every tick, which keeps hunger
                        // from ever draining.
                        player.getFoodData().setFoodLevel(20);
                        player.getFoodData().setSaturation(20F);
                    }
                } else if (hasChest) {
                    playersWithChest.add(key);
                }


                // The leg piece uses the same add, apply and undo pattern for six effects.
                Boolean hasLeg = playerHasLeg(player);
                if (playersWithLeg.contains(key)) {
                    if (!hasLeg) {

                        if (!(player.isCreative() || player.isSpectator())) {
                            player.getAbilities().mayfly = false;
                            player.getAbilities().flying = false;
                        }

                        // Regeneration, Resistance and Instant Health are also removed here, even
                        // when the chestplate is still worn. In that case the chest block
                        // reapplies them on the next tick.
                        player.removeEffect(MobEffects.MOVEMENT_SPEED);
                        player.removeEffect(MobEffects.JUMP);
                        player.removeEffect(MobEffects.REGENERATION);
                        player.removeEffect(MobEffects.DAMAGE_RESISTANCE);
                        player.removeEffect(MobEffects.DIG_SPEED);
                        player.removeEffect(MobEffects.HEAL);
                        playersWithLeg.remove(key);
                    }

                    // All six effects last 18 ticks and are refreshed every tick. Applying them
                    // after the chest block in the same tick means these amplifiers replace the
                    // chest's values.
                    if (hasLeg) {
                        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 18, 2, false, false));
                        player.addEffect(new MobEffectInstance(MobEffects.JUMP, 18, 0, false, false));
                        // Regeneration uses amplifier 256 and Resistance and Instant Health use
                        // 100, far above the chest's levels.
                        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 18, 256, false, false));
                        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 18, 100, false, false));
                        player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 18, 1, false, false));
                        player.addEffect(new MobEffectInstance(MobEffects.HEAL, 18, 100, false, false));
                    }
                } else if (hasLeg) {
                    playersWithLeg.add(key);
                }


                // The boots drive flight speed, fall distance and the two interaction ranges.
                Boolean hasFoot = playerHasFoot(player);
                if (playersWithFoot.contains(key)) {
                    if (!(hasFoot)) {
                        // Puts flying speed back to 0.05 when the boots come off.
                        player.getAbilities().setFlyingSpeed(0.05f);

                        if (!(player.isCreative() || player.isSpectator())) {
                            player.getAbilities().mayfly = false;
                            player.getAbilities().flying = false;
                        }
                        player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE).setBaseValue(Attributes.BLOCK_INTERACTION_RANGE.get().getDefaultValue());
                        player.getAttribute(Attributes.ENTITY_INTERACTION_RANGE).setBaseValue(Attributes.ENTITY_INTERACTION_RANGE.get().getDefaultValue());
                        playersWithFoot.remove(key);
                    }
                    if (hasFoot) {
                        // Flying speed is over five times 0.05 while the boots are worn, and it is
                        // set again every tick.
                        player.getAbilities().setFlyingSpeed(0.2618034f);
                        // Resets the accumulated fall to 1 on every tick, so the fall damage
                        // worked out on landing stays small.
                        player.fallDistance = 1;
                        // Both interaction ranges get a floor of 11. A higher base is kept, and
                        // removing the boots resets both to the attribute defaults.
                        if (player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE).getBaseValue() < 11)
                            player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE).setBaseValue(11);
                        if (player.getAttribute(Attributes.ENTITY_INTERACTION_RANGE).getBaseValue() < 11)
                            player.getAttribute(Attributes.ENTITY_INTERACTION_RANGE).setBaseValue(11);
                    }
                } else if (hasFoot) {
                    // First sighting of the boots: the key is recorded, and the flight and range
                    // changes apply from the next tick.
                    playersWithFoot.add(key);
                }
            }
        }
    }
}
