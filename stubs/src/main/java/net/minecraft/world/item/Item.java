// Part of the stand-in for Minecraft/Forge (see README): an item type: default components from its Properties and the overridable behaviour (vanilla + IForgeItem).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");
    public static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");
    /** The item of each block: the last BlockItem made for it. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final Map<DataComponentType<?>, Object> components;

    public Item(Properties properties) { components = new HashMap<>(properties.components); }

    @Override
    public Item asItem() { return this; }

    public String getDescriptionId() { return "item." + toString().replace(':', '.').replace('/', '.'); }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }

    @Override
    public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        FoodProperties food = stack.getFoodProperties(player);
        if (food == null) return new InteractionResultHolder<>(InteractionResult.PASS, stack);
        if (!food.canAlwaysEat() && !player.isCreative() && player.getFoodData().getFoodLevel() >= 20)
            return new InteractionResultHolder<>(InteractionResult.FAIL, stack);
        player.startUsingItem(hand);
        return new InteractionResultHolder<>(InteractionResult.CONSUME, stack);
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (stack.getFoodProperties(entity) != null) entity.eat(level, stack);
        return stack;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        FoodProperties food = stack.getFoodProperties(entity);
        return food != null ? food.eatDurationTicks() : 0;
    }

    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}

    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) { return false; }

    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {}

    /**
     * Ignores any tool component on the stack, unlike the game, which reads the mining speed from
     * it.
     */
    public float getDestroySpeed(ItemStack stack, BlockState state) { return 1.0F; }

    /**
     * Likewise ignores the tool component, which the game uses to decide correct drops.
     */
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return false; }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}

    public boolean isFoil(ItemStack stack) { return stack.isEnchanted(); }

    // Forge (IForgeItem)
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) { return false; }

    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return false; }

    /** Returns the damage to apply. */
    public int damageItem(ItemStack stack, int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBroken) { return amount; }

    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) { return this instanceof AxeItem; }

    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }

    /**
     * Always false here, whereas the game's default treats gold armor as making piglins neutral.
     */
    public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) { return false; }

    /**
     * Always false, whereas the game's default counts a carved pumpkin as a mask.
     */
    public boolean isEnderMask(ItemStack stack, Player player, EnderMan enderman) { return false; }

    /**
     * Always false, whereas the game's default lets leather boots walk on powdered snow.
     */
    public boolean canWalkOnPowderedSnow(ItemStack stack, LivingEntity wearer) { return false; }

    /** Ticks of fuel; -1 leaves it to the vanilla fuel table (empty in the stand-in). */
    public int getBurnTime(ItemStack stack, RecipeType<?> recipeType) { return -1; }

    public static class Properties {
        /**
         * Starts with only stack size and rarity, unlike the game's defaults, which also set empty
         * enchantments, lore, attribute modifiers and repair cost.
         */
        final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64, DataComponents.RARITY, Rarity.COMMON));

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }

        public Properties durability(int max) { return component(DataComponents.MAX_DAMAGE, max).component(DataComponents.DAMAGE, 0).stacksTo(1); }

        public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }

        public Properties fireResistant() { return component(DataComponents.FIRE_RESISTANT, true); }

        public Properties attributes(ItemAttributeModifiers modifiers) { return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers); }

        public Properties food(FoodProperties food) { return component(DataComponents.FOOD, food); }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }
}
