// Stand-in for Minecraft's net.minecraft.entity.damage.DamageSources (intermediary class_8109).
package net.minecraft;

/**
 * Sources come from plain names, not the damage-type registry.
 */
public class class_8109 {
    private final class_1282 magic = new class_1282("magic");
    private final class_1282 onFire = new class_1282("onFire");

    public class_8109() {}

    /** magic */
    public class_1282 method_48831() { return magic; }

    /** onFire */
    public class_1282 method_48817() { return onFire; }

    /** playerAttack */
    public class_1282 method_48802(class_1657 attacker) { return new class_1282("player", attacker, attacker); }
}
