// Part of the stand-in for Minecraft/Forge (see README): block properties and the overridable block behaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public Properties properties() { return properties; }

    /**
     * Always 0 in this stub, whereas Minecraft gives up to 15 for opaque blocks.
     */
    protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) { return 0; }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** The settings, kept as given (public so tests can read them). */
    public static class Properties {
        public float destroyTime, explosionResistance, friction = 0.6F, jumpFactor = 1.0F, speedFactor = 1.0F;
        public boolean requiresCorrectToolForDrops;
        public SoundType soundType = SoundType.STONE;
        public PushReaction pushReaction = PushReaction.NORMAL;
        public StatePredicate hasPostProcess = (s, g, p) -> false, emissiveRendering = (s, g, p) -> false;

        public static Properties of() { return new Properties(); }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties sound(SoundType sound) { soundType = sound; return this; }

        public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }

        public Properties pushReaction(PushReaction reaction) { pushReaction = reaction; return this; }

        public Properties hasPostProcess(StatePredicate p) { hasPostProcess = p; return this; }

        public Properties emissiveRendering(StatePredicate p) { emissiveRendering = p; return this; }

        public Properties friction(float f) { friction = f; return this; }

        public Properties jumpFactor(float f) { jumpFactor = f; return this; }

        public Properties speedFactor(float f) { speedFactor = f; return this; }
    }

    @FunctionalInterface
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }
}
