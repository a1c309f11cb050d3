// Part of the stand-in for Minecraft/Forge (see README): a player's food level, saturation and exhaustion.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5, exhaustionLevel;

    /**
     * Adds the second argument as saturation directly, whereas the game treats it as a modifier
     * scaled by the nutrition.
     */
    public void eat(int nutrition, float saturation) {
        foodLevel = Math.max(0, Math.min(foodLevel + nutrition, 20));
        saturationLevel = Math.max(0, Math.min(saturationLevel + saturation, foodLevel));
    }

    public void eat(FoodProperties food) { eat(food.nutrition(), food.saturation()); }

    public boolean needsFood() { return foodLevel < 20; }

    public int getFoodLevel() { return foodLevel; }

    public void setFoodLevel(int v) { foodLevel = v; }

    public float getSaturationLevel() { return saturationLevel; }

    public void setSaturation(float v) { saturationLevel = v; }

    public float getExhaustionLevel() { return exhaustionLevel; }

    public void addExhaustion(float v) { exhaustionLevel = Math.min(exhaustionLevel + v, 40); }

    public void setExhaustion(float v) { exhaustionLevel = v; }
}
