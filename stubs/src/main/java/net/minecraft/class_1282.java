// Stand-in for Minecraft's net.minecraft.entity.damage.DamageSource (intermediary class_1282): a damage kind with its source and attacker.
package net.minecraft;

public class class_1282 {
    private final String name;
    private final class_1297 source;

    public class_1282(String name, class_1297 source, class_1297 attacker) {
        this.name = name;
        this.source = source;
    }

    public class_1282(String name) {
        this(name, null, null);
    }

    @Override
    public String toString() { return "DamageSource (" + name + ")"; }
}
