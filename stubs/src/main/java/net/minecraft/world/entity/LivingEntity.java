// Part of the stand-in for Minecraft/Forge (see README): a living entity: health, absorption, attributes, effects, equipment, item use and the damage pipeline.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    public record Knockback(double strength, double x, double z) {}

    private final AttributeMap attributes;
    private float health, absorption;
    protected float lastHurt;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    protected boolean dead;
    public boolean swinging;
    public InteractionHand swingingArm;
    public int hurtTime, removeArrowTime, removeStingerTime, swings;
    private int arrowCount, stingerCount;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private LivingEntity lastHurtByMob;
    private Player lastHurtByPlayer;
    public final List<Knockback> knockbacks = new ArrayList<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier s = DefaultAttributes.getSupplier(type);
        attributes = new AttributeMap(s != null ? s : defaultAttributes());
        health = getMaxHealth();
    }

    // Used when the entity type has no registered attributes.
    protected AttributeSupplier defaultAttributes() { return createLivingAttributes().build(); }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS).add(Attributes.MAX_ABSORPTION).add(Attributes.STEP_HEIGHT);
    }

    public AttributeMap getAttributes() { return attributes; }

    public AttributeInstance getAttribute(Holder<Attribute> a) { return attributes.getInstance(a); }

    public double getAttributeValue(Holder<Attribute> a) { return attributes.getValue(a); }

    public double getAttributeBaseValue(Holder<Attribute> a) { return attributes.getBaseValue(a); }

    // The attribute's base value plus the ADD_VALUE modifiers of the main-hand stack (attack damage and speed), clamped to its range.
    public double getMainHandAttribute(Holder<Attribute> a) {
        double v = getAttributeBaseValue(a);
        for (ItemAttributeModifiers.Entry e : getMainHandItem().getAttributeModifiers().modifiers())
            if (e.attribute() == a && e.slot().test(EquipmentSlot.MAINHAND)) v += e.modifier().amount();
        return a.get().sanitizeValue(v);
    }

    public float getHealth() { return health; }

    public void setHealth(float h) { health = Math.max(0, Math.min(h, getMaxHealth())); }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0; }

    public float getAbsorptionAmount() { return absorption; }

    public void setAbsorptionAmount(float a) { absorption = Math.max(0, Math.min(a, getMaxAbsorption())); }

    public float getMaxAbsorption() { return (float) getAttributeValue(Attributes.MAX_ABSORPTION); }

    public boolean isBaby() { return false; }

    // Effects
    public boolean addEffect(MobEffectInstance e) {
        MobEffectInstance old = effects.get(e.getEffect());
        // A weaker or equal-but-shorter instance is dropped rather than kept hidden behind the
        // stronger one as in the game, and no effect events are posted.
        if (old != null && (old.getAmplifier() > e.getAmplifier() || old.getAmplifier() == e.getAmplifier() && old.getDuration() >= e.getDuration())) return false;
        effects.put(e.getEffect(), e);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) { return effects.remove(effect) != null; }

    public boolean removeAllEffects() { boolean any = !effects.isEmpty(); effects.clear(); return any; }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }

    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    // Equipment
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    public boolean hasInfiniteMaterials() { return false; }

    // Using an item (eating, drawing a bow)
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        // No Forge use-item start event is posted here, unlike the game.
        if (!stack.isEmpty() && !isUsingItem()) { useItem = stack; useItemRemaining = stack.getUseDuration(this); usedHand = hand; }
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    public ItemStack getUseItem() { return useItem; }

    public int getUseItemRemainingTicks() { return useItemRemaining; }

    public void releaseUsingItem() {
        if (!useItem.isEmpty()) useItem.releaseUsing(level(), this, useItemRemaining);
        stopUsingItem();
    }

    public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; }

    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        if (getItemInHand(usedHand) != useItem) { stopUsingItem(); return; }
        if (--useItemRemaining == 0) {
            ItemStack result = useItem.finishUsingItem(level(), this);
            if (result != useItem) setItemInHand(usedHand, result);
            stopUsingItem();
        }
    }

    // Feeds (Player), applies the food's effects and uses one item up unless creative.
    public ItemStack eat(Level level, ItemStack stack) {
        FoodProperties food = stack.getFoodProperties(this);
        if (food != null) for (FoodProperties.PossibleEffect e : food.effects()) if (Math.random() < e.probability()) addEffect(e.effect());
        if (!hasInfiniteMaterials()) stack.shrink(1);
        return stack;
    }

    // Damage, as host-standin.md "Damage" says.
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (isRemoved() || health <= 0) return false;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            float full = amount;
            amount -= lastHurt;
            lastHurt = full;
        } else {
            lastHurt = amount;
            // hurtTime is not set here, unlike the game.
            invulnerableTime = 20;
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return true;
        amount = hurt.getAmount();
        // No armor, toughness, resistance or enchantment reduction happens between the hurt and
        // damage events, unlike the game; only absorption lowers the amount.
        float absorbed = Math.max(0, Math.min(amount, absorption));
        absorption -= absorbed;
        amount -= absorbed;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage)) return true;
        // The game also records the attacker as last hurt by mob or player during hurt; this stub
        // does not.
        setHealth(health - damage.getAmount());
        if (health <= 0) die(source);
        return true;
    }

    // LivingDeathEvent; canceled, the entity lives on; else it dies and (unless a player) leaves the level.
    public void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)) || dead) return;
        dead = true;
        // Removal is immediate here, while the game keeps a dead mob for its death-animation ticks
        // first.
        if (!(this instanceof Player)) remove(RemovalReason.KILLED);
    }

    /**
     * Only recorded here; the game changes the entity's motion and posts a Forge knockback event.
     */
    public void knockback(double strength, double x, double z) { knockbacks.add(new Knockback(strength, x, z)); }

    public void swing(InteractionHand hand) { swinging = true; swingingArm = hand; swings++; }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    public void setLastHurtByMob(LivingEntity e) { lastHurtByMob = e; }

    public Player getLastHurtByPlayer() { return lastHurtByPlayer; }

    public void setLastHurtByPlayer(Player p) { lastHurtByPlayer = p; }

    public boolean canDisableShield() { return false; }

    public int getArrowCount() { return arrowCount; }

    public void setArrowCount(int n) { arrowCount = n; }

    public int getStingerCount() { return stingerCount; }

    public void setStingerCount(int n) { stingerCount = n; }

    // Tick: LivingTickEvent (canceled: nothing more), then timers, effects, item use and aiStep.
    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.tick();
        if (invulnerableTime > 0) invulnerableTime--;
        if (hurtTime > 0) hurtTime--;
        effects.values().removeIf(e -> !e.tick());
        updatingUsingItem();
        aiStep();
    }

    protected void aiStep() {
    }
}
