// Part of the stand-in for Minecraft/Forge (see README): an item, a count and a real component map; forwards the host actions to its item.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
        components = new HashMap<>(this.item.components);
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public boolean is(Item other) { return getItem() == other; }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void shrink(int n) { count -= n; }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }

    public ItemStack copy() { return isEmpty() ? EMPTY : copyWithCount(count); }

    public ItemStack copyWithCount(int n) {
        ItemStack s = new ItemStack(item, n);
        s.components.clear();
        s.components.putAll(components);
        return s;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T v = get(type);
        return v != null ? v : fallback;
    }

    /** Sets (or with null removes) a component; returns the old value. */
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }

    public <T> T remove(DataComponentType<? extends T> type) { return set(type, null); }

    public Rarity getRarity() { return getOrDefault(DataComponents.RARITY, Rarity.COMMON); }

    public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }

    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage()))); }

    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }

    /**
     * Ignores the unbreakable component, unlike the game, which treats an unbreakable stack as not
     * damageable.
     */
    public boolean isDamageableItem() { return getMaxDamage() > 0; }

    /** Wear: nothing for creative players; Item.damageItem decides the amount; at max damage the stack breaks (shrinks). */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // Wears the stack on either side, whereas the game does nothing unless the entity is in a
        // server level.
        if (!isDamageableItem() || entity instanceof Player p && p.isCreative()) return;
        // Applies no Unbreaking reduction, and the break callback does nothing, unlike the game,
        // which plays the break effect.
        amount = getItem().damageItem(this, amount, entity.level() instanceof ServerLevel l ? l : null,
                entity instanceof ServerPlayer sp ? sp : null, i -> {});
        if (amount <= 0) return;
        int damage = (int) Math.min((long) getDamageValue() + amount, getMaxDamage());
        setDamageValue(damage);
        if (damage >= getMaxDamage()) shrink(1);
    }

    public ItemEnchantments getEnchantments() { return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY); }

    public boolean isEnchanted() { return !getEnchantments().isEmpty(); }

    /** Adds the enchantment, keeping the higher level if it is already there. */
    public void enchant(Holder<Enchantment> enchantment, int level) { EnchantmentHelper.updateEnchantments(this, m -> m.upgrade(enchantment, level)); }

    public ItemAttributeModifiers getAttributeModifiers() { return getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY); }

    /**
     * Reads the food component directly, so an item cannot override it as Forge's
     * getFoodProperties allows.
     */
    public FoodProperties getFoodProperties(LivingEntity entity) { return get(DataComponents.FOOD); }

    /**
     * Ignores the enchantment glint override component, which the game checks before asking the
     * item.
     */
    public boolean isFoil() { return getItem().isFoil(this); }

    /**
     * Ignores any custom name component, which the game shows in place of the item's name.
     */
    public Component getHoverName() { return getItem().getName(this); }

    /** The tooltip: the name, then the item's appendHoverText lines. */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        // Only the name and the item's own lines, whereas the game also adds enchantments,
        // attribute modifiers, lore and, in advanced mode, durability.
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, lines, flag);
        return lines;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (!isEmpty()) getItem().inventoryTick(this, level, entity, slot, selected);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }

    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }

    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { getItem().releaseUsing(this, level, entity, timeLeft); }

    public boolean onLeftClickEntity(Player player, Entity target) { return getItem().onLeftClickEntity(this, player, target); }

    public boolean hurtEnemy(LivingEntity target, Player attacker) { return getItem().hurtEnemy(this, target, attacker); }

    public void postHurtEnemy(LivingEntity target, Player attacker) { getItem().postHurtEnemy(this, target, attacker); }

    public float getDestroySpeed(BlockState state) { return getItem().getDestroySpeed(this, state); }

    public boolean isCorrectToolForDrops(BlockState state) { return getItem().isCorrectToolForDrops(this, state); }

    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) { getItem().mineBlock(this, level, state, pos, player); }

    /** Forge fuel time: Item.getBurnTime, or the vanilla table (nothing in the stand-in) when that says -1. */
    public int getBurnTime(RecipeType<?> recipeType) { return isEmpty() ? 0 : Math.max(0, getItem().getBurnTime(this, recipeType)); }

    public AABB getSweepHitBox(Player player, Entity target) { return target.getBoundingBox().inflate(1.0, 0.25, 1.0); }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
