// Part of the stand-in for Minecraft/Forge (see README): a player: profile, inventory, abilities, food, game mode, attack, mining and records of messages and hits.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    public record Message(Component text, boolean actionBar) {}

    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    protected GameType gameMode = GameType.SURVIVAL;
    public int attackStrengthTicker;
    public final List<Message> messages = new ArrayList<>();
    public final List<Entity> crits = new ArrayList<>(), magicCrits = new ArrayList<>();
    public int sweeps, shieldsDisabled;

    protected Player(Level level, GameProfile gameProfile) {
        super(null, level);
        this.gameProfile = gameProfile;
    }

    @Override
    protected AttributeSupplier defaultAttributes() { return createAttributes().build(); }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1).add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_SPEED)
                .add(Attributes.BLOCK_INTERACTION_RANGE).add(Attributes.ENTITY_INTERACTION_RANGE).add(Attributes.SWEEPING_DAMAGE_RATIO);
    }

    public GameProfile getGameProfile() { return gameProfile; }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    public FoodData getFoodData() { return foodData; }

    public boolean isCreative() { return gameMode == GameType.CREATIVE; }

    @Override
    public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

    @Override
    public boolean hasInfiniteMaterials() { return isCreative(); }

    /**
     * Fixed at the standing height, whereas the game lowers it when the player crouches, swims or
     * sleeps.
     */
    @Override
    public float getEyeHeight() { return 1.62f; }

    @Override
    public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    public void displayClientMessage(Component message, boolean actionBar) { messages.add(new Message(message, actionBar)); }

    @Override
    public ItemStack eat(Level level, ItemStack stack) {
        FoodProperties food = stack.getFoodProperties(this);
        if (food != null) foodData.eat(food);
        return super.eat(level, stack);
    }

    // The first arrow in the hands or inventory; a new one in creative; else empty.
    public ItemStack getProjectile(ItemStack weapon) {
        // Only plain arrows count here, unlike the game, which accepts any projectile the weapon
        // supports, such as spectral or tipped arrows.
        for (int i = -2; i < 36; i++) {
            ItemStack s = i == -2 ? getOffhandItem() : i == -1 ? getMainHandItem() : inventory.items.get(i);
            if (s.is(Items.ARROW)) return s;
        }
        return isCreative() ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
    }

    // Attack strength builds up over 20 / ATTACK_SPEED ticks after a hit.
    public float getAttackStrengthScale(float adjust) {
        return (float) Math.max(0, Math.min(1, (attackStrengthTicker + adjust) * getMainHandAttribute(Attributes.ATTACK_SPEED) / 20));
    }

    public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }

    // Host action "Attack": onLeftClickEntity (true stops it), hurt(playerAttack, ATTACK_DAMAGE), then hurtEnemy and postHurtEnemy.
    public void attack(Entity target) {
        ItemStack stack = getMainHandItem();
        if (!stack.isEmpty() && stack.onLeftClickEntity(this, target)) return;
        // Deals the full ATTACK_DAMAGE whatever the attack strength, with no critical, sweep,
        // knockback or enchantment bonus, unlike the game's attack.
        if (target.hurt(damageSources().playerAttack(this), (float) getMainHandAttribute(Attributes.ATTACK_DAMAGE))
                && target instanceof LivingEntity living && !stack.isEmpty() && stack.hurtEnemy(living, this)) stack.postHurtEnemy(living, this);
        resetAttackStrengthTicker();
    }

    public void crit(Entity target) { crits.add(target); }

    public void magicCrit(Entity target) { magicCrits.add(target); }

    public void sweepAttack() { sweeps++; }

    /**
     * Only counts the call, whereas the game puts the shield on a cooldown.
     */
    public void disableShield() { shieldsDisabled++; }

    // Mining
    public float getDestroySpeed(BlockState state) { return getMainHandItem().getDestroySpeed(state); }

    public boolean hasCorrectToolForDrops(BlockState state) { return !state.requiresCorrectToolForDrops() || getMainHandItem().isCorrectToolForDrops(state); }

    // Tick: PlayerTickEvent START, the living tick (inventoryTick in aiStep), PlayerTickEvent END.
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        attackStrengthTicker++;
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /**
     * Only ticks the inventory, whereas the game's aiStep also handles movement, regeneration and
     * item pickup.
     */
    @Override
    protected void aiStep() { inventory.tick(); }
}
