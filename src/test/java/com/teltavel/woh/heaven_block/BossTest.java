/*
 * Exercises the mod's boss mobs (the two guardian types, Thawne and Diavolo) in the world that
 * ModTest sets up, sharing its level, its default player and its tick driver. Each test spawns
 * bosses through the helpers below at separate x positions and advances time with tick(n). It then
 * hits the bosses or lets them strike, and reads back health, base attributes, effects, saved
 * data, and the explosions and commands the level recorded. Several numbers depend on the order of
 * steps. A boss rewrites its stats and health during ticks, and difficulty is set on the shared
 * level before the ticks or strikes it should affect.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class BossTest extends ModTest {
    /**
     * Creates the entity from its registered type, puts it at (x, 0, 0) and adds it to the level.
     * It returns the entity with its concrete type so callers can use subclass methods.
     */
    private <T extends Entity> T spawn(EntityType<T> type, double x) {
        T e = type.create(level);
        e.setPos(x, 0, 0);
        level.addFreshEntity(e);
        return e;
    }

    /**
     * Diavolo with the baby flag set. The diavolo test treats this flag as its first, "Devil"
     * form, and a lethal hit clears it.
     */
    private BattleBossEntity devil(double x) {
        BattleBossEntity b = spawn(ModEntities.DIAVOLO.get(), x);
        b.setBaby(true);
        return b;
    }

    /**
     * Reaches the final form the way the diavolo test does. At 1 health the shared player's hit is
     * lethal, and the boss comes back at full health in its final form instead of being removed.
     */
    private BattleBossEntity finalForm(double x) {
        BattleBossEntity b = devil(x);
        b.setHealth(1);
        player.attack(b);
        return b;
    }

    /**
     * A 1000-health skeleton used as a damage gauge: a strike's total damage reads as 1000 minus
     * its health afterwards. Max health is raised first because setHealth clamps to the current
     * maximum.
     */
    private Skeleton mob(double x) {
        Skeleton s = new Skeleton(null, level);
        s.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        s.setHealth(1000);
        s.setPos(x, 0, 0);
        level.addFreshEntity(s);
        return s;
    }

    private DamageSource melee() {
        return level.damageSources().playerAttack(player);
    }

    /**
     * Arrow damage owned by the shared player, so a refusal shows a boss ignores projectiles even
     * when a player fired them.
     */
    private DamageSource arrow() {
        return level.damageSources().arrow(new Arrow(level, player, new ItemStack(Items.ARROW), ItemStack.EMPTY), player);
    }

    private static double base(LivingEntity e, Holder<Attribute> a) {
        return e.getAttribute(a).getBaseValue();
    }

    /**
     * Fresh player with the given max and current health. Max goes first because setHealth clamps
     * to it; for example, 1024 leaves room to read a 150-point strike without dying.
     */
    private ServerPlayer player(float health) {
        ServerPlayer p = newPlayer();
        p.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
        p.setHealth(health);
        return p;
    }

    /**
     * Radii of all explosions the level has recorded so far, in the order they happened.
     */
    private List<Float> radii() {
        return level.explosions.stream().map(Explosion::radius).toList();
    }

    @Test
    void guardians() {
        // Row i of cut belongs to types[i]: health lost to a 10 melee hit, health lost to a 100
        // melee hit, and a fresh player's health after the guardian's strike.
        List<EntityType<? extends Monster>> types = List.of(ModEntities.ABEL.get(), ModEntities.SCAR.get());
        float[][] cut = {{7.2f, 27, 5}, {8, 30, 0}};
        for (int i = 0; i < 2; i++) {
            // Abel is placed at x 100 and Scar at x 200.
            Monster g = spawn(types.get(i), 100 + 100 * i);
            g.setHealth(100);
            // Twenty ticks raise the set 100 health to 101, so the guardian restores health on its
            // own.
            tick(20);
            assertEquals(101, g.getHealth(), 1e-3);
            assertTrue(g.hurt(melee(), 10));
            // A 10 melee hit costs Abel 7.2 and Scar 8.
            assertEquals(101 - cut[i][0], g.getHealth(), 1e-3);
            // attacks are refused while hRTR - 10 > 0 (hRTR 15 after a hurt, -1 a tick)
            g.invulnerableTime = 0;
            assertFalse(g.hurt(melee(), 10));
            // Traced with the rule above: the value is 15 right after the hit and 11 after these 4
            // ticks, so 11 - 10 = 1 > 0 and even a 100 hit is refused. One more tick gives 10, and
            // the next hit lands.
            tick(4);
            // Each reset of invulnerableTime leaves only the boss's own refusal window able to
            // block the hit.
            g.invulnerableTime = 0;
            assertFalse(g.hurt(melee(), 100));
            tick(1);
            g.invulnerableTime = 0;
            float h = g.getHealth();
            assertTrue(g.hurt(melee(), 100));
            // A 100 hit costs Abel 27 and Scar 30; the 30 matches the cap LoadingTest sees on
            // Scar.
            assertEquals(h - cut[i][1], g.getHealth(), 1e-3);
            // the 7 genericKill lands inside the attack event; the strike then goes on with only its part above 7
            ServerPlayer q = newPlayer();
            g.doHurtTarget(q);
            assertEquals(cut[i][2], q.getHealth(), 1e-3);
            // With attack damage exactly 7, nothing lies above the genericKill, so only the 7
            // lands: 20 - 7 = 13.
            g.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(7);
            ServerPlayer r = newPlayer();
            g.doHurtTarget(r);
            assertEquals(13, r.getHealth(), 1e-3);
        }
    }

    @Test
    void thawne() {
        Monster t = spawn(ModEntities.THAWNE.get(), 100);
        // Attack 1 and armor 0 are set low so the checks after 20 ticks show the boss writing its
        // own base values back: 150 attack, 20 armor, 20 toughness and 2 knockback resistance.
        t.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1);
        t.getAttribute(Attributes.ARMOR).setBaseValue(0);
        t.setHealth(100);
        tick(20);
        assertEquals(150, base(t, Attributes.ATTACK_DAMAGE));
        assertEquals(20, base(t, Attributes.ARMOR));
        assertEquals(20, base(t, Attributes.ARMOR_TOUGHNESS));
        assertEquals(2, base(t, Attributes.KNOCKBACK_RESISTANCE));
        // Health moves from the set 100 to 108 over the 20 ticks.
        assertEquals(108, t.getHealth(), 1e-3);
        // Arrow damage is refused outright: hurt returns false and health stays at 108.
        assertFalse(t.hurt(arrow(), 10));
        assertEquals(108, t.getHealth(), 1e-3);
        assertTrue(t.hurt(melee(), 10));
        // Melee 10 costs 6.3, and after 10 more ticks, melee 100 costs 18.
        assertEquals(108 - 6.3f, t.getHealth(), 1e-3);
        tick(10);
        assertTrue(t.hurt(melee(), 100));
        assertEquals(108 - 6.3f - 18, t.getHealth(), 1e-3);
    }

    // Its 10 genericKill, then the 150 strike's part above 10, doubled on hard
    @Test
    void thawneHitsDoubleOnHard() {
        Monster t = spawn(ModEntities.THAWNE.get(), 100);
        ServerPlayer normal = player(1024);
        t.doHurtTarget(normal);
        // Worked: 150 attack minus the 10 genericKill leaves 140, so 1024 - 10 - 140 = 874 on the
        // default difficulty. Once the level is hard it is 1024 - 10 - 280 = 734.
        assertEquals(1024 - 10 - 140, normal.getHealth(), 1e-3);
        level.setDifficulty(Difficulty.HARD);
        ServerPlayer hard = player(1024);
        t.doHurtTarget(hard);
        assertEquals(1024 - 10 - 280, hard.getHealth(), 1e-3);
    }

    @Test
    void diavolo() {
        BattleBossEntity b = devil(100);
        Difficulty[] ds = {Difficulty.EASY, Difficulty.NORMAL, Difficulty.HARD};
        // Rows follow ds and hold base attack damage, armor toughness, max health and knockback
        // resistance, for example 90, 0, 1900 and 0.3 on easy.
        double[][] stats = {{90, 0, 1900, 0.3}, {200, 20, 2000, 0.6}, {9000, 20, 2300, 1.0}};
        for (int i = 0; i < 3; i++) {
            level.setDifficulty(ds[i]);
            // One tick after each difficulty change lets the boss rewrite its base attributes for
            // the new level.
            tick(1);
            assertTrue(b.isBaby());
            // The regex strips § formatting codes so only the plain name is compared.
            assertEquals("Devil", b.getCustomName().getString().replaceAll("§.", ""));
            assertArrayEquals(stats[i], new double[]{base(b, Attributes.ATTACK_DAMAGE), base(b, Attributes.ARMOR_TOUGHNESS),
                    base(b, Attributes.MAX_HEALTH), base(b, Attributes.KNOCKBACK_RESISTANCE)});
        }
        // A fresh instance loaded from b's saved tag must come back in the devil form too.
        BattleBossEntity reloaded = ModEntities.DIAVOLO.get().create(level);
        reloaded.load(b.saveWithoutId(new CompoundTag()));
        assertTrue(reloaded.isBaby(), "the devil form is saved");
        level.setDifficulty(Difficulty.NORMAL);
        // A lethal hit on normal does not kill it. Instead it sets the fullPower flag, drops the
        // baby flag, refills health, and takes the final form's name, 475 attack and 2200 max
        // health.
        b.setHealth(1);
        player.attack(b);
        assertFalse(b.isRemoved());
        assertTrue(b.getPersistentData().getBoolean("fullPower"));
        assertFalse(b.isBaby());
        assertEquals(b.getMaxHealth(), b.getHealth());
        assertEquals("The final form of Diavolo", b.getCustomName().getString().replaceAll("§.", ""));
        assertEquals(475, base(b, Attributes.ATTACK_DAMAGE));
        assertEquals(2200, base(b, Attributes.MAX_HEALTH));
        // the second death is final
        tick(10);
        b.setHealth(1);
        player.attack(b);
        assertTrue(b.isRemoved());
    }

    @Test
    void diavoloFinalFormCounters() {
        // Creative player 5 blocks from the boss, used as the target of the teleport counter.
        ServerPlayer c = newPlayer();
        c.setGameMode(GameType.CREATIVE);
        c.setPos(105, 0, 0);
        BattleBossEntity b = finalForm(100);
        // Wither and regeneration are given for 2000 ticks; one tick later only wither is gone.
        b.addEffect(new MobEffectInstance(MobEffects.WITHER, 2000, 1, false, false));
        b.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 2000, 1, false, false));
        tick(1);
        assertFalse(b.hasEffect(MobEffects.WITHER));
        assertTrue(b.hasEffect(MobEffects.REGENERATION));
        // Timing traced from the hit below: the next 299 ticks bring no explosion. Tick 300 brings
        // radius 0.5, tick 320 radius 2.3, nothing at 340 and radius 3.5 at 341, after which the
        // explosionMaker counter is back at 0.
        tick(299);
        player.attack(b);
        tick(299);
        assertEquals(List.of(), radii());
        tick(1);
        assertEquals(List.of(0.5f), radii());
        tick(20);
        assertEquals(List.of(0.5f, 2.3f), radii());
        tick(20);
        assertEquals(List.of(0.5f, 2.3f), radii());
        tick(1);
        assertEquals(List.of(0.5f, 2.3f, 3.5f), radii());
        assertEquals(0, b.getPersistentData().getLong("explosionMaker"));
        // 159 more ticks bring the clock to 500 after the first hit before the second one. The
        // creative player then stays at x 105 for 315 ticks and is moved on the 316th.
        tick(159);
        player.attack(b);
        tick(315);
        assertEquals(105, c.getX());
        tick(1);
        // The move goes through the logged tp command, and damageSkipper is back at 0 afterwards.
        // The y value 0.30000001192092896 is the float 0.3 widened to double.
        assertEquals(List.of(100.5, 0.30000001192092896, 0.5), List.of(c.getX(), c.getY(), c.getZ()));
        assertTrue(commands().contains("execute as @e[type=heaven_block:diavolo,limit=1] run tp @p[limit=1,distance=..13] @s"));
        assertEquals(0, b.getPersistentData().getLong("damageSkipper"));
    }

    @Test
    void diavoloOnlyPlayerMeleeHurtsIt() {
        BattleBossEntity b = devil(100);
        // Arrow damage is refused, while a player melee with attack damage 100 takes 49 of the
        // 1024 health.
        assertFalse(b.hurt(arrow(), 100));
        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(100);
        player.attack(b);
        assertEquals(1024 - 49, b.getHealth(), 1e-3);
        BattleBossEntity c = devil(110);
        Skeleton s = mob(120);
        // A skeleton's melee leaves the devil at 1024, while the skeleton itself loses 400, going
        // from 1000 to 600.
        s.doHurtTarget(c);
        assertEquals(1024, c.getHealth(), 1e-3);
        assertEquals(600, s.getHealth(), 1e-3);
    }

    @Test
    void diavoloStrikes() {
        BattleBossEntity b = devil(100);
        float ad = (float) b.getAttributeValue(Attributes.ATTACK_DAMAGE);
        Skeleton s = mob(110);
        b.doHurtTarget(s);
        // Worked: the devil's strike on the 1000-health skeleton removes 50 + 200 + its attack
        // damage and applies wither.
        assertEquals(1000 - 50 - 200 - ad, s.getHealth(), 1e-3);
        assertTrue(s.hasEffect(MobEffects.WITHER));
        ServerPlayer big = player(40);
        // A player with 40 max health has it halved to 20 and its health taken to 0 by one strike.
        b.doHurtTarget(big);
        assertEquals(20, big.getMaxHealth());
        assertEquals(0, big.getHealth());
    }

    @Test
    void diavoloStrikeBonusFromItsOwnCounter() {
        BattleBossEntity b = devil(100);
        float ad = (float) b.getAttributeValue(Attributes.ATTACK_DAMAGE);
        // With damageSkipper at 914 the strike takes 250 + ad off 1000, leaving 750 - ad. At 915
        // the attack-damage part is scaled by 1.62, so the bonus starts at 915.
        b.getPersistentData().putLong("damageSkipper", 914);
        Skeleton s = mob(110);
        b.doHurtTarget(s);
        assertEquals(750 - ad, s.getHealth(), 1e-3);
        b.getPersistentData().putLong("damageSkipper", 915);
        Skeleton t = mob(120);
        b.doHurtTarget(t);
        assertEquals(750 - ad * 1.62f, t.getHealth(), 1e-3);
    }

    @Test
    void diavoloStrikesByFormAndDifficulty() {
        level.setDifficulty(Difficulty.EASY);
        // the final form: 2 and 10 genericKill, then the strike's part above 10
        ServerPlayer q = newPlayer();
        // On easy, the final form with attack 13 deals 2 + 10 genericKill + (13 - 10) = 15,
        // leaving a 20-health player at 5.
        BattleBossEntity f = finalForm(100);
        f.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(13);
        f.doHurtTarget(q);
        assertEquals(5, q.getHealth(), 1e-3);
        BattleBossEntity d = devil(110);
        Skeleton s = mob(120);
        d.doHurtTarget(s);
        // On easy, the devil's strike on the skeleton costs 200 + attack damage, without the extra
        // 50 seen in diavoloStrikes.
        assertEquals(800 - d.getAttributeValue(Attributes.ATTACK_DAMAGE), s.getHealth(), 1e-3);
        level.setDifficulty(Difficulty.NORMAL);
        // the devil form: 1, 2 more below a third of its health, 2 genericKill, then the strike's part above 2
        d.setHealth(300);
        d.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(5);
        d.doHurtTarget(player);
        assertEquals(12, player.getHealth(), 1e-3);
        level.setDifficulty(Difficulty.HARD);
        ServerPlayer r = newPlayer();
        // On hard, one devil strike takes a fresh player to 0 and removes a 1000-health skeleton.
        devil(130).doHurtTarget(r);
        assertEquals(0, r.getHealth());
        Skeleton t = mob(140);
        devil(150).doHurtTarget(t);
        assertTrue(t.isRemoved());
    }

    @Test
    void bossesFight() {
        List<EntityType<? extends Monster>> types = List.of(ModEntities.ABEL.get(), ModEntities.SCAR.get(), ModEntities.THAWNE.get(), ModEntities.DIAVOLO.get());
        // Expected health of each type's player once it has been hit: 5 for Abel and 0 for the
        // rest.
        float[] health = {5, 0, 0, 0};
        for (int i = 0; i < 4; i++) {
            ServerPlayer p = newPlayer();
            // Each player stands 1000 blocks from the previous one, with its boss 3 blocks away.
            p.setPos(1000 * (i + 1), 0, 0);
            Mob boss = spawn(types.get(i), 1000 * (i + 1) + 3);
            boss.setBaby(true);
            // Ticks at most 60 times, stopping as soon as the player's health leaves 20.
            for (int t = 0; t < 60 && p.getHealth() == 20; t++) tick(1);
            assertSame(p, boss.getTarget());
            assertEquals(health[i], p.getHealth(), 1e-3);
        }
    }
}
