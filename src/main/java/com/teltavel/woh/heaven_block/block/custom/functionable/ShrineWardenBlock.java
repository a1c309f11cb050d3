/*
 * Summons one of two guardian entities when a player uses the block on the server while holding a
 * qualifying item. It needs the same base structure as the malevolent shrine: bedrock below,
 * obsidian two blocks out on each diagonal, and a non-peaceful difficulty. It has no time-of-day
 * rule. A full netherite set summons Abel. A netherite sword, bow or netherite paxel summons Scar,
 * which records in its persistent data which of the three was used. Each summon clears a 5x5 area
 * two layers high, spawns the guardian one block above the shrine and takes one held item unless
 * the player is in creative mode.
 */
package com.teltavel.woh.heaven_block.block.custom.functionable;

import com.teltavel.woh.heaven_block.entity.custom.living.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;
import com.teltavel.woh.vanilla_addition.item.init.VanillaAdditionItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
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

/*守卫之所*/
public class ShrineWardenBlock extends Block {
    public ShrineWardenBlock() {
        // Destroy time is 100 and blast resistance is 61.8. Pistons cannot push it. Entities on it
        // get a higher jump (factor 1.162) and faster walking (factor 1.618).
        super(Properties.of()
                .strength(100, 61.8F)
                .sound(SoundType.SOUL_SAND)
                .requiresCorrectToolForDrops()
                .pushReaction(PushReaction.BLOCK)
                .pushReaction(PushReaction.BLOCK)
                .friction(0.618F)
                .jumpFactor(1.162F)
                .speedFactor(1.618F)
                .hasPostProcess((bs, bg, bp) -> true)
                .emissiveRendering((bs, bg, bp) -> true));
    }

    /**
     * Returning 15 blocks all light, and the emission below is 0, so the block neither passes nor
     * gives off light.
     */
    @Override
    protected int getLightBlock(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos) {
        return 15;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, @NotNull Level level,
                                                        @NotNull BlockPos pos, @NotNull Player entity, @NotNull BlockHitResult hit) {
        super.useWithoutItem(state, level, pos, entity, hit);
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        // The client-side check limits everything to the server, which is why level.getServer()
        // can be used below to dispatch commands. No night is required.
        if (!level.isClientSide()
                && !entity.isShiftKeyDown()
                && level.getDifficulty() != Difficulty.PEACEFUL
                && (level.getBlockState(new BlockPos(x, y - 1, z)).getBlock() == Blocks.BEDROCK)
                && (level.getBlockState(new BlockPos(x + 2, y, z + 2)).getBlock() == Blocks.OBSIDIAN)
                && (level.getBlockState(new BlockPos(x + 2, y, z - 2)).getBlock() == Blocks.OBSIDIAN)
                && (level.getBlockState(new BlockPos(x - 2, y, z - 2)).getBlock() == Blocks.OBSIDIAN)
                && (level.getBlockState(new BlockPos(x - 2, y, z + 2)).getBlock() == Blocks.OBSIDIAN)) {
            // Abel's fill expands to "fill ~-2 ~ ~-2 ~2 ~1 ~2 air". It clears y to y+1 across the
            // 5x5 area centred on the shrine, removing the shrine block and its obsidian corners.
            if (entity.getMainHandItem().getItem() == ModItems.FULL_NETHERITE_SET.get()) {
                /* Abel */
                ArmorGuardianEntity abel = new ArmorGuardianEntity(ModEntities.ABEL.get(), level);
                /* Execute */
                level.getServer().getCommands().performPrefixedCommand(
                        abel.createCommandSourceStack().withPermission(4).withPosition(new Vec3(x, y, z)).withSuppressedOutput(),
                        "fill ~" + (-2) + " ~ ~" + (-2) + " ~" + 2 + " ~" + 1 + " ~" + 2 + " air");
                // Abel appears one block above the shrine's former position, and the bedrock below
                // is left in place.
                abel.setPos(x, y + 1, z);
                level.addFreshEntity(abel);
                if (!entity.isCreative()) {
                    entity.getMainHandItem().shrink(1);
                }
            }
            // This check is separate from the Abel branch, but the full set is none of these three
            // items, so only one branch can match.
            if ((entity.getMainHandItem().getItem() == Items.NETHERITE_SWORD)
                    || (entity.getMainHandItem().getItem() == Items.BOW)
                    || (entity.getMainHandItem().getItem() == VanillaAdditionItems.NETHERITE_PAXEL.get())) {
                /* Scar */
                SwordGuardianEntity scar = new SwordGuardianEntity(ModEntities.SCAR.get(), level);
                // Exactly one of three persistent-data flags is set, chosen by the held item. For
                // example, holding a bow stores dropBow=true.
                if (entity.getMainHandItem().getItem() == Items.NETHERITE_SWORD) {
                    scar.getPersistentData().putBoolean("dropSword", true);
                } else if (entity.getMainHandItem().getItem() == Items.BOW) {
                    scar.getPersistentData().putBoolean("dropBow", true);
                } else if (entity.getMainHandItem().getItem() == VanillaAdditionItems.NETHERITE_PAXEL.get()) {
                    scar.getPersistentData().putBoolean("dropPaxel", true);
                }
                /* Execute */
                level.getServer().getCommands().performPrefixedCommand(
                        scar.createCommandSourceStack().withPermission(4).withPosition(new Vec3(x, y, z)).withSuppressedOutput(),
                        "fill ~" + (-2) + " ~ ~" + (-2) + " ~" + 2 + " ~" + 1 + " ~" + 2 + " air");
                // Scar uses the same clearing fill and spawn point as Abel. The item is taken
                // after the flag is chosen, so the flag reflects what was held before shrinking.
                scar.setPos(x, y + 1, z);
                level.addFreshEntity(scar);
                if (!entity.isCreative()) {
                    entity.getMainHandItem().shrink(1);
                }
            }
        }
        // Success is returned whatever the outcome, including on the client and when the player is
        // sneaking.
        return InteractionResult.SUCCESS;
    }
}
