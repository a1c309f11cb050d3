/*
 * Static helpers shared across the mod: fixed item pools grouped by rarity tier, a helper that
 * spawns a stack as a dropped item at an entity, client model properties for two bows and a ring,
 * boolean flags kept in an item's custom data, enchantment lookups and edits, a sweeping damage
 * ratio, and conversions between invulnerableTime and tick counts. The pool arrays call get() on
 * ModItems and ModBlocks entries when the class is first loaded, so their contents are fixed at
 * that moment. The ring and one bow read their model state from the same custom-data flags that
 * putBooleanComponent writes and getBooleanComponent reads.
 */
package com.teltavel.woh.heaven_block.util;

import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.init.ModItems;

import java.util.Random;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state, and every member is static, so anything stored in the pools or in randy
 * is shared by all callers.
 */
public class ModHelper {
    /**
     * One unseeded, mutable generator shared by every caller, so its sequence differs between
     * runs.
     */
    public static Random randy = new Random();
    /**
     * Lowest tier pool, mixing vanilla blocks with mod items.
     */
    public static final Item[] commonSet = new Item[]{
            ModItems.COMBAT_CANE.get(),
            Items.IRON_BLOCK,
            Items.BONE_BLOCK,
            Items.DIAMOND_BLOCK,
            ModItems.METALIZED_SKELETAL_INGOT.get()
    };
    /**
     * Full metalized skeletal armor and tool set plus a wither skeleton skull.
     */
    public static final Item[] uncommonSetOne = new Item[]{
            ModItems.METALIZED_SKELETAL_HELMET.get(),
            ModItems.METALIZED_SKELETAL_CHESTPLATE.get(),
            ModItems.METALIZED_SKELETAL_LEGGINGS.get(),
            ModItems.METALIZED_SKELETAL_BOOTS.get(),
            ModItems.METALIZED_SKELETAL_SWORD.get(),
            ModItems.METALIZED_SKELETAL_BOW.get(),
            ModItems.METALIZED_SKELETAL_AXE.get(),
            ModItems.METALIZED_SKELETAL_PICKAXE.get(),
            ModItems.METALIZED_SKELETAL_SHOVEL.get(),
            ModItems.METALIZED_SKELETAL_HOE.get(),
            Items.WITHER_SKELETON_SKULL
    };
    /**
     * Same as uncommonSetOne except that the skull is replaced by the paxel.
     */
    public static final Item[] uncommonSetOneAlt = new Item[]{
            ModItems.METALIZED_SKELETAL_HELMET.get(),
            ModItems.METALIZED_SKELETAL_CHESTPLATE.get(),
            ModItems.METALIZED_SKELETAL_LEGGINGS.get(),
            ModItems.METALIZED_SKELETAL_BOOTS.get(),
            ModItems.METALIZED_SKELETAL_SWORD.get(),
            ModItems.METALIZED_SKELETAL_BOW.get(),
            ModItems.METALIZED_SKELETAL_AXE.get(),
            ModItems.METALIZED_SKELETAL_PICKAXE.get(),
            ModItems.METALIZED_SKELETAL_SHOVEL.get(),
            ModItems.METALIZED_SKELETAL_HOE.get(),
            ModItems.METALIZED_SKELETAL_PAXEL.get()
    };
    /**
     * Armor, sword and bow only, with the paxel in place of the separate axe, pickaxe, shovel and
     * hoe.
     */
    public static final Item[] uncommonSetOneAltOfAlt = new Item[]{
            ModItems.METALIZED_SKELETAL_HELMET.get(),
            ModItems.METALIZED_SKELETAL_CHESTPLATE.get(),
            ModItems.METALIZED_SKELETAL_LEGGINGS.get(),
            ModItems.METALIZED_SKELETAL_BOOTS.get(),
            ModItems.METALIZED_SKELETAL_SWORD.get(),
            ModItems.METALIZED_SKELETAL_BOW.get(),
            ModItems.METALIZED_SKELETAL_PAXEL.get()
    };
    /**
     * Compressed block items, obtained through asItem() on each block.
     */
    public static final Item[] uncommonSetTwo = new Item[]{
            ModBlocks.COMPRESSED_IRON.get().asItem(),
            ModBlocks.COMPRESSED_EMERALD.get().asItem(),
            ModBlocks.COMPRESSED_DIAMOND.get().asItem(),
            ModBlocks.COMPRESSED_NETHERITE.get().asItem()
    };

    public static final Item[] uncommonSetThree = new Item[]{
            ModItems.WITHERIZED_DIAMOND_INGOT.get(),
            ModItems.FULL_NETHERITE_SET.get(),
            ModBlocks.SHRINE_GUARDIAN.get().asItem(),
            ModBlocks.SHRINE_BOSS.get().asItem(),
            ModItems.STONEMASK.get(),
            ModItems.SUPER_AJA.get(),
            Items.NETHERITE_BLOCK
    };
    /**
     * Witherized diamond armor and tools plus STONEMASK_AJA, mirroring the layout of
     * uncommonSetOne.
     */
    public static final Item[] rareSetOne = new Item[]{
            ModItems.WITHERIZED_DIAMOND_HELMET.get(),
            ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(),
            ModItems.WITHERIZED_DIAMOND_LEGGINGS.get(),
            ModItems.WITHERIZED_DIAMOND_BOOTS.get(),
            ModItems.WITHERIZED_DIAMOND_SWORD.get(),
            ModItems.WITHERIZED_DIAMOND_BOW.get(),
            ModItems.WITHERIZED_DIAMOND_AXE.get(),
            ModItems.WITHERIZED_DIAMOND_PICKAXE.get(),
            ModItems.WITHERIZED_DIAMOND_SHOVEL.get(),
            ModItems.WITHERIZED_DIAMOND_HOE.get(),
            ModItems.STONEMASK_AJA.get(),
    };
    /**
     * Same as rareSetOne without the STONEMASK_AJA entry.
     */
    public static final Item[] rareSetOneAlt = new Item[]{
            ModItems.WITHERIZED_DIAMOND_HELMET.get(),
            ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(),
            ModItems.WITHERIZED_DIAMOND_LEGGINGS.get(),
            ModItems.WITHERIZED_DIAMOND_BOOTS.get(),
            ModItems.WITHERIZED_DIAMOND_SWORD.get(),
            ModItems.WITHERIZED_DIAMOND_BOW.get(),
            ModItems.WITHERIZED_DIAMOND_AXE.get(),
            ModItems.WITHERIZED_DIAMOND_PICKAXE.get(),
            ModItems.WITHERIZED_DIAMOND_SHOVEL.get(),
            ModItems.WITHERIZED_DIAMOND_HOE.get()
    };
    /**
     * Armor, sword and bow with the paxel in place of the four separate tools, like
     * uncommonSetOneAltOfAlt.
     */
    public static final Item[] rareSetOneAltOfAlt = new Item[]{
            ModItems.WITHERIZED_DIAMOND_HELMET.get(),
            ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(),
            ModItems.WITHERIZED_DIAMOND_LEGGINGS.get(),
            ModItems.WITHERIZED_DIAMOND_BOOTS.get(),
            ModItems.WITHERIZED_DIAMOND_SWORD.get(),
            ModItems.WITHERIZED_DIAMOND_BOW.get(),
            ModItems.WITHERIZED_DIAMOND_PAXEL.get()
    };

    /**
     * Unlike the other pools these are ItemStack objects made once at class load, so any change to
     * one of them is seen by every later reader of the array.
     */
    public static final ItemStack[] rareSetStack = new ItemStack[]{
            new ItemStack(ModItems.ARMOR_GIFT.get()),
            new ItemStack(ModItems.WITHERIZED_DIAMOND_SWORD.get()),
            new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get()),
            new ItemStack(ModItems.WITHERIZED_DIAMOND_PAXEL.get())
    };

    public static final Item[] rareSetTwo = new Item[]{
            ModBlocks.HARDENED_OBSIDIAN.get().asItem(),
            ModItems.EVERLASTING_ENCHANTED_GOLDEN_ROKAKAKA.get()
    };

    /**
     * Hebium block plus the whole hebium armor and tool set, including the paxel.
     */
    public static final Item[] extremeRareSetOne = new Item[]{
            ModBlocks.HEBIUM_BLOCK.get().asItem(),
            ModItems.HEBIUM_HELMET.get(),
            ModItems.HEBIUM_CHESTPLATE.get(),
            ModItems.HEBIUM_LEGGINGS.get(),
            ModItems.HEBIUM_BOOTS.get(),
            ModItems.HEBIUM_SWORD.get(),
            ModItems.HEBIUM_AXE.get(),
            ModItems.HEBIUM_PICKAXE.get(),
            ModItems.HEBIUM_SHOVEL.get(),
            ModItems.HEBIUM_HOE.get(),
            ModItems.HEBIUM_PAXEL.get()
    };

    public static final Item[] extremeRareSetTwo = new Item[]{
            ModBlocks.ARTIFICIAL_BEDROCK.get().asItem(),
            ModBlocks.ARTIFICIAL_BEDROCK_HIGH_QUALITY.get().asItem(),
            ModItems.ARTIFICIAL_BEDROCK_INGOT.get(),
            ModItems.ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT.get(),
            ModItems.SUPREME_STICK.get(),
            ModBlocks.RAW_HEBIUM_BLOCK.get().asItem()
    };


    /**
     * Places the given stack itself, not a copy, into a new item entity at the source entity's
     * exact position in the same level.
     */
    public static void addDrop(Entity entity, ItemStack drop) {
        ItemEntity dropEnt = new ItemEntity(entity.level(), entity.position().x(), entity.position().y, entity.position().z, drop);
        // A delay of zero lets a player pick the item up on the very tick it appears.
        dropEnt.setPickUpDelay(0);
        entity.level().addFreshEntity(dropEnt);
        dropEnt.onAddedToWorld();
    }

    /**
     * ItemProperties lives in the client renderer package, so this registration belongs on the
     * client side only.
     */
    public static void addCustomItemProperties() {
        makeSkeletalBow(ModItems.METALIZED_SKELETAL_BOW.get());
        makeWitherizedBow(ModItems.WITHERIZED_DIAMOND_BOW.get());
        makeHebiumRing(ModItems.OBA_HEBIUM_RING.get());
    }

    private static void makeHebiumRing(Item item) {
        ItemProperties.register(
                item,
                ResourceLocation.withDefaultNamespace("ring_on"),
                (stack, world, living, seed) -> {
                    // The ring model reads 1 while the ring_activated flag in custom data is true,
                    // and 0 when the flag or the whole custom data is absent.
                    if (getBooleanComponent(stack, "ring_activated"))
                        return 1f;
                    return 0;
                }
        );
    }

    private static void makeSkeletalBow(Item item) {
        ItemProperties.register(
                item,
                ResourceLocation.withDefaultNamespace("pull"),
                (stack, world, living, seed) -> {
                    // Without a holder, such as an item shown in a frame, the bow renders undrawn.
                    if (living == null) {
                        return 0.0F;
                    } else {
                        // With D the use duration and R the remaining ticks this is (D - R + 5) /
                        // 20, so the pull starts at 0.25 on the first tick and reaches 1.0 after
                        // 15 ticks of drawing; any stack other than the one in use reads 0.
                        return living.getUseItem() != stack
                                ? 0.0F
                                : (stack.getUseDuration(living) + 3 - (living.getUseItemRemainingTicks() - 2)) / 20.0F;
                    }
                }
        );
        // Compares by reference, so only the exact stack being used reports pulling, not an equal
        // copy in another slot.
        ItemProperties.register(
                item,
                ResourceLocation.withDefaultNamespace("pulling"),
                (stack, world, living, seed) -> living != null && living.isUsingItem() && living.getUseItem() == stack ? 1f : 0
        );
    }

    private static void makeWitherizedBow(Item item) {
        ItemProperties.register(
                item,
                ResourceLocation.withDefaultNamespace("pull"),
                (stack, world, living, seed) -> {
                    // This check comes before the holder check, so a stack flagged maximumOutput
                    // shows full draw even when nobody holds it.
                    if (getBooleanComponent(stack,"maximumOutput")) {
                        return 1.0F;
                    } else if (living == null) {
                        return 0.0F;
                    } else {
                        // Simplifies to (D - R + 12) / 20, starting at 0.6 and reaching 1.0 after
                        // 8 ticks, faster than the skeletal bow.
                        return living.getUseItem() != stack
                                ? 0.0F
                                : (stack.getUseDuration(living) + 6 - (living.getUseItemRemainingTicks() - 6)) / 20.0F;
                    }
                }
        );
        ItemProperties.register(
                item,
                ResourceLocation.withDefaultNamespace("pulling"),
                (stack, world, living, seed) -> living != null && living.isUsingItem() && living.getUseItem() == stack ? 1f : 0
        );
    }

    /**
     * Both overloads resolve the key through getOrThrow in the context they are given, so a key
     * absent from that registry fails at the call instead of yielding null.
     */
    public static Holder<Enchantment> getEnchantmentHolder(Entity entity, ResourceKey<Enchantment> ench) {
        return ench.getOrThrow(entity);
    }

    public static Holder<Enchantment> getEnchantmentHolder(Level level, ResourceKey<Enchantment> ench) {
        return ench.getOrThrow(level);
    }

    /**
     * The slot indexes the player's armor list directly, with no range check here.
     */
    public static ItemStack getArmorStack(Player player, int slot) {
        return player.getInventory().getArmor(slot);
    }

    public static void putBooleanComponent(ItemStack stack, String tagName, boolean bool) {
        // Starts from empty data when the stack has none, and edits a copy so that other keys
        // already stored are kept while the old component stays untouched.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.putBoolean(tagName, bool);
        // Writing the whole tag back is what makes the change visible on the stack; editing the
        // copy alone would be lost.
        CustomData.set(DataComponents.CUSTOM_DATA, stack, tag);
    }

    public static boolean getBooleanComponent(ItemStack stack, String tagName) {
        // A missing component or missing key reads as false, so callers cannot tell an unset flag
        // from one set to false.
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean(tagName);
    }

    public static void enchant(ItemStack stack, ResourceKey<Enchantment> ench, int level, Level world) {
        Holder<Enchantment> procEnch = ench.getOrThrow(world);
        stack.enchant(procEnch, level);
    }

    public static void enchant(ItemStack stack, ResourceKey<Enchantment> ench, int level, Entity entity) {
        Holder<Enchantment> procEnch = ench.getOrThrow(entity);
        stack.enchant(procEnch, level);
    }

    public static void removeEnchant(ItemStack stack, ResourceKey<Enchantment> ench) {
        // Removes every entry whose holder matches the key; a stack without that enchantment is
        // left as it was.
        EnchantmentHelper.updateEnchantments(stack, mutableEnch -> mutableEnch.removeIf(enchHolder -> enchHolder.is(ench)));
    }

    public static float getSweepingDamageRatio(LivingEntity entity) {
        // Math.abs keeps a negative level from lowering the ratio.
        int enchantLevel = Math.abs(entity.getMainHandItem().getEnchantments().getLevel(getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE)));
        float baseRatio = (float) Math.abs(entity.getAttributes().getBaseValue(Attributes.SWEEPING_DAMAGE_RATIO));
        // Level n adds n / (n + 1): level 3 with a base of 0 gives 0.75, and level 0 leaves only
        // the base attribute value.
        float ratio = baseRatio + ((float) enchantLevel) / (enchantLevel + 1);
        // Capped at 1, so a base of 0.5 with level 1 (0.5 + 0.5) yields exactly 1.0 and no higher
        // value ever comes out.
        if (ratio > 1f) ratio = 1f;
        return ratio;
    }

    // Invulnerability helpers: invulnerableTime counts down from 20, with 10 as the offset for remaining ticks.
    public static int getRemainInvulTick(@NotNull Entity entity) {
        // invulnerableTime 20 gives 10 remaining and 10 gives 0; values under 10 come out
        // negative.
        return entity.invulnerableTime - 10;
    }

    public static void setRemainInvulTick(@NotNull Entity entity, int ticks) {
        // Inverse of getRemainInvulTick: asking for 10 remaining ticks stores 20.
        entity.invulnerableTime = ticks + 10;
    }

    public static int getTickInInvul(@NotNull Entity entity) {
        // Counts up from the start of the window: invulnerableTime 20 gives 0 and 15 gives 5.
        return 20 - entity.invulnerableTime;
    }

    public static void setTickInInvul(@NotNull Entity entity, int ticks) {
        // Inverse of getTickInInvul: passing 5 stores 15, and values over 20 store a negative
        // time.
        entity.invulnerableTime = 20 - ticks;
    }
}
