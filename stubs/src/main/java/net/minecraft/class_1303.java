// Stand-in for Minecraft's net.minecraft.entity.ExperienceOrbEntity (intermediary class_1303).
package net.minecraft;

public class class_1303 extends class_1297 {
    private int amount;
    /** pickingCount: orbs of this amount merged into this one (public: the mod's access widener opens it) */
    public int field_27009 = 1;

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        super("experience_orb", world, 0.5F, 0.5F);
        method_5814(x, y, z);
        this.amount = amount;
    }

    /** getExperienceAmount */
    public int method_5919() { return amount; }
}
