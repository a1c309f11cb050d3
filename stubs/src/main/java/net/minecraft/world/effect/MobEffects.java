// Part of the stand-in for Minecraft/Forge (see README): the effects the mod names.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SPEED = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> DIG_SPEED = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> DAMAGE_BOOST = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> HEAL = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> JUMP = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> REGENERATION = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> FIRE_RESISTANCE = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> NIGHT_VISION = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> WITHER = of(MobEffectCategory.HARMFUL);
    public static final Holder<MobEffect> SATURATION = of(MobEffectCategory.BENEFICIAL);

    /**
     * Effects here carry only a category and an unregistered direct holder; vanilla registers each
     * effect and gives it a colour.
     */
    private static Holder<MobEffect> of(MobEffectCategory category) { return Holder.direct(new MobEffect(category)); }
}
