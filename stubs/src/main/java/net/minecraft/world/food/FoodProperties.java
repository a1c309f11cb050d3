// Part of the stand-in for Minecraft/Forge (see README): what a food gives when eaten.
package net.minecraft.world.food;

import java.util.List;
import java.util.Optional;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, float eatSeconds,
                             Optional<ItemStack> usingConvertsTo, List<PossibleEffect> effects) {
    public int eatDurationTicks() { return (int) (eatSeconds * 20); }

    public record PossibleEffect(MobEffectInstance effect, float probability) {
        // A fresh copy each time, as the effect counts down once applied.
        @Override
        public MobEffectInstance effect() { return new MobEffectInstance(effect); }
    }
}
