// Stand-in for Minecraft's net.minecraft.world.gen.GenerationStep (intermediary class_2893).
package net.minecraft;

public class class_2893 {
    /** GenerationStep.Feature: the decoration steps the mod adds features to. */
    public enum class_2895 implements class_3542 {
        /** UNDERGROUND_ORES */
        field_13176("underground_ores");

        private final String name;

        class_2895(String name) { this.name = name; }

        @Override
        public String method_15434() { return name; }
    }
}
