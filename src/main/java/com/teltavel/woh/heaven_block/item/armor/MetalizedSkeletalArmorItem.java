/*
 * Defines a four-piece armor set and the event handlers that give it bonuses. On each inventory
 * tick, a piece raises certain enchantments it already carries at level 4 (Unbreaking at level 3
 * or 4) to level 5. The handler class scales incoming player damage for each worn piece, and more
 * for the full set. While the full set is worn it also restores health and food. It stores the
 * player's health when an attack starts in the player's persistent data, and a later death event
 * is cancelled when that stored value was close to max health. isInSkeletalArmor is the shared
 * full-set test, comparing armor slots 3 (head) down to 0 (feet) against the registered items.
 */
package com.teltavel.woh.heaven_block.item.armor;

import com.teltavel.woh.heaven_block.init.ModArmorMaterials;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;

import lombok.Getter;
import lombok.Setter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

public class MetalizedSkeletalArmorItem extends ArmorItem {
    /**
     * Durability multiplier for every piece: 262 × 15 = 3930 for the helmet, 262 × 17 = 4454 for
     * the chestplate, 262 × 16 = 4192 for the leggings and 262 × 14 = 3668 for the boots.
     */
    private static final int durabilityFactor = 262;
    /**
     * Lives on the Item object, not on a stack or a player. The death handler reads the player's
     * persistent data under "prevHealth" rather than this field.
     */
    @Getter private float prevHealth;
    /**
     * Lombok generates isGetRekt and setGetRekt. onDeath reads this flag from the item in the
     * chestplate slot, and when it is true the death is not cancelled.
     */
    @Setter @Getter private boolean getRekt;

    /**
     * Takes a boxed Float, so passing null fails with a NullPointerException when it is unboxed
     * into the primitive field.
     */
    public void setPrevHealth(Float health) {
        prevHealth = health;
    }

    /**
     * Private, so only the nested piece classes can build an instance. It fixes the armor material
     * and forces uncommon rarity and a stack size of 1 onto whatever properties the piece passes
     * in.
     */
    private MetalizedSkeletalArmorItem(Type type,Properties properties) {
        super(ModArmorMaterials.METALIZED_SKELETAL_ARMOR_MATERIAL,type,properties.rarity(Rarity.UNCOMMON).stacksTo(1));
    }
    public static class Helmet extends MetalizedSkeletalArmorItem {
        public Helmet() {
            // Max durability 262 × 15 = 3930.
            super(Type.HELMET,new Properties().durability(durabilityFactor * 15));
        }

        // Upgrades high-level protection enchantments (and unbreaking) to level 5
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // The level must be strictly between 3 and 5, so only level 4 qualifies. For example,
            // Protection IV becomes Protection V, while Protection III or V is left alone. Once
            // the stack reaches 5 the test fails, so later ticks leave it unchanged.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROTECTION), stack) > 3) {
                // The existing entry is removed first, then added back at level 5 through
                // ModHelper with the current world.
                ModHelper.removeEnchant(stack,Enchantments.PROTECTION);
                ModHelper.enchant(stack,Enchantments.PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Same level-4-to-5 rule as Protection, applied to Fire Protection.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FIRE_PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FIRE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack,Enchantments.FIRE_PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Same rule for Blast Protection.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.BLAST_PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.BLAST_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack,Enchantments.BLAST_PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Same rule for Projectile Protection.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROJECTILE_PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack,Enchantments.PROJECTILE_PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Same rule for Feather Falling, even on a helmet.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FEATHER_FALLING), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FEATHER_FALLING), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack,Enchantments.FEATHER_FALLING,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Unbreaking uses a lower bound: levels 3 and 4 both pass. For example, Unbreaking III
            // jumps straight to V.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.UNBREAKING), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.UNBREAKING), stack) > 2) {
                ModHelper.removeEnchant(stack,Enchantments.UNBREAKING);
                ModHelper.enchant(stack,Enchantments.UNBREAKING,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // The base item tick runs here whether or not any enchantment was upgraded on this
            // tick.
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }
    public static class Chestplate extends MetalizedSkeletalArmorItem {
        public Chestplate() {
            // Max durability 262 × 17 = 4454, the highest of the four pieces.
            super(Type.CHESTPLATE,new Properties().durability(durabilityFactor * 17));
        }
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // Uses the same six checks as the helmet: Protection, Fire, Blast and Projectile
            // Protection and Feather Falling move from level 4 to 5, and Unbreaking moves from 3
            // or 4 to 5.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.PROTECTION);
                ModHelper.enchant(stack,Enchantments.PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FIRE_PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FIRE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack,Enchantments.FIRE_PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.BLAST_PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.BLAST_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack,Enchantments.BLAST_PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROJECTILE_PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack,Enchantments.PROJECTILE_PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FEATHER_FALLING), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FEATHER_FALLING), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack,Enchantments.FEATHER_FALLING,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // As on the helmet, Unbreaking is the only check that accepts level 3.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.UNBREAKING), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.UNBREAKING), stack) > 2) {
                ModHelper.removeEnchant(stack,Enchantments.UNBREAKING);
                ModHelper.enchant(stack,Enchantments.UNBREAKING,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Base tick, run whether or not any upgrade happened.
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }
    public static class Leggings extends MetalizedSkeletalArmorItem {
        public Leggings() {
            // Max durability 262 × 16 = 4192.
            super(Type.LEGGINGS,new Properties().durability(durabilityFactor * 16));
        }
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // Same six upgrade checks and thresholds as the helmet and chestplate.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.PROTECTION);
                ModHelper.enchant(stack,Enchantments.PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FIRE_PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FIRE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack,Enchantments.FIRE_PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.BLAST_PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.BLAST_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack,Enchantments.BLAST_PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROJECTILE_PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack,Enchantments.PROJECTILE_PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FEATHER_FALLING), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FEATHER_FALLING), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack,Enchantments.FEATHER_FALLING,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.UNBREAKING), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.UNBREAKING), stack) > 2) {
                ModHelper.removeEnchant(stack,Enchantments.UNBREAKING);
                ModHelper.enchant(stack,Enchantments.UNBREAKING,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Base tick, run whether or not any upgrade happened.
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }
    public static class Boots extends MetalizedSkeletalArmorItem {
        public Boots() {
            // Max durability 262 × 14 = 3668, the lowest of the four pieces.
            super(Type.BOOTS,new Properties().durability(durabilityFactor * 14));
        }
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // Same six upgrade checks. Feather Falling (below) is included here as on every piece.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.PROTECTION);
                ModHelper.enchant(stack,Enchantments.PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FIRE_PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FIRE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack,Enchantments.FIRE_PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.BLAST_PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.BLAST_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack,Enchantments.BLAST_PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROJECTILE_PROTECTION), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack,Enchantments.PROJECTILE_PROTECTION,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FEATHER_FALLING), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.FEATHER_FALLING), stack) > 3) {
                ModHelper.removeEnchant(stack,Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack,Enchantments.FEATHER_FALLING,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.UNBREAKING), stack) < 5 && EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.UNBREAKING), stack) > 2) {
                ModHelper.removeEnchant(stack,Enchantments.UNBREAKING);
                ModHelper.enchant(stack,Enchantments.UNBREAKING,5,world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Base tick, run whether or not any upgrade happened.
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }
    /**
     * Every handler below uses HIGHEST priority, so it runs before normal-priority listeners of
     * the same event. Damage it changes is therefore what those later listeners see.
     */
    @Mod.EventBusSubscriber(modid = "heaven_block", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class skeletalAbilityHandler{
        /**
         * Scales damage taken by players only. Worked example with the full set and a 50-point
         * hit: four 0.9 factors give 50 × 0.6561 = 32.805. There is no mace cap, so × 0.8 gives
         * 26.244, which is rounded down to 20.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onGetHurt(LivingHurtEvent event){
            // Non-players leave early. The pattern match below repeats the check only to bind the
            // player.
            if(!(event.getEntity() instanceof Player)){
                return;
            }
            if (event.getEntity() instanceof Player p){
                // Each worn piece reduces damage by 10%
                if(p.getInventory().getArmor(3).getItem() == ModItems.METALIZED_SKELETAL_HELMET.get()){
                    // Slot indices run 3 head, 2 chest, 1 legs, 0 feet. The factors multiply, so
                    // two pieces give 0.81 rather than 0.8, and four give 0.6561.
                    event.setAmount(event.getAmount()*0.9F);
                }
                if(p.getInventory().getArmor(2).getItem() == ModItems.METALIZED_SKELETAL_CHESTPLATE.get()){
                    event.setAmount(event.getAmount()*0.9F);
                }
                if(p.getInventory().getArmor(1).getItem() == ModItems.METALIZED_SKELETAL_LEGGINGS.get()){
                    event.setAmount(event.getAmount()*0.9F);
                }
                if(p.getInventory().getArmor(0).getItem() == ModItems.METALIZED_SKELETAL_BOOTS.get()){
                    event.setAmount(event.getAmount()*0.9F);
                }
                // The full-set bonus stacks on top of the four per-piece reductions already
                // applied.
                if(isInSkeletalArmor(p)) {
                    // Cap mace hits from players before the full-set reduction
                    if (event.getSource().getDirectEntity() instanceof Player src) {
                        // The cap applies only when the direct damage source is a player holding a
                        // mace in the main hand. It compares against the amount after the
                        // per-piece reductions. For example, a raw 100 becomes 65.61, is capped to
                        // 49, then × 0.8 gives 39.2, which rounds to 30.
                        if (src.getMainHandItem().getItem() == Items.MACE && event.getAmount() > 49F) {
                            event.setAmount(49F);
                        }
                    }
                    // Applies to every full-set hit, mace or not.
                    event.setAmount(event.getAmount() * 0.8F);
                    // Round damage between 10 and 100 down to a multiple of 10
                    if (event.getAmount() >= 10F && event.getAmount() < 100F) {
                        // Truncates through an int cast, so 19.9 becomes 10 and 99.9 becomes 90.
                        // Amounts below 10 keep their fraction (9.5 stays 9.5), and amounts of 100
                        // or more are left as is.
                        event.setAmount((int) (event.getAmount() / 10F) * 10);
                    }
                }
            }
        }
        /**
         * Regeneration for full-set wearers. It runs only in the END phase, so each tick is
         * handled once rather than at both start and end.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onPlayerUpdate(TickEvent.PlayerTickEvent event) {
            Player player = event.player;
            if (event.phase == TickEvent.Phase.END && isInSkeletalArmor(player)) {
                // The health check keeps a player at 0 health from being lifted back above zero by
                // the regen step.
                if(player.getHealth()>0.0F) {
                    // Every 40 ticks (two seconds at the normal 20 ticks per second) it adds 1
                    // health, which is half a heart. setHealth clamps the result to max health.
                    // Because 200 is a multiple of 40, the health and food steps both fire on
                    // ticks that are multiples of 200.
                    if (player.tickCount % 40 == 0) {
                        player.setHealth(player.getHealth() + 1F);
                    }
                }

                // Every 200 ticks (ten seconds at normal speed) it adds one food point while below
                // 20, and one saturation point while below 20. The two are checked independently.
                if(player.tickCount % 200 == 0) {
                    if(player.getFoodData().getFoodLevel()<20)
                        player.getFoodData().setFoodLevel(player.getFoodData().getFoodLevel()+1);
                    if(player.getFoodData().getSaturationLevel()<20F)
                        player.getFoodData().setSaturation(player.getFoodData().getSaturationLevel()+1F);
                }
            }
        }
        /**
         * LivingAttackEvent fires before damage is applied, so the health recorded here is the
         * value before the hit. onDeath later compares that value with max health.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onAttack(LivingAttackEvent event) {
            if(event.getEntity() instanceof Player player){
                if (isInSkeletalArmor(player)) {
                    // setPreHealth repeats the full-set test, so this outer check only skips a
                    // call that would do nothing.
                    setPreHealth(player,player.getHealth());
                }
            }
        }


        // Prevents death when the player was at (nearly) full health before the attack
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onDeath(LivingDeathEvent event) {
            // Only players wearing the full set can have their death cancelled here.
            if(event.getEntity() instanceof Player player){
                if (isInSkeletalArmor(player)) {
                    // The cast succeeds because the full-set test just confirmed slot 2 holds the
                    // chestplate, which is a MetalizedSkeletalArmorItem.
                    MetalizedSkeletalArmorItem item = (MetalizedSkeletalArmorItem) player.getInventory().getArmor(2).getItem();
                    // Three conditions must all hold: the stored pre-attack health plus 1 reaches
                    // max health, max health is above 19, and the chestplate flag is off. With max
                    // health 20, a stored 19 or more qualifies but 18.5 does not. With nothing
                    // stored, getFloat yields 0, so 0 + 1 never reaches a max above 19.
                    if (player.getPersistentData().getFloat("prevHealth") + 1 >= player.getMaxHealth() && player.getMaxHealth()>19 && (!item.isGetRekt())) {
                        // Leaves the player at 1 health, and cancelling the event stops the death
                        // from going ahead.
                        player.setHealth(1F);
                        event.setCanceled(true);
                    }
                }
            }
        }

        /**
         * Writes the value under "prevHealth" in the player's persistent NBT, but only for
         * full-set wearers. The boxed Float is unboxed by putFloat, so null would throw.
         */
        public static void setPreHealth(Player player,Float health) {
            if (isInSkeletalArmor(player)) {
                player.getPersistentData().putFloat("prevHealth", health);
            }
        }
        /**
         * True only when all four slots hold the matching registered pieces. It compares Item
         * identity, so enchantments, damage and stack data on the pieces do not affect the result.
         */
        public static boolean isInSkeletalArmor(Player player){
            if(player.getInventory().getArmor(3).getItem() == ModItems.METALIZED_SKELETAL_HELMET.get() && player.getInventory().getArmor(2).getItem() == ModItems.METALIZED_SKELETAL_CHESTPLATE.get() && player.getInventory().getArmor(1).getItem() == ModItems.METALIZED_SKELETAL_LEGGINGS.get() && player.getInventory().getArmor(0).getItem() == ModItems.METALIZED_SKELETAL_BOOTS.get()){
                return true;
            }
            else{
                return false;
            }
        }
    }
}
