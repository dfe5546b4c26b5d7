// Stand-in for Minecraft 1.20.1's net.minecraft.world.food.FoodData (host API), written from the mod's calls.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    /** eat: food capped at 20; saturation grows by food * modifier * 2, capped at the food level. */
    public void m_38707_(int food, float saturationModifier) {
        foodLevel = Math.min(foodLevel + food, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0F, foodLevel);
    }
}
