// Stand-in for Minecraft's net.minecraft.entity.damage.DamageSource (intermediary class_1282): a damage kind with its source and attacker.
package net.minecraft;

public class class_1282 {
    private final String name;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(String name, class_1297 source, class_1297 attacker) {
        this.name = name;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1282(String name) {
        this(name, null, null);
    }

    /** getName: the damage type's message id. */
    public String method_5525() { return name; }

    /** getSource */
    public class_1297 method_5526() { return source; }

    /** getAttacker */
    public class_1297 method_5529() { return attacker; }

    @Override
    public String toString() { return "DamageSource (" + name + ")"; }
}
