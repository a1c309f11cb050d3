/*
 * Adjusts combat for the mod's guardian and boss mobs through Forge living-entity events. Hits by
 * BattleBossEntity and ToolBossEntity on other entities are made stronger or lethal depending on
 * world difficulty, while guardians and bosses scale down the damage they take and regenerate.
 * Shared state lives in each entity's persistent data: hurt handlers write "hRTR" = 15, tick
 * handlers count it down by one per tick and cap it at 20, and attack handlers cancel incoming
 * attacks while it stays above a threshold. BattleBossEntity is a two-phase fight: a baby first
 * phase, then a cancelled first death that sets "fullPower". After that, tick counters
 * ("healTick", "explosionMaker", "damageSkipper", "idleTick") drive regeneration, explosions and a
 * timed special window that the other handlers also read.
 */
package com.teltavel.woh.heaven_block.util;

import com.google.common.collect.Lists;
import com.teltavel.woh.heaven_block.HeavenBlockMod;
import com.teltavel.woh.heaven_block.entity.custom.living.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.ToolBossEntity;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.item.armor.HebiumArmorItem;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem;

import java.util.ArrayList;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Mod subclass whose constructor only passes the loading context on; the nested static classes
 * hold the event handlers, grouped by the mob they concern.
 */
public class ModEntityEvents extends HeavenBlockMod {
    public ModEntityEvents(FMLJavaModLoadingContext context)
    {super(context);}
    /**
     * Handlers for damage that bosses and guardians deal to others. The LivingAttackEvent handlers
     * run at the start of a hit, before armor; the LivingHurtEvent handlers run where the amount
     * can still be changed.
     */
    @Mod.EventBusSubscriber
    public static class additionalMobEventHandler{
        /**
         * For a non-player hit by a BattleBossEntity: on HARD an adult boss drops the victim's
         * health straight to 0. In every difficulty the victim loses all effects, its hurt
         * cooldown is cleared, and it gets Wither amplifier 2 for 200 ticks with ambient and
         * particles off.
         */
        @SubscribeEvent
        public void onEntityGetHurt(LivingHurtEvent event) {
            // Players are handled by onPlayerBeingAttacked and onPlayerBeingAttackedByBoss, so
            // they skip this branch.
            if (event.getEntity() instanceof Player) {
                return;
            }
            if (event.getEntity() instanceof LivingEntity && event.getSource().getEntity() instanceof BattleBossEntity) {
                LivingEntity livingEntity = event.getEntity();
                if (livingEntity.level().getDifficulty()== Difficulty.HARD && !((BattleBossEntity)event.getSource().getEntity()).isBaby()) {
                    livingEntity.setHealth(0);
                }
                // Clearing effects first leaves the Wither added two lines later as the only
                // effect, so a Resistance effect no longer reduces this hit.
                event.getEntity().removeAllEffects();
                // Zeroing invulnerableTime lets the next hit land at once instead of waiting out
                // the usual hurt cooldown.
                event.getEntity().invulnerableTime = 0;
                event.getEntity().addEffect(new MobEffectInstance(MobEffects.WITHER,200,2,false,false));

            }
        }
        /**
         * Scales damage by attacker type for every victim, players included. When the attacking
         * BattleBossEntity has "damageSkipper" at 915 or more (its special window), damage grows
         * by 1.62, e.g. 20 becomes 32.4. On HARD a BattleBossEntity hit is then replaced by
         * infinite damage, overriding that multiplier, and a ToolBossEntity hit is doubled.
         */
        @SubscribeEvent
        public void onEntityGetHurtByBoss(LivingHurtEvent event) {
            LivingEntity livingEntity = event.getEntity();
            // A missing "damageSkipper" key reads as 0, so a boss whose counter never started gets
            // no bonus; a null source entity fails both instanceof tests.
            if (event.getSource().getEntity() instanceof BattleBossEntity && event.getSource().getEntity().getPersistentData().getLong("damageSkipper")>=915){
                event.setAmount(event.getAmount()*1.62f);
            }
            if (livingEntity.level().getDifficulty()== Difficulty.HARD){
                if(event.getSource().getEntity() instanceof BattleBossEntity){
                    // Infinity is set after the multiplier, so on HARD the multiplier has no
                    // effect; it only changes the result on EASY and NORMAL.
                    event.setAmount(Float.POSITIVE_INFINITY);
                }
                if(event.getSource().getEntity() instanceof ToolBossEntity){
                    event.setAmount(event.getAmount()*2f);
                }
            }
                }

        /**
         * Runs when a BattleBossEntity starts an attack on a non-player, before armor and the hurt
         * event. The victim loses absorption and effects, loses 50 health outside EASY, and takes
         * 200 generic-kill damage. On HARD an adult boss also deals infinite damage, forces die()
         * and pins health and absorption at 0. Wither and a cleared cooldown are applied last.
         */
        @SubscribeEvent
        public void onLivingAttacked(LivingAttackEvent event) {
            if (event.getEntity() instanceof Player) {
                return;
            }
            if (event.getEntity() instanceof LivingEntity && event.getSource().getEntity() instanceof BattleBossEntity) {
                LivingEntity livingEntity = event.getEntity();
                livingEntity.setAbsorptionAmount(0);
                livingEntity.removeAllEffects();
                if (livingEntity.level().getDifficulty() != Difficulty.EASY){
                // setHealth skips armor and events, so a victim at 60 health is left at 10 before
                // the 200-damage hit below.
                livingEntity.setHealth(livingEntity.getHealth()-50f);}
                // The genericKill source carries no attacking entity, so the attack event this
                // nested hurt raises fails the BattleBossEntity test above, which keeps the
                // handler from recursing.
                event.getEntity().hurt(event.getEntity().level().damageSources().genericKill(),200f);
                if (livingEntity.level().getDifficulty()== Difficulty.HARD && !((BattleBossEntity)event.getSource().getEntity()).isBaby()) {
                    livingEntity.hurt(livingEntity.damageSources().genericKill(), Float.POSITIVE_INFINITY);
                    livingEntity.die(livingEntity.damageSources().genericKill());
                    livingEntity.setHealth(0);
                    livingEntity.setAbsorptionAmount(0);
                }
                livingEntity.addEffect(new MobEffectInstance(MobEffects.WITHER, 200, 2, false, false));
                // The nested hurt calls can leave a hurt cooldown on the victim; clearing it here
                // keeps that cooldown from blocking the boss's own attack, which continues after
                // this event.
                event.getEntity().invulnerableTime = 0;

            }
        }
        /**
         * Shields players from BattleBossEntity attacks or makes those attacks worse. Holding
         * RING_CENTER_STONE in the main hand cancels any attack, but the rest of the method still
         * runs. Players in the ultimate Hebium armor are skipped, as are players whose ring is
         * both listed as activated under their key and switched on. For everyone else the boss
         * first cuts health and max health down to 20, then takes more health depending on
         * difficulty, the boss's phase and how hurt the boss is.
         */
        @SubscribeEvent
        public void onPlayerBeingAttacked(LivingAttackEvent event) {
            if (!(event.getEntity() instanceof Player)) {
                return;
            }else{
            if (event.getEntity() instanceof Player) {
                Player player = (Player) event.getEntity();
                    // The key names this player in the ring's activated-player collection checked
                    // below.
                    String thisPlayerName = ObaHebiumRingItem.ObaHebun.playerKey(player);
                if (player.getMainHandItem().getItem().equals(ModItems.RING_CENTER_STONE.get())) {
                    event.setCanceled(true);
                }
                // The body runs only when neither protection applies: the player is not in
                // ultimate armor, and is not both registered and wearing an active ring.
                if (!HebiumArmorItem.hebiumArmorAbilityHandler.isInUltimateArmor(player) &&
                        !(ObaHebiumRingItem.ObaHebun.getPlayersActivatedRing().contains(thisPlayerName) && ObaHebiumRingItem.ObaHebun.ringOn(player))) {
                    if (event.getSource().getEntity() instanceof BattleBossEntity) {
                        BattleBossEntity bb = (BattleBossEntity) event.getSource().getEntity();
                        // Health above 20 is cut to 20 and the base max health is set to 20, so a
                        // player with extra hearts keeps at most ten hearts after any boss hit.
                        if (player.getHealth() > 20) {
                            player.setHealth(20f);
                            player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(20);
                        }
                        // An adult boss (the tick handler keeps the boss a baby in its first
                        // phase) disables the shield, removes absorption and effects, and takes
                        // more health than a baby.
                        if (!bb.isBaby()) {
                            player.disableShield();
                            player.setAbsorptionAmount(0);
                            event.getEntity().removeAllEffects();
                            // On HARD health goes to 0 and the attack is cancelled; the steps
                            // below still run, but health is already 0.
                            if (player.level().getDifficulty()== Difficulty.HARD){
                                player.setHealth(0);
                                player.setAbsorptionAmount(0);
                                event.setCanceled(true);
                            }
                            // Outside EASY, flight is switched off and 12 health is taken
                            // directly, e.g. 18 becomes 6; the else branch sets 8 for any health
                            // still above 20.
                            if(player.level().getDifficulty()!= Difficulty.EASY){
                                player.getAbilities().flying =false;
                                if(player.getHealth()<=20){
                                    player.setHealth(player.getHealth()-12f);
                                }else{
                                    player.setHealth(8f);
                                }}
                                // This extra 2 applies in every difficulty once the boss is below
                                // half its max health, e.g. 900 of 2000; in the NORMAL example
                                // above the player ends at 4.
                                if (bb.getHealth() * 2f < bb.getMaxHealth()) {
                                    player.setHealth(player.getHealth() - 2f);
                                }}

                        else {
                            // Baby-phase boss: HARD is still instantly lethal, NORMAL takes 1
                            // health, and in any difficulty a boss below a third of its max health
                            // takes 2 more, e.g. at 600 of 2000, since 1800 < 2000.
                            if (player.level().getDifficulty()== Difficulty.HARD){
                                player.setHealth(0);
                                player.setAbsorptionAmount(0);
                                event.setCanceled(true);
                            }
                            if(player.level().getDifficulty()!= Difficulty.EASY){
                                player.setHealth(player.getHealth()-1f);}
                            if (bb.getHealth() * 3f < bb.getMaxHealth()) {
                                player.setHealth(player.getHealth() - 2f);}
                        }
                    }

                }
                } }
        }
        /**
         * Adds genericKill damage on top of each boss or guardian attack on a player, without
         * checking the ring, the armor or the held item. Guardians add 7, ToolBossEntity adds 10,
         * and BattleBossEntity adds 2, plus 10 more when adult, plus infinite damage on HARD. On
         * HARD during the boss's special window ("damageSkipper" 916 or more) the original attack
         * is cancelled and health and absorption are forced to 0.
         */
        @SubscribeEvent
        public void onPlayerBeingAttackedByBoss(LivingAttackEvent event) {
            if (event.getEntity() instanceof Player){
                Player player = (Player) event.getEntity();
            if (event.getSource().getEntity() instanceof SwordGuardianEntity || event.getSource().getEntity() instanceof ArmorGuardianEntity) {
                    player.hurt(player.damageSources().genericKill(),7f);
            }
            if (event.getSource().getEntity() instanceof ToolBossEntity) {
                if (player.level().getDifficulty() == Difficulty.HARD) {
                    // Resistance is removed only on HARD; the extra 10 below is dealt in every
                    // difficulty.
                    player.removeEffect(MobEffects.DAMAGE_RESISTANCE);
                }
                    player.hurt(player.damageSources().genericKill(), 10f);

            }
            if (event.getSource().getEntity() instanceof BattleBossEntity) {
                if (player.level().getDifficulty() == Difficulty.HARD) {
                    player.removeEffect(MobEffects.DAMAGE_RESISTANCE);
                    player.hurt(player.damageSources().genericKill(), Float.POSITIVE_INFINITY);
                }
                // Each nested hurt can leave a hurt cooldown, so invulnerableTime is zeroed before
                // the next one to keep that cooldown from reducing it or blocking it.
                player.invulnerableTime = 0;
                player.hurt(player.damageSources().genericKill(), 2f);
                    BattleBossEntity livingEntity = (BattleBossEntity) event.getSource().getEntity();
                if (!livingEntity.isBaby()) {
                    player.invulnerableTime = 0;
                    player.hurt(player.damageSources().genericKill(), 10f);
                }
            }
                // Uses the same 916 threshold as the boss tick handler's special window and
                // onBossBeingAttacked's cancellation.
                if (event.getSource().getEntity() instanceof BattleBossEntity battleBoss && (player.level().getDifficulty() == Difficulty.HARD && battleBoss.getPersistentData().getLong("damageSkipper")>=916)) {
                    event.setCanceled(true);
                    player.setHealth(0);
                    player.setAbsorptionAmount(0);
                }
            }
        }
    }
    /**
     * Armor guardian: the hurt handler sets "hRTR" to 15, the tick handler counts it down one per
     * tick, and the attack handler cancels attacks while it is above 10. This gives about five
     * ticks of immunity after each hit that gets through.
     */
    @Mod.EventBusSubscriber
    public static class ArmorGuardianEventHandler {
        /**
         * Server-side tick: counts "hRTR" down toward 0 without going below it, caps it at 20, and
         * heals 1 health every 20 ticks while health is above 1.
         */
        @SubscribeEvent
        public void onGuardianUpdate(LivingEvent.LivingTickEvent event) {
            if (event.getEntity() instanceof ArmorGuardianEntity && event.getEntity() != null) {
                ArmorGuardianEntity armorGuardianEntity = (ArmorGuardianEntity) event.getEntity();
                // The client returns early, so counters and health change only on the server.
                if (event.getEntity().level().isClientSide() || event.getPhase() == null) {
                    return;
                }
                if (armorGuardianEntity.getPersistentData().getLong("hRTR") > 0) {
                    armorGuardianEntity.getPersistentData().putLong("hRTR", armorGuardianEntity.getPersistentData().getLong("hRTR") - 1L);
                }
                if (armorGuardianEntity.getPersistentData().getLong("hRTR") > 20) {
                    armorGuardianEntity.getPersistentData().putLong("hRTR", 20L);
                }
                // Heals on ticks where tickCount is a multiple of 20, which is one health per
                // second at 20 ticks per second; a guardian at 1 health or less gets none.
                if (armorGuardianEntity.tickCount % 20 == 0 && armorGuardianEntity.getHealth() > 1 && armorGuardianEntity.isAlive()) {
                    armorGuardianEntity.setHealth(armorGuardianEntity.getHealth() + 1f);
                }

            }
        }

        /**
         * Scales damage to 80%, caps it at 30, then takes 90%, so no single hit exceeds 27: 50
         * becomes 40, then 30, then 27, and 20 becomes 16, then 14.4. Each processed hit restarts
         * the immunity window.
         */
        @SubscribeEvent
        public void onGuardianDamage(LivingHurtEvent event) {
            if (event.getEntity() instanceof ArmorGuardianEntity) {
                ArmorGuardianEntity armorGuardianEntity = (ArmorGuardianEntity) event.getEntity();
                event.setAmount(event.getAmount() * 0.8f);
                if (event.getAmount() > 30f) event.setAmount(30f);
                event.setAmount(event.getAmount() * 0.9f);
                armorGuardianEntity.getPersistentData().putLong("hRTR", 15);
            }
        }

        /**
         * Shares its name with the hurt handler; the parameter type tells them apart. Cancels any
         * attack while "hRTR" is 11 or more, from the hit that set it to 15 until five ticks of
         * countdown bring it to 10.
         */
        @SubscribeEvent
        public void onGuardianDamage(LivingAttackEvent event) {
            if (event.getEntity() instanceof ArmorGuardianEntity) {
                ArmorGuardianEntity armorGuardianEntity = (ArmorGuardianEntity) event.getEntity();
                if (armorGuardianEntity.getPersistentData().getLong("hRTR") - 10 > 0) {
                    event.setCanceled(true);
                }
            }
        }
    }
    /**
     * Sword guardian: same counter, regeneration and immunity window as the armor guardian, but
     * without the final 90% damage step.
     */
    @Mod.EventBusSubscriber
    public static class SwordGuardianEventHandler {
        /**
         * Matches the armor guardian's tick handler: "hRTR" counted down and kept between 0 and
         * 20, and one health every 20 ticks while above 1 health.
         */
        @SubscribeEvent
        public void onGuardianUpdate(LivingEvent.LivingTickEvent event) {
            if (event.getEntity() instanceof SwordGuardianEntity && event.getEntity() != null) {
                SwordGuardianEntity swordGuardianEntity = (SwordGuardianEntity) event.getEntity();
                if (event.getEntity().level().isClientSide() || event.getPhase() == null) {
                    return;
                }
                if (swordGuardianEntity.getPersistentData().getLong("hRTR") > 0) {
                    swordGuardianEntity.getPersistentData().putLong("hRTR", swordGuardianEntity.getPersistentData().getLong("hRTR") - 1L);
                }
                if (swordGuardianEntity.getPersistentData().getLong("hRTR") > 20) {
                    swordGuardianEntity.getPersistentData().putLong("hRTR", 20L);
                }
                if (swordGuardianEntity.tickCount % 20 == 0 && swordGuardianEntity.getHealth() > 1 && swordGuardianEntity.isAlive()) {
                    swordGuardianEntity.setHealth(swordGuardianEntity.getHealth() + 1f);
                }

            }
        }

        /**
         * 80% then a cap of 30, so 50 becomes 40 and then 30, and 20 becomes 16; each processed
         * hit resets the window to 15.
         */
        @SubscribeEvent
        public void onGuardianDamage(LivingHurtEvent event) {
            if (event.getEntity() instanceof SwordGuardianEntity) {
                SwordGuardianEntity swordGuardianEntity = (SwordGuardianEntity) event.getEntity();
                event.setAmount(event.getAmount() * 0.8f);
                if (event.getAmount() > 30f) event.setAmount(30f);
                swordGuardianEntity.getPersistentData().putLong("hRTR", 15);
            }
        }

        /**
         * Cancels attacks while "hRTR" is above 10, about five ticks after each processed hit.
         */
        @SubscribeEvent
        public void onGuardianDamage(LivingAttackEvent event) {
            if (event.getEntity() instanceof SwordGuardianEntity) {
                SwordGuardianEntity swordGuardianEntity = (SwordGuardianEntity) event.getEntity();
                if (swordGuardianEntity.getPersistentData().getLong("hRTR") - 10 > 0) {
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * ToolBossEntity: the tick handler pins its stats and regenerates it, the hurt handler shrinks
     * and caps damage and starts the "hRTR" window, and the attack handler cancels attacks during
     * that window and always blocks projectiles.
     */
    @Mod.EventBusSubscriber
    public static class ToolBossEventHandler {
        /**
         * Runs server-side each tick. The base attributes are rewritten every tick, so any change
         * made to them elsewhere lasts at most one tick. Regeneration is 1 health on each
         * tickCount multiple of 20, plus 7 when "healTick" reaches 20, roughly 8 per second,
         * capped at max health.
         */
        @SubscribeEvent
        public void onToolBossUpdate(LivingEvent.LivingTickEvent event) {
            if (event.getEntity() instanceof ToolBossEntity) {
                ToolBossEntity toolBossEntity = (ToolBossEntity) event.getEntity();
                if (event.getEntity().level().isClientSide() || event.getPhase() == null) {
                    return;
                }
                toolBossEntity.getAttribute(Attributes.ARMOR).setBaseValue(20);
                toolBossEntity.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(20);
                toolBossEntity.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(2.0f);
                toolBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(150);
                if (toolBossEntity.tickCount % 20 == 0 && toolBossEntity.getHealth() > 1 && toolBossEntity.isAlive()) {
                    toolBossEntity.setHealth(toolBossEntity.getHealth() + 1f);
                }

                // Same countdown and cap as the guardians; it runs before the cooldown raise
                // below, so the cooldown follows the already-decremented value.
                if (toolBossEntity.getPersistentData().getLong("hRTR") > 0) {
                    toolBossEntity.getPersistentData().putLong("hRTR", toolBossEntity.getPersistentData().getLong("hRTR") - 1L);
                }
                if (toolBossEntity.getPersistentData().getLong("hRTR") > 20) {
                    toolBossEntity.getPersistentData().putLong("hRTR", 20L);
                }
                // Raises the vanilla hurt cooldown to "hRTR", e.g. 14 after the first countdown
                // step, so vanilla's own cooldown also limits repeated hits alongside the attack
                // handler's cancellation.
                if (toolBossEntity.invulnerableTime < toolBossEntity.getPersistentData().getLong("hRTR")) {
                    toolBossEntity.invulnerableTime = (int) toolBossEntity.getPersistentData().getLong("hRTR");
                }
                // "healTick" counts from 1 to 20; on 20 the boss heals if above 1 health and the
                // counter resets, so this heal fires once per 20 ticks.
                toolBossEntity.getPersistentData().putLong("healTick", toolBossEntity.getPersistentData().getLong("healTick") + 1L);
                if (toolBossEntity.getPersistentData().getLong("healTick") == 20L && toolBossEntity.getHealth() > 1f) {
                    toolBossEntity.setHealth(Math.min(toolBossEntity.getHealth() + 7f, toolBossEntity.getMaxHealth()));
                }
                if (toolBossEntity.getPersistentData().getLong("healTick") >= 20L) {
                    toolBossEntity.getPersistentData().putLong("healTick", 0L);
                }

            }
        }

        /**
         * Cancels attacks while "hRTR" is above 10, and any attack whose direct entity is a
         * projectile, so arrows and similar never reach the boss.
         */
        @SubscribeEvent
        public void onToolBossBeingAttacked(LivingAttackEvent event) {
            if (event.getEntity() instanceof ToolBossEntity) {
                ToolBossEntity toolBossEntity = (ToolBossEntity) event.getEntity();
                if (toolBossEntity.getPersistentData().getLong("hRTR") - 10 > 0) {
                    event.setCanceled(true);
                }
                if (event.getSource().getDirectEntity() instanceof Projectile) {
                    event.setCanceled(true);
                }
            }
        }

        /**
         * 70%, cap 20, then 90%, so no hit exceeds 18: 40 becomes 28, then 20, then 18, and 10
         * becomes 7, then 6.3.
         */
        @SubscribeEvent
        public void onToolBossDamage(LivingHurtEvent event) {
            if (event.getEntity() instanceof ToolBossEntity) {
                ToolBossEntity toolBossEntity = (ToolBossEntity) event.getEntity();
                event.setAmount(event.getAmount() * 0.7f);
                if (event.getAmount() > 20f) event.setAmount(20f);
                event.setAmount(event.getAmount() * 0.9f);
                toolBossEntity.getPersistentData().putLong("hRTR", 15);
            }
        }
    }


/**
 * BattleBossEntity: the tick handler runs both phases and their timers, the attack and hurt
 * handlers filter and cap incoming damage, and the death handler turns the first death into the
 * switch to full power. The "fullPower" flag in persistent data selects the phase; isBaby follows
 * it and is what the damage handlers above read.
 */
@Mod.EventBusSubscriber
    public static class BattleBossEventHandler{
        /**
         * Server-side per-tick driver. The whole body, phase stats included, is skipped when the
         * level has no nearest player (distance -1 means no limit). Otherwise it sets step height,
         * runs the "hRTR" countdown and the "idleTick" idle regeneration. It then either applies
         * full-power stats, healing, explosions and the "damageSkipper" special window, or resets
         * the first-phase stats.
         */
        @SubscribeEvent
        public void onBossUpdate(LivingEvent.LivingTickEvent event) {
            if (event.getEntity() instanceof BattleBossEntity && event.getEntity() != null) {
                BattleBossEntity battleBossEntity = (BattleBossEntity) event.getEntity();
                if (event.getEntity().level().isClientSide()) {
                    return;
                }
                // Effects are copied into a list before the loop further down removes some of
                // them, so that loop never walks the boss's live effect collection while it
                // changes.
                ArrayList<MobEffectInstance> effects = Lists.newArrayList(battleBossEntity.getActiveEffects());
                if (battleBossEntity.level().getNearestPlayer(battleBossEntity, -1) != null) {
                    Player player = battleBossEntity.level().getNearestPlayer(battleBossEntity, -1);
                    Level world = battleBossEntity.level();
                    BlockPos pos = battleBossEntity.blockPosition();
                    int xBlock = pos.getX();
                    int yBlock = pos.getY();
                    int zBlock = pos.getZ();
                    // x and z are the centre of the boss's block and y sits 0.3 above its floor;
                    // explosions use y + 1, while the particles and the teleport use these values
                    // directly.
                    float x = xBlock + 0.5f;
                    float y = yBlock + 0.3f;
                    float z = zBlock + 0.5f;

            if(battleBossEntity.isBaby()){
                    battleBossEntity.getAttribute(Attributes.STEP_HEIGHT).setBaseValue(0.6f);
            }
            if(!battleBossEntity.isBaby()){
                battleBossEntity.getAttribute(Attributes.STEP_HEIGHT).setBaseValue(1.1f);

            }
            // If the cooldown has fallen more than 4 below "hRTR", it is raised back to the full
            // "hRTR" value before the countdown below.
            if(battleBossEntity.invulnerableTime < battleBossEntity.getPersistentData().getLong("hRTR")-4)
            {
                battleBossEntity.invulnerableTime = (int) battleBossEntity.getPersistentData().getLong("hRTR");
            }
            if(battleBossEntity.getPersistentData().getLong("hRTR")>0){
                battleBossEntity.getPersistentData().putLong("hRTR",battleBossEntity.getPersistentData().getLong("hRTR") -1L);
            }
            if(battleBossEntity.getPersistentData().getLong("hRTR")>20){
                battleBossEntity.getPersistentData().putLong("hRTR",20L);
            }
            // onBossDamage resets "idleTick" to 0, so it counts ticks since the last processed
            // hit. After 600 ticks the boss heals 150 every 20 ticks, or jumps to its base max
            // health when within 150 of the max. Once fully healed in full power, "fullPower" is
            // cleared and the next tick applies first-phase stats, so a boss left alone reverts.
            battleBossEntity.getPersistentData().putLong("idleTick", battleBossEntity.getPersistentData().getLong("idleTick") + 1L);
            if (battleBossEntity.getPersistentData().getLong("idleTick") > 600L) {
                if (battleBossEntity.getPersistentData().getLong("idleTick") % 20L == 0 && battleBossEntity.getHealth() > 1) {
                    if (battleBossEntity.getHealth() + 150 < battleBossEntity.getMaxHealth()) {
                        battleBossEntity.setHealth(battleBossEntity.getHealth() + 150f);
                    }else  {
                        battleBossEntity.setHealth((float) battleBossEntity.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
                    }
                }
                if (battleBossEntity.getHealth() == battleBossEntity.getMaxHealth() && battleBossEntity.getPersistentData().getBoolean("fullPower")) {
                    battleBossEntity.getPersistentData().putBoolean("fullPower", false);
                }
            }
                    // Full power: each tick strips effects that are neither beneficial nor
                    // neutral, forces the boss adult, and reapplies armor, toughness, knockback
                    // resistance and name.
                    if (battleBossEntity.getPersistentData().getBoolean("fullPower")) {
                        for (MobEffectInstance debuffPotions : effects) {
                            if (!debuffPotions.getEffect().get().isBeneficial() && !(debuffPotions.getEffect().get().getCategory() == MobEffectCategory.NEUTRAL)) {
                                battleBossEntity.removeEffect(debuffPotions.getEffect());
                            }
                        }
                        // The kill source carries the boss as its causing entity, so deaths from
                        // the special-window sweep name the boss as their cause.
                        DamageSource ultimate= new DamageSource(battleBossEntity.level().registryAccess()
                                .registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.GENERIC_KILL),
                                battleBossEntity);
                        if (battleBossEntity.tickCount % 20 == 0 && battleBossEntity.getHealth() > 1 && battleBossEntity.isAlive()) {
                            battleBossEntity.setHealth(battleBossEntity.getHealth() + 1f);
                        }
                        battleBossEntity.setBaby(false);
                        battleBossEntity.getPersistentData().putBoolean("inSpinDamage", false);
                        battleBossEntity.getAttribute(Attributes.ARMOR).setBaseValue(20);
                        battleBossEntity.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(20);
                        battleBossEntity.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(2.0);
                        battleBossEntity.setCustomName(Component.literal("" + ChatFormatting.DARK_RED + "The final form of Diavolo" + ChatFormatting.RESET));
                        // The per-difficulty stats only ever raise values. EASY keeps attack at
                        // 250 or more (350 below half health) and max health at 2048 or more.
                        // NORMAL keeps attack at 475 or more, 690 below half health and 733 below
                        // a quarter, with max health at 2200 or more. Other difficulties get
                        // infinite attack, max health of 4000 or more and faster movement.
                        if (world.getDifficulty() == Difficulty.EASY) {
                            if (battleBossEntity.getHealth() * 2f < battleBossEntity.getMaxHealth() && battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue()<350) {
                                battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(350);
                            }
                            if (battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue()<250) {
                                battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(250);
                            }
                            if (battleBossEntity.getAttribute(Attributes.MAX_HEALTH).getBaseValue()<2048) {
                                battleBossEntity.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2048);
                            }

                            battleBossEntity.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3);
                        }else if (world.getDifficulty() == Difficulty.NORMAL) {
                            if (battleBossEntity.getHealth() * 2f < battleBossEntity.getMaxHealth() && battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue()<690) {
                                battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(690);
                            }
                            // health * 2 < max / 2 means health below a quarter: at 500 of 2200,
                            // 1000 < 2200 already set 690, and 1000 < 1100 now sets 733.
                            if (battleBossEntity.getHealth() * 2f < battleBossEntity.getMaxHealth() / 2 && battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue()<733) {
                                battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(733);
                            }
                            if (battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue()<475) {
                                battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(475);
                            }
                            if (battleBossEntity.getAttribute(Attributes.MAX_HEALTH).getBaseValue()<2200) {
                                battleBossEntity.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2200);
                            }

                            battleBossEntity.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3);
                        }else {
                            battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Float.POSITIVE_INFINITY);
                            if (battleBossEntity.getAttribute(Attributes.MAX_HEALTH).getBaseValue()<4000) {
                                battleBossEntity.getAttribute(Attributes.MAX_HEALTH).setBaseValue(4000);
                            }

                            battleBossEntity.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5f);

                        }
                        // Above 915 on the "damageSkipper" counter the boss slows to 0.16 outside
                        // HARD; on HARD it keeps 0.5.
                        if (battleBossEntity.getPersistentData().getLong("damageSkipper") >915 && world.getDifficulty()!=Difficulty.HARD) {
                            battleBossEntity.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.16);
                        }
                        if (battleBossEntity.invulnerableTime < battleBossEntity.getPersistentData().getLong("hRTR"))
                        {
                            battleBossEntity.invulnerableTime = (int) battleBossEntity.getPersistentData().getLong("hRTR");
                        }
                        // Three counters advance once per full-power tick: "healTick" for
                        // regeneration, "explosionMaker" for the blast cycle and "damageSkipper"
                        // for the special window.
                        battleBossEntity.getPersistentData().putLong("healTick", battleBossEntity.getPersistentData().getLong("healTick") + 1L);
                        battleBossEntity.getPersistentData().putLong("explosionMaker", battleBossEntity.getPersistentData().getLong("explosionMaker") + 1L);
                        battleBossEntity.getPersistentData().putLong("damageSkipper", battleBossEntity.getPersistentData().getLong("damageSkipper") + 1L);
                        // HARD heals 10 (9 then 1) each time "healTick" hits 20, i.e. every 20
                        // ticks. NORMAL at night heals 1 every tick whatever "healTick" is, which
                        // is 20 per second. EASY, and NORMAL by day, get only the 1 per 20 ticks
                        // above.
                        if (((battleBossEntity.getPersistentData().getLong("healTick") == 20L && world.getDifficulty()==Difficulty.HARD)||(world.getDifficulty()==Difficulty.NORMAL &&!world.isDay())) && battleBossEntity.getHealth() > 0) {
                            if (world.getDifficulty() == Difficulty.HARD) {
                                battleBossEntity.setHealth(Math.min(battleBossEntity.getHealth() + 9f, battleBossEntity.getMaxHealth()));
                            }
                            battleBossEntity.setHealth(Math.min(battleBossEntity.getHealth() + 1f, battleBossEntity.getMaxHealth()));
                        }
                        if (battleBossEntity.getPersistentData().getLong("healTick") >= 20L) {
                            battleBossEntity.getPersistentData().putLong("healTick", 0L);
                        }
                        // Blast cycle: a 0.5 explosion at tick 600, 2.3 at 620, and 3.5 once the
                        // counter passes 640, which also resets it, so the pattern repeats every
                        // 641 ticks. Without mobGriefing each blast is 0.1 with no block
                        // interaction.
                        if (battleBossEntity.getPersistentData().getLong("explosionMaker") == 600L && battleBossEntity.getHealth() > 0) {
                            if (battleBossEntity.level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
                                battleBossEntity.level().explode(battleBossEntity, x, y + 1, z, 0.5F, false, Level.ExplosionInteraction.MOB);
                            } else {
                                battleBossEntity.level().explode(battleBossEntity, x, y + 1, z, 0.1F, false, Level.ExplosionInteraction.NONE);
                            }
                        }
                        if (battleBossEntity.getPersistentData().getLong("explosionMaker") == 620L && battleBossEntity.getHealth() > 0) {
                            if (battleBossEntity.level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
                                battleBossEntity.level().explode(battleBossEntity, x, y + 1, z, 2.3F, false, Level.ExplosionInteraction.MOB);
                            } else {
                                battleBossEntity.level().explode(battleBossEntity, x, y + 1, z, 0.1F, false, Level.ExplosionInteraction.NONE);
                            }
                        }
                        if (battleBossEntity.getPersistentData().getLong("explosionMaker") > 640L) {
                            if (battleBossEntity.getHealth() > 0) {
                                if (battleBossEntity.level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
                                    battleBossEntity.level().explode(battleBossEntity, x, y + 1, z, 3.5F, false, Level.ExplosionInteraction.MOB);
                                } else {
                                    battleBossEntity.level().explode(battleBossEntity, x, y + 1, z, 0.1F, false, Level.ExplosionInteraction.NONE);
                                }
                            }
                            battleBossEntity.getPersistentData().putLong("explosionMaker", 0L);
                        }
                        // At 900 a sound announces the coming window: the first time (tracked by
                        // "hasUsedIt") the full activation sound, afterwards the quick one.
                        if (battleBossEntity.getPersistentData().getLong("damageSkipper") == 900L) {
                            if(!battleBossEntity.getPersistentData().getBoolean("hasUsedIt")){
                                world.playSound(battleBossEntity,pos,ModSounds.ABILITY_ACTIVATED_SFX.get(), battleBossEntity.getSoundSource(),1f,1f);
                                battleBossEntity.getPersistentData().putBoolean("hasUsedIt",true);
                            }else{
                                world.playSound(battleBossEntity,pos,ModSounds.ABILITY_ACTIVATED_QUICK_SFX.get(), battleBossEntity.getSoundSource(),1f,1f);
                            }}
                        // Special window, from 916 through 1115, 200 ticks in all. On HARD every
                        // other living entity within about 2.6 blocks (squared distance 7, inside
                        // a box grown by 3, 1, 3) is knocked back, set on fire for 400 ticks, hit
                        // with infinite damage from the kill source and forced to 0 health;
                        // non-players also have die() called. In every difficulty the boss keeps a
                        // 20-tick cooldown and emits red dust; on HARD it also heals 25 every 20
                        // counter ticks.
                        if (battleBossEntity.getPersistentData().getLong("damageSkipper") >= 916L) {
                            if(battleBossEntity.level().getDifficulty()== Difficulty.HARD){
                                for(LivingEntity enemyEntity : battleBossEntity.level().getEntitiesOfClass(LivingEntity.class, battleBossEntity.getBoundingBox().inflate(3.0D, 1.0D, 3.0D))) {
                                    if (enemyEntity != battleBossEntity && battleBossEntity.distanceToSqr(enemyEntity) <= 7) {
                                        if (enemyEntity.getHealth() > 0 && enemyEntity.isAlive()) {
                                            // These are the knockback arguments of a player's
                                            // melee hit: the sine and negated cosine of the boss's
                                            // yaw in radians, which push the target the way the
                                            // boss faces.
                                            enemyEntity.knockback(0.4f, Mth.sin(battleBossEntity.getYRot() * ((float) Math.PI / 180F)), -Mth.cos(battleBossEntity.getYRot() * ((float) Math.PI / 180F)));
                                            enemyEntity.invulnerableTime = 0;
                                            enemyEntity.setInvulnerable(false);
                                            enemyEntity.setRemainingFireTicks(400);
                                            enemyEntity.hurt(ultimate,Float.POSITIVE_INFINITY);
                                            if(!(enemyEntity instanceof Player)){
                                            enemyEntity.die(ultimate);}
                                            enemyEntity.setHealth(0);
                                            enemyEntity.setAbsorptionAmount(0);
                                        }
                                        if (battleBossEntity.level() instanceof ServerLevel) {
                                            battleBossEntity.swingingArm = InteractionHand.MAIN_HAND;
                                            battleBossEntity.swing(InteractionHand.MAIN_HAND);
                                            // The crit sound plays only on even tickCount, every
                                            // other tick of the sweep.
                                            if(battleBossEntity.tickCount % 2 == 0) {
                                                enemyEntity.level().playSound(battleBossEntity, pos, SoundEvents.PLAYER_ATTACK_CRIT, battleBossEntity.getSoundSource(), 1.2f,1f);
                                            }
                                        }
                                    }
                                }
                            }
                            // Held at 20 each tick of the window; together with the 916 checks in
                            // the attack and hurt handlers, this keeps the boss from taking damage
                            // throughout.
                            battleBossEntity.invulnerableTime = 20;
                            if (world instanceof ServerLevel) {
                                ServerLevel worldServer = (ServerLevel) world;
                                worldServer.sendParticles(DustParticleOptions.REDSTONE, x, y, z, 3, 0.5, 0, 0.5, 3);
                            }
                            if (battleBossEntity.getPersistentData().getLong("damageSkipper") % 20L == 0L && battleBossEntity.getHealth() > 1 && world.getDifficulty() == Difficulty.HARD) {
                                battleBossEntity.setHealth(Math.min(battleBossEntity.getHealth() + 25f, battleBossEntity.getMaxHealth()));
                            }
                        }
                        // At 1100 a quieter sound marks the end of the window, 15 ticks before the
                        // counter resets.
                        if (battleBossEntity.getPersistentData().getLong("damageSkipper") == 1100L) {
                            world.playSound(battleBossEntity,pos,ModSounds.ABILITY_DEACTIVATED_SFX.get(), battleBossEntity.getSoundSource(),0.6f,1f);
                        }

                        // Past 1115 the cycle restarts at 0, so a full cycle is 1116 ticks. If the
                        // nearest player is within 13 blocks and in a level of the same dimension
                        // type, they are teleported to the boss's block centre. A command with
                        // suppressed output and permission level 4 also sends the nearest player
                        // within 13 blocks to the first heaven_block:diavolo entity.
                        if (battleBossEntity.getPersistentData().getLong("damageSkipper") > 1115L){
                        battleBossEntity.getPersistentData().putLong("damageSkipper", 0L);
                        if (player.distanceTo(battleBossEntity) <= 13f && battleBossEntity.level().dimensionType() == player.level().dimensionType()) {
                            player.teleportTo(x, y, z);
                            world.getServer().getCommands().performPrefixedCommand(
                                    battleBossEntity.createCommandSourceStack().withSuppressedOutput()
                                            .withPermission(4).withPosition(battleBossEntity.position()),
                                    ("execute as @e[type=heaven_block:diavolo,limit=1] run tp @p[limit=1,distance=..13]" + " @s"));}
                        }
                    } else {
                        // First phase, rewritten every tick: baby, speed 0.2, armor 20 and name
                        // "Devil". Per difficulty (EASY/NORMAL/other) attack is 90/200/9000,
                        // toughness 0/20/20, max health 1900/2000/2300 and knockback resistance
                        // 0.3/0.6/1.0.
                        battleBossEntity.setBaby(true);
                        battleBossEntity.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.2);
                        battleBossEntity.getAttribute(Attributes.ARMOR).setBaseValue(20);
                        battleBossEntity.setCustomName(Component.literal("" + ChatFormatting.DARK_RED + "Devil" + ChatFormatting.RESET));
                        if (world.getDifficulty() == Difficulty.EASY) {
                            battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(90);
                            battleBossEntity.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(0);
                            battleBossEntity.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1900);
                            battleBossEntity.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.3d);
                        } else if (world.getDifficulty() == Difficulty.NORMAL) {
                            battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(200);
                            battleBossEntity.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(20);
                            battleBossEntity.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2000);
                            battleBossEntity.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.6d);
                        } else {
                            battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(9000);
                            battleBossEntity.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(20);
                            battleBossEntity.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2300);
                            battleBossEntity.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(1.0d);
                        }
                    }
                }
            }
        }
        /**
         * Filters attacks on the boss before damage is worked out. An attack is cancelled when its
         * causing entity differs from its direct entity (e.g. a projectile shot by someone), or
         * while "hRTR" is still above 14 right after a processed hit. In full power, attacks are
         * also cancelled during the special window or while "hRTR" is above 10. A non-player
         * living attacker that is not another BattleBossEntity is killed outright in full power,
         * and in both phases takes 200 generic-kill damage and loses 200 more health.
         */
        @SubscribeEvent
        public void onBossBeingAttacked(LivingAttackEvent event) {
            if (event.getEntity() instanceof BattleBossEntity) {
                BattleBossEntity battleBossEntity = (BattleBossEntity) event.getEntity();
                // Sources with no entity at all, such as falling or fire, have both entities null
                // and pass this check; onBossDamage then zeroes their amount.
                if (event.getSource().getEntity() != event.getSource().getDirectEntity())
                    event.setCanceled(true);
                if (battleBossEntity.getPersistentData().getLong("hRTR") - 14 > 0) {
                    event.setCanceled(true);
                }
                if (battleBossEntity.getPersistentData().getBoolean("fullPower")) {
                    if (battleBossEntity.getPersistentData().getLong("damageSkipper") >=916) {
                        event.setCanceled(true);
                    }
                    if (battleBossEntity.getPersistentData().getLong("hRTR") - 10 > 0) {
                        event.setCanceled(true);
                    }
                    // The pattern variable binds the attacker only when it is a LivingEntity;
                    // players and other battle bosses are left alone.
                    if(!(event.getSource().getEntity() instanceof Player) &&
                            !(event.getSource().getEntity() instanceof BattleBossEntity) &&
                            event.getSource().getEntity() instanceof LivingEntity noYou){
                        noYou.setAbsorptionAmount(0);
                        noYou.invulnerableTime=0;
                        noYou.setInvulnerable(false);
                        noYou.setInvisible(false);
                        noYou.setRemainingFireTicks(400);
                        noYou.hurt(battleBossEntity.damageSources().genericKill(),Float.POSITIVE_INFINITY);
                        noYou.die(battleBossEntity.damageSources().genericKill());
                        noYou.setHealth(0);
                    }
                }

                // Runs in both phases, so in full power an attacker already killed above also goes
                // through this.
                if(!(event.getSource().getEntity() instanceof Player) &&
                        !(event.getSource().getEntity() instanceof BattleBossEntity)&&
                        event.getSource().getEntity() instanceof LivingEntity noYou){
                    noYou.setAbsorptionAmount(0);
                    noYou.invulnerableTime=0;
                    noYou.setInvulnerable(false);
                    noYou.setInvisible(false);
                    noYou.setRemainingFireTicks(400);
                    noYou.hurt(battleBossEntity.damageSources().genericKill(),200f);
                    noYou.setHealth(noYou.getHealth()-200f);}
                
            }
        }
        /**
         * Handles every hit that passed the attack handler. It first records the hit by resetting
         * "hRTR" to 15 and "idleTick" to 0, even when the hit is then cancelled. Only
         * player-caused damage keeps a value: it is cut to 70% and capped at 61 in the first phase
         * or 11 in full power. In full power it is 0 for projectiles and during the special
         * window. The result is then scaled by 0.8 and rounded to a whole number.
         */
        @SubscribeEvent
        public void onBossDamage(LivingHurtEvent event) {
            if (event.getEntity() instanceof BattleBossEntity) {
                BattleBossEntity battleBossEntity = (BattleBossEntity) event.getEntity();
                battleBossEntity.getPersistentData().putLong("hRTR",15);
                battleBossEntity.getPersistentData().putLong("idleTick", 0L);
                if (event.getSource().getEntity() != event.getSource().getDirectEntity())
                    event.setCanceled(true);
                if (!(event.getSource().getEntity() instanceof Player)){
                    event.setAmount(0);
                }
                // Worked example: a 100-damage player hit in the first phase becomes 70, then 61,
                // then 48.8, rounded to 49. In full power 70 is capped at 11, and 8.8 rounds to 9.
                // A 5-damage hit becomes 3.5, then 2.8, rounded to 3.
                event.setAmount(event.getAmount() * 0.7f);
                if (!battleBossEntity.getPersistentData().getBoolean("fullPower")) {
                    if (event.getAmount() > 61f) event.setAmount(61f);
                } else {

                    if  (battleBossEntity.getPersistentData().getLong("damageSkipper") >=916) {
                        event.setAmount(0);
                        event.setCanceled(true);
                    }

                    if (event.getAmount() > 11f) event.setAmount(11f);
                if (event.getSource().getDirectEntity() instanceof Projectile) {
                    event.setAmount(0);
                    }
                }
                event.setAmount(Math.round(event.getAmount() * 0.80f));
            }
        }

        /**
         * Turns the first death into a phase change. If "fullPower" is not set, full-power stats
         * for the difficulty are written, the three timers restart, and the boss returns at its
         * new max health as an adult with a 20-tick cooldown and a fresh "hRTR" window. A death
         * while already in full power is not cancelled. Because the idle logic in onBossUpdate can
         * clear "fullPower", a reverted boss goes through this revival again.
         */
        @SubscribeEvent
        public void onBossDeath(LivingDeathEvent event) {
            if (event.getEntity() instanceof BattleBossEntity) {
                BattleBossEntity battleBossEntity = (BattleBossEntity) event.getEntity();
                if (!battleBossEntity.getPersistentData().getBoolean("fullPower")) {
                    battleBossEntity.getAttribute(Attributes.ARMOR).setBaseValue(20);
                    battleBossEntity.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(20);
                    battleBossEntity.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(2.0);
                    if (battleBossEntity.level().getDifficulty() == Difficulty.EASY) {
                        battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(250);
                        battleBossEntity.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2048);
                        battleBossEntity.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3);
                    } else if (battleBossEntity.level().getDifficulty()== Difficulty.NORMAL) {
                        battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(475);
                        battleBossEntity.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2200);
                        battleBossEntity.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3);
                    }else{
                        battleBossEntity.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Float.POSITIVE_INFINITY);
                        battleBossEntity.getAttribute(Attributes.MAX_HEALTH).setBaseValue(4000);
                        battleBossEntity.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5f);
                    }
                    battleBossEntity.getPersistentData().putLong("healTick",0L);
                    battleBossEntity.getPersistentData().putLong("damageSkipper",0L);
                    battleBossEntity.getPersistentData().putLong("explosionMaker",0L);
                    // The first death is cancelled and the boss revives in its final form
                    event.setCanceled(true);
                    // The max health base was just raised, so getMaxHealth returns the new value,
                    // e.g. 2200 on NORMAL when no modifiers apply, and the boss revives at that
                    // full amount.
                    battleBossEntity.setHealth(battleBossEntity.getMaxHealth());
                    battleBossEntity.getPersistentData().putBoolean("fullPower", true);
                    battleBossEntity.setBaby(false);
                    battleBossEntity.setCustomName(Component.literal("" + ChatFormatting.DARK_RED + "The final form of Diavolo" + ChatFormatting.RESET));
                    battleBossEntity.invulnerableTime=20;
                    battleBossEntity.getPersistentData().putLong("hRTR",15);
                }
            }
        }
    }
}
