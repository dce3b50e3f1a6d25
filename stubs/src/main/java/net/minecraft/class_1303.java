// Stand-in for Minecraft's net.minecraft.entity.ExperienceOrbEntity (intermediary class_1303).
package net.minecraft;

public class class_1303 extends class_1297 {
    private int amount;

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        super("experience_orb", world, 0.5F, 0.5F);
        method_5814(x, y, z);
        this.amount = amount;
    }

    /** getExperienceAmount */
    public int method_5919() { return amount; }
}
