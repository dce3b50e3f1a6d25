// Stand-in for Minecraft's net.minecraft.item.FoodComponent (intermediary class_4174).
package net.minecraft;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;

public class class_4174 {
    private final int hunger;
    private final float saturationModifier;
    private final boolean alwaysEdible;
    private final boolean snack;
    private final List<Pair<class_1293, Float>> statusEffects;

    class_4174(int hunger, float saturationModifier, boolean alwaysEdible, boolean snack, List<Pair<class_1293, Float>> statusEffects) {
        this.hunger = hunger;
        this.saturationModifier = saturationModifier;
        this.alwaysEdible = alwaysEdible;
        this.snack = snack;
        this.statusEffects = statusEffects;
    }

    /** getHunger */
    public int method_19230() { return hunger; }

    /** getSaturationModifier */
    public float method_19231() { return saturationModifier; }

    /** isAlwaysEdible */
    public boolean method_19233() { return alwaysEdible; }

    /** isSnack */
    public boolean method_19234() { return snack; }

    /** getStatusEffects */
    public List<Pair<class_1293, Float>> method_19235() { return statusEffects; }

    /** FoodComponent.Builder */
    public static class class_4175 {
        private int hunger;
        private float saturationModifier;
        private boolean alwaysEdible;
        private boolean snack;
        private final List<Pair<class_1293, Float>> statusEffects = new ArrayList<>();

        /** hunger */
        public class_4175 method_19238(int hunger) { this.hunger = hunger; return this; }

        /** saturationModifier */
        public class_4175 method_19237(float saturationModifier) { this.saturationModifier = saturationModifier; return this; }

        /** build */
        public class_4174 method_19242() {
            // This builder has no setters for alwaysEdible, snack or status effects, so every
            // built component has false, false and an empty list; Minecraft's builder offers all
            // three.
            return new class_4174(hunger, saturationModifier, alwaysEdible, snack, ImmutableList.copyOf(statusEffects));
        }
    }
}
