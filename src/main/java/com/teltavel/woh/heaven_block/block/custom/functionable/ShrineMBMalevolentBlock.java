/*
 * Summons one of two bosses when a player uses the block while holding a matching soul core. The
 * world must not be peaceful and it must be night. The block must sit on bedrock, with obsidian at
 * the four diagonal corners two blocks away. The Diavolo core also needs an emerald, a diamond and
 * a netherite block stacked above the shrine. A summon clears the surrounding area with a fill
 * command, plays a sign sound, spawns the boss one block above the shrine and takes one core
 * unless the player is in creative mode.
 */
package com.teltavel.woh.heaven_block.block.custom.functionable;

import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.ToolBossEntity;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class ShrineMBMalevolentBlock extends Block {

    public ShrineMBMalevolentBlock() {
        // Destroy time is 161.8 and blast resistance is 100. Pistons cannot push it. Entities
        // standing on it move at half speed and jump lower (factor 0.62).
        super(Properties.of()
                .strength(161.8F, 100)
                .sound(SoundType.SOUL_SAND)
                .requiresCorrectToolForDrops()
                .pushReaction(PushReaction.BLOCK)
                .friction(0.8F)
                .jumpFactor(0.62F)
                .speedFactor(0.5F)
                .hasPostProcess((bs, bg, bp) -> true)
                .emissiveRendering((bs, bg, bp) -> true));
    }

    /**
     * Returning 15 stops all light passing through the block, while it still emits full light
     * itself.
     */
    @Override
    protected int getLightBlock(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos) {
        return 15;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return 15;
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, @NotNull Level level,
                                                        @NotNull BlockPos pos, @NotNull Player entity, @NotNull BlockHitResult hit) {
        super.useWithoutItem(state, level, pos, entity, hit);
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        // Every check here must pass before either core is looked at, and sneaking skips the
        // shrine entirely. Positions are relative to this block. For a shrine at (10, 64, 10),
        // bedrock must be at (10, 63, 10) and obsidian at (12,64,12), (12,64,8), (8,64,8) and
        // (8,64,12).
        if (!entity.isShiftKeyDown()
                && level.getDifficulty() != Difficulty.PEACEFUL
                && !level.isDay()
                && (level.getBlockState(new BlockPos(x, y - 1, z)).getBlock() == Blocks.BEDROCK)
                && (level.getBlockState(new BlockPos(x + 2, y, z + 2)).getBlock() == Blocks.OBSIDIAN)
                && (level.getBlockState(new BlockPos(x + 2, y, z - 2)).getBlock() == Blocks.OBSIDIAN)
                && (level.getBlockState(new BlockPos(x - 2, y, z - 2)).getBlock() == Blocks.OBSIDIAN)
                && (level.getBlockState(new BlockPos(x - 2, y, z + 2)).getBlock() == Blocks.OBSIDIAN)) {
            if (entity.getMainHandItem().getItem() == ModItems.SOUL_CORE_DIAVOLO.get()) {
                // Diavolo needs a tower directly above the shrine: emerald at y+1, diamond at y+2
                // and netherite at y+3. Holding the core without the tower does nothing.
                if ((level.getBlockState(new BlockPos(x, y + 1, z)).getBlock() == Blocks.EMERALD_BLOCK)
                        && (level.getBlockState(new BlockPos(x, y + 2, z)).getBlock() == Blocks.DIAMOND_BLOCK)
                        && (level.getBlockState(new BlockPos(x, y + 3, z)).getBlock() == Blocks.NETHERITE_BLOCK)) {
                    /* Diavolo */
                    BattleBossEntity diavolo = new BattleBossEntity(ModEntities.DIAVOLO.get(), level);
                    diavolo.setPos(x, y + 1, z);
                    // Diavolo is placed at the tower's base position and flagged as a baby before
                    // being added to the level.
                    diavolo.setBaby(true);
                    level.addFreshEntity(diavolo);
                    // Commands can only be dispatched from a ServerLevel, so the fill and the
                    // command sound run only there.
                    if (level instanceof ServerLevel worldServer) {
                        // The concatenation yields "fill ~-2 ~ ~-2 ~2 ~3 ~2 air". Positioned at
                        // the shrine, this empties a 5x5 area from y to y+3, removing the corners,
                        // the tower and the shrine block itself, so the structure must be rebuilt
                        // before the next summon.
                        worldServer.getServer().getCommands().performPrefixedCommand(
                                diavolo.createCommandSourceStack().withSuppressedOutput().withPermission(4).withPosition(new Vec3(x, y, z)),
                                "fill ~" + (-2) + " ~ ~" + (-2) + " ~" + 2 + " ~" + 3 + " ~" + 2 + " air");
                        // Runs as the player at the player's own position, playing the sign sound
                        // at volume 0.38 and pitch 1.
                        worldServer.getServer().getCommands().performPrefixedCommand(
                                entity.createCommandSourceStack().withPosition(entity.position()).withPermission(4).withSuppressedOutput(),
                                "execute as @p run playsound heaven_block:boss_sign_sfx master @s ~ ~ ~ 0.38 1"
                        );
                    }
                    // Creative players keep the core; anyone else loses one item from the held
                    // stack.
                    if (!entity.isCreative()) {
                        entity.getMainHandItem().shrink(1);
                    }
                }
            }
            // This check is separate from the Diavolo branch, but the two core items differ, so at
            // most one branch matches a given held item. Thawne needs no tower.
            if (entity.getMainHandItem().getItem() == ModItems.SOUL_CORE_THAWNE.get()) {
                /* Thawne */
                ToolBossEntity thawne = new ToolBossEntity(ModEntities.THAWNE.get(), level);
                if (level instanceof ServerLevel worldServer) {
                    // This fill expands to "fill ~-2 ~ ~-2 ~2 ~1 ~2 air". It clears only layers y
                    // and y+1, which still covers the shrine, its corners and the spawn position.
                    worldServer.getServer().getCommands().performPrefixedCommand(
                            thawne.createCommandSourceStack().withSuppressedOutput().withPermission(4).withPosition(new Vec3(x, y, z)),
                            "fill ~" + (-2) + " ~ ~" + (-2) + " ~" + 2 + " ~" + 1 + " ~" + 2 + " air");
                    worldServer.getServer().getCommands().performPrefixedCommand(
                            entity.createCommandSourceStack().withPosition(entity.position()).withPermission(4).withSuppressedOutput(),
                            "execute as @p run playsound heaven_block:boss_sign_sfx master @s ~ ~ ~ 0.38 1"
                    );
                }
                // The position is set after the commands run; their origin comes from
                // withPosition, not from the entity.
                thawne.setPos(x, y + 1, z);
                level.addFreshEntity(thawne);
                // In addition to the command sound, this plays the registered boss sign sound at
                // the shrine at volume 0.6.
                entity.level().playSound(entity, pos, ModSounds.BOSS_SIGN_SFX.get(), SoundSource.MASTER, 0.6f, 1f);
                if (!entity.isCreative()) {
                    entity.getMainHandItem().shrink(1);
                }
            }
        }
        // Success is reported in every case, including when no condition matched.
        return InteractionResult.SUCCESS;
    }
}
