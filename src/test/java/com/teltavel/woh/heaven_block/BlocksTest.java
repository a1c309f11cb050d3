/*
 * Drives the two shrine blocks and the guardian reward drops through real block use on the test
 * level. altar builds a complete altar, offer holds a stack of two and uses the shrine, and the
 * stack's count afterwards shows whether the offering was consumed. Tests then check spawned
 * entities, their exact spot one block above the shrine, the commands the shrine ran, and the
 * rewards dropped by killed guardians.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.entity.custom.living.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.ToolBossEntity;
import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;
import com.teltavel.woh.vanilla_addition.item.init.VanillaAdditionItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BlocksTest extends ModTest {
    /**
     * Clears air in a 5 by 5 area two blocks high from the command origin; each summon except the
     * battle boss records it.
     */
    private static final String FILL = "fill ~-2 ~ ~-2 ~2 ~1 ~2 air";

    private BlockPos altar(BlockPos pos, Block shrine) {
        level.setBlockAndUpdate(pos, shrine.defaultBlockState());
        // The piece below the shrine's y gets bedrock; the four corners at the same y get
        // obsidian.
        for (BlockPos p : pieces(pos)) level.setBlockAndUpdate(p, (p.getY() < pos.getY() ? Blocks.BEDROCK : Blocks.OBSIDIAN).defaultBlockState());
        return pos;
    }

    private static BlockPos at(BlockPos p, int dx, int dy, int dz) {
        return new BlockPos(p.getX() + dx, p.getY() + dy, p.getZ() + dz);
    }

    private static List<BlockPos> pieces(BlockPos pos) {
        // Order: the block beneath, then corners at (+2, +2), (+2, −2), (−2, −2) and (−2, +2).
        return List.of(at(pos, 0, -1, 0), at(pos, 2, 0, 2), at(pos, 2, 0, -2), at(pos, -2, 0, -2), at(pos, -2, 0, 2));
    }

    private ItemStack offer(BlockPos pos, Item offering) {
        // Two items, so a consumed offering leaves 1 and a refused or creative one leaves 2.
        ItemStack stack = hold(new ItemStack(offering, 2));
        // useWithoutItem is called directly on the block state, hitting the UP face at the block's
        // corner.
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(new Vec3(pos.getX(), pos.getY(), pos.getZ()), Direction.UP, pos, false));
        return stack;
    }

    private <T> List<T> all(Class<T> type) {
        // Scans every entity in the level, keeping its order.
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private <T> T last(Class<T> type) {
        List<T> found = all(type);
        // Taken as the newest spawn; throws if none exists.
        return found.get(found.size() - 1);
    }

    private static void assertAbove(BlockPos pos, LivingEntity boss) {
        // x and z are the block coordinates, not centred, and y is one above the shrine.
        assertEquals(List.of(pos.getX() + 0d, pos.getY() + 1d, pos.getZ() + 0d), List.of(boss.getX(), boss.getY(), boss.getZ()));
    }

    private void kill(LivingEntity mob) {
        // Health 1 first so a 10 hit kills whatever the mob's maximum health.
        mob.setHealth(1);
        mob.hurt(level.damageSources().genericKill(), 10);
        assertFalse(mob.isAlive());
    }

    private void setNight(boolean night) {
        // Day time 18000 is midnight and 0 is morning.
        level.setDayTime(night ? 18000 : 0);
    }

    @Test
    void wardenShrine() {
        BlockPos pos = altar(new BlockPos(5, 64, 5), ModBlocks.SHRINE_GUARDIAN.get());
        // One item of the two is consumed and only the armor guardian appears.
        assertEquals(1, offer(pos, ModItems.FULL_NETHERITE_SET.get()).getCount());
        assertEquals(1, all(ArmorGuardianEntity.class).size());
        assertAbove(pos, all(ArmorGuardianEntity.class).get(0));
        assertTrue(all(SwordGuardianEntity.class).isEmpty());
        List<String> flags = List.of("dropSword", "dropBow", "dropPaxel");
        List<Item> offerings = List.of(Items.NETHERITE_SWORD, Items.BOW, VanillaAdditionItems.NETHERITE_PAXEL.get());
        for (int i = 0; i < 3; i++) {
            assertEquals(1, offer(pos, offerings.get(i)).getCount());
            SwordGuardianEntity scar = last(SwordGuardianEntity.class);
            assertAbove(pos, scar);
            CompoundTag data = scar.getPersistentData();
            // Only the flag that matches this offering is set; the other two stay false.
            for (String flag : flags) assertEquals(flag.equals(flags.get(i)), data.getBoolean(flag), flag);
        }
        assertEquals(3, all(SwordGuardianEntity.class).size());
        // One fill per summon, four in all.
        assertEquals(List.of(FILL, FILL, FILL, FILL), commands());
    }

    @Test
    void malevolentShrine() {
        // Night first, since this shrine refuses by day in shrinesRefuse.
        setNight(true);
        BlockPos pos = altar(new BlockPos(5, 64, 5), ModBlocks.SHRINE_BOSS.get());
        assertEquals(1, offer(pos, ModItems.SOUL_CORE_THAWNE.get()).getCount());
        assertAbove(pos, all(ToolBossEntity.class).get(0));
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.BOSS_SIGN_SFX.get()));
        String sign = "execute as @p run playsound heaven_block:boss_sign_sfx master @s ~ ~ ~ 0.38 1";
        // The sign sound is both played in the level and recorded as a command after the fill.
        assertEquals(List.of(FILL, sign), commands());
        // Emerald, diamond and netherite blocks stacked over the shrine are what the second soul
        // core needs.
        level.setBlockAndUpdate(at(pos, 0, 1, 0), Blocks.EMERALD_BLOCK.defaultBlockState());
        level.setBlockAndUpdate(at(pos, 0, 2, 0), Blocks.DIAMOND_BLOCK.defaultBlockState());
        level.setBlockAndUpdate(at(pos, 0, 3, 0), Blocks.NETHERITE_BLOCK.defaultBlockState());
        assertEquals(1, offer(pos, ModItems.SOUL_CORE_DIAVOLO.get()).getCount());
        BattleBossEntity diavolo = all(BattleBossEntity.class).get(0);
        assertAbove(pos, diavolo);
        assertTrue(diavolo.isBaby());
        // The battle boss summon clears four layers, ~ to ~3, removing that stack, then plays the
        // sign again.
        assertEquals(List.of(FILL, sign, "fill ~-2 ~ ~-2 ~2 ~3 ~2 air", sign), commands());
        // The earlier tool boss stays and no second one appears.
        assertEquals(1, all(ToolBossEntity.class).size());
    }

    private void refused(BlockPos shrine, Item... offerings) {
        // Count 2 means not consumed; no monster and no command may follow.
        for (Item o : offerings) assertEquals(2, offer(shrine, o).getCount(), o.toString());
        assertTrue(all(Monster.class).isEmpty());
        assertTrue(commands().isEmpty());
    }

    // refusals: incomplete altar, peaceful, sneaking, daytime, Diavolo without its stack, another item
    @Test
    void shrinesRefuse() {
        setNight(true);
        BlockPos warden = altar(new BlockPos(0, 64, 0), ModBlocks.SHRINE_GUARDIAN.get());
        BlockPos malevolent = altar(new BlockPos(20, 64, 0), ModBlocks.SHRINE_BOSS.get());
        Item[] wardenOfferings = {ModItems.FULL_NETHERITE_SET.get(), Items.NETHERITE_SWORD};
        Runnable both = () -> {
            refused(warden, wardenOfferings);
            refused(malevolent, ModItems.SOUL_CORE_THAWNE.get());
        };
        // Each piece is removed in turn, the offerings refused, then the whole altar rebuilt
        // before the next.
        for (BlockPos piece : pieces(warden)) {
            level.setBlockAndUpdate(piece, Blocks.AIR.defaultBlockState());
            refused(warden, wardenOfferings);
            altar(warden, ModBlocks.SHRINE_GUARDIAN.get());
        }
        for (BlockPos piece : pieces(malevolent)) {
            level.setBlockAndUpdate(piece, Blocks.AIR.defaultBlockState());
            refused(malevolent, ModItems.SOUL_CORE_THAWNE.get());
            altar(malevolent, ModBlocks.SHRINE_BOSS.get());
        }
        // Peaceful blocks both shrines; difficulty then returns to hard.
        level.setDifficulty(Difficulty.PEACEFUL);
        both.run();
        level.setDifficulty(Difficulty.HARD);
        // Sneaking blocks both shrines.
        player.setShiftKeyDown(true);
        both.run();
        player.setShiftKeyDown(false);
        // Daytime refusal is checked only on the malevolent shrine.
        setNight(false);
        refused(malevolent, ModItems.SOUL_CORE_THAWNE.get());
        setNight(true);
        // Emerald and diamond alone, without the netherite block, are not enough for the battle
        // boss core.
        level.setBlockAndUpdate(at(malevolent, 0, 1, 0), Blocks.EMERALD_BLOCK.defaultBlockState());
        level.setBlockAndUpdate(at(malevolent, 0, 2, 0), Blocks.DIAMOND_BLOCK.defaultBlockState());
        refused(malevolent, ModItems.SOUL_CORE_DIAVOLO.get());
        // Items the warden shrine does not accept.
        refused(warden, Items.DIAMOND, VanillaAdditionItems.DIAMOND_PAXEL.get());
    }

    @Test
    void shrinesInCreativeKeepTheOffering() {
        setNight(true);
        // In creative the offering stays at 2, yet each of the four bosses spawns once.
        player.setGameMode(GameType.CREATIVE);
        BlockPos warden = altar(new BlockPos(0, 64, 0), ModBlocks.SHRINE_GUARDIAN.get());
        BlockPos malevolent = altar(new BlockPos(20, 64, 0), ModBlocks.SHRINE_BOSS.get());
        level.setBlockAndUpdate(at(malevolent, 0, 1, 0), Blocks.EMERALD_BLOCK.defaultBlockState());
        level.setBlockAndUpdate(at(malevolent, 0, 2, 0), Blocks.DIAMOND_BLOCK.defaultBlockState());
        level.setBlockAndUpdate(at(malevolent, 0, 3, 0), Blocks.NETHERITE_BLOCK.defaultBlockState());
        for (Item o : List.of(ModItems.FULL_NETHERITE_SET.get(), Items.NETHERITE_SWORD)) assertEquals(2, offer(warden, o).getCount());
        for (Item o : List.of(ModItems.SOUL_CORE_THAWNE.get(), ModItems.SOUL_CORE_DIAVOLO.get())) assertEquals(2, offer(malevolent, o).getCount());
        assertEquals(List.of(1, 1, 1, 1), List.of(all(ArmorGuardianEntity.class).size(), all(SwordGuardianEntity.class).size(),
                all(ToolBossEntity.class).size(), all(BattleBossEntity.class).size()));
    }

    @Test
    void scarsReward() {
        BlockPos pos = altar(new BlockPos(5, 64, 5), ModBlocks.SHRINE_GUARDIAN.get());
        List<Item> offerings = List.of(Items.NETHERITE_SWORD, Items.BOW, VanillaAdditionItems.NETHERITE_PAXEL.get());
        List<Item> rewards = List.of(ModItems.METALIZED_SKELETAL_SWORD.get(), ModItems.METALIZED_SKELETAL_BOW.get(), ModItems.METALIZED_SKELETAL_PAXEL.get());
        for (int i = 0; i < 3; i++) {
            offer(pos, offerings.get(i));
            SwordGuardianEntity scar = last(SwordGuardianEntity.class);
            // Moved off the altar so the drop position shows it follows the killed mob.
            scar.setPos(9, 70, -3);
            kill(scar);
            ItemEntity drop = last(ItemEntity.class);
            // Each offering gives its own reward, in the same order.
            assertSame(rewards.get(i), drop.getItem().getItem());
            assertEquals(List.of(9d, 70d, -3d), List.of(drop.getX(), drop.getY(), drop.getZ()));
        }
        // Three drops in all, one per kill.
        assertEquals(3, drops().size());
    }

    // only a flagged Scar drops
    @Test
    void scarRewardNeedsFlaggedScar() {
        // Made through the entity type with no drop flag set, so killing it drops nothing.
        SwordGuardianEntity scar = ModEntities.SCAR.get().create(level);
        level.addFreshEntity(scar);
        kill(scar);
        // A vanilla skeleton with the dropSword flag drops nothing either.
        Skeleton skeleton = new Skeleton(null, level);
        skeleton.getPersistentData().putBoolean("dropSword", true);
        level.addFreshEntity(skeleton);
        kill(skeleton);
        assertTrue(drops().isEmpty());
    }

    @Test
    void fuel() {
        // Burn times in ticks: Integer.MAX_VALUE for the super-dense coal block and 200, ten
        // seconds, for mini coal.
        assertEquals(Integer.MAX_VALUE, new ItemStack(ModBlocks.COAL_SUPER_DENSE.get()).getBurnTime(RecipeType.SMELTING));
        assertEquals(200, new ItemStack(ModItems.MINI_COAL.get()).getBurnTime(RecipeType.SMELTING));
    }
}
