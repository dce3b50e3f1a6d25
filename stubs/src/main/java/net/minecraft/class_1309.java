// Stand-in for Minecraft's net.minecraft.entity.LivingEntity (intermediary class_1309): health, effects, attributes, equipment and item use.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_1291, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private float lastDamageTaken;
    private boolean fallFlying;
    /** deathTime */
    public int field_6213;
    /** bodyYaw */
    public float field_6283;
    /** prevBodyYaw */
    public float field_6220;
    /** activeItemStack */
    protected class_1799 field_6277 = class_1799.field_8037;
    /** itemUseTimeLeft */
    protected int field_6222;
    private class_1268 activeHand;

    protected class_1309(String typeId, class_1937 world, float width, float height) {
        super(typeId, world, width, height);
        addAttribute(class_5134.field_23716);
        addAttribute(class_5134.field_23719);
        this.health = method_6063();
    }

    /** Adds an attribute, at its default value, to this entity (stands in for the type's attribute container). */
    protected class_1324 addAttribute(class_1320 attribute) {
        return attributes.computeIfAbsent(attribute, class_1324::new);
    }

    // --- attributes and health ---
    /** getAttributeInstance: null when the entity lacks the attribute. */
    public class_1324 method_5996(class_1320 attribute) { return attributes.get(attribute); }

    /** getAttributeValue */
    public double method_26825(class_1320 attribute) { return attributes.get(attribute).method_6194(); }

    /** getHealth */
    public float method_6032() { return health; }

    /** setHealth */
    public void method_6033(float health) { this.health = Math.max(0.0F, Math.min(health, method_6063())); }

    /** getMaxHealth */
    public final float method_6063() { return (float) method_26825(class_5134.field_23716); }

    /** isDead */
    public boolean method_29504() { return health <= 0.0F; }

    @Override
    public boolean method_5805() { return !method_31481() && health > 0.0F; }

    @Override
    public boolean method_5863() { return !method_31481(); }

    /** getGroup */
    public class_1310 method_6046() { return class_1310.field_6290; }

    /** damage: the hurt cooldown lets only a bigger hit through, for the difference. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481() || method_37908().field_9236 || method_29504()) return false;
        boolean full = true;
        if (field_6008 > 10.0F) {
            if (amount <= lastDamageTaken) return false;
            method_6074(source, amount - lastDamageTaken);
            lastDamageTaken = amount;
            full = false;
        } else {
            lastDamageTaken = amount;
            field_6008 = 20;
            method_6074(source, amount);
        }
        return full;
    }

    /** applyDamage */
    protected void method_6074(class_1282 source, float amount) {
        if (amount != 0.0F) method_6033(health - amount);
    }

    /** takeKnockback */
    public void method_6005(double strength, double x, double z) {
        if (strength <= 0.0) return;
        class_243 v = method_18798();
        class_243 push = new class_243(x, 0.0, z).method_1029().method_1021(strength);
        method_18800(v.field_1352 / 2.0 - push.field_1352,
                method_24828() ? Math.min(0.4, v.field_1351 / 2.0 + strength) : v.field_1351,
                v.field_1350 / 2.0 - push.field_1350);
    }

    // --- status effects ---
    /** addStatusEffect: a new effect, or an upgrade of the one already active. */
    public boolean method_6092(class_1293 effect) {
        class_1293 existing = activeStatusEffects.get(effect.method_5579());
        if (existing == null) {
            activeStatusEffects.put(effect.method_5579(), effect);
            return true;
        }
        return existing.method_5590(effect);
    }

    /** hasStatusEffect */
    public boolean method_6059(class_1291 effect) { return activeStatusEffects.containsKey(effect); }

    /** getStatusEffects */
    public Collection<class_1293> method_6026() { return Collections.unmodifiableCollection(activeStatusEffects.values()); }

    /** removeStatusEffect */
    public boolean method_6016(class_1291 type) { return activeStatusEffects.remove(type) != null; }

    // --- equipment and hands ---
    /** getEquippedStack */
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    /** getMainHandStack */
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }

    /** getOffHandStack */
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }

    /** getMainArm */
    public class_1306 method_6068() { return class_1306.field_6183; }

    /** sendPickup: the pickup animation packet (nothing to show here). */
    public void method_6103(class_1297 item, int count) {}

    // --- item use ---
    /** setCurrentHand: starts using the stack in that hand. */
    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        field_6277 = stack;
        field_6222 = stack.method_7909().method_7881(stack);
        activeHand = hand;
    }

    /** isUsingItem */
    public boolean method_6115() { return activeHand != null; }

    /** getActiveHand */
    public class_1268 method_6058() { return activeHand == null ? class_1268.field_5808 : activeHand; }

    /** getItemUseTime */
    public int method_6048() {
        return method_6115() ? field_6277.method_7909().method_7881(field_6277) - field_6222 : 0;
    }

    /** clearActiveItem */
    public void method_6021() {
        activeHand = null;
        field_6277 = class_1799.field_8037;
        field_6222 = 0;
    }

    /** stopUsingItem: the release of the use button. */
    public void method_6075() {
        if (!field_6277.method_7960()) field_6277.method_7909().method_7840(field_6277, method_37908(), this, field_6222);
        method_6021();
    }

    /** tickActiveItemStack: the held stack's usageTick while it stays in hand; at the end of its use time, the use ends. */
    protected void method_6076() {
        if (!method_6115()) return;
        class_1799 inHand = method_5998(activeHand);
        if (inHand.method_7960() || inHand.method_7909() != field_6277.method_7909()) {
            method_6021();
            return;
        }
        field_6277 = inHand;
        inHand.method_7909().method_7852(method_37908(), this, inHand, field_6222);
        if (method_6115() && --field_6222 == 0) method_6021();
    }

    // --- food and flight ---
    /** eatFood: the food's effects, and one item fewer (except for a creative player). */
    public class_1799 method_18866(class_1937 world, class_1799 stack) {
        class_4174 food = stack.method_7960() ? null : stack.method_7909().method_19264();
        if (food == null) return stack;
        if (!world.field_9236) {
            for (Pair<class_1293, Float> effect : food.method_19235()) {
                if (effect.getFirst() != null && world.field_9229.method_43057() < effect.getSecond()) {
                    method_6092(new class_1293(effect.getFirst()));
                }
            }
        }
        if (!(this instanceof class_1657 player) || !player.method_31549().field_7477) stack.method_7934(1);
        return stack;
    }

    /** isFallFlying */
    public boolean method_6128() { return fallFlying; }

    void setFallFlying(boolean fallFlying) { this.fallFlying = fallFlying; }

    // --- ticking ---
    @Override
    public void method_5773() {
        super.method_5773();
        method_6076();
    }

    @Override
    public void method_5670() {
        super.method_5670();
        if (field_6008 > 0) field_6008--;
        if (method_29504()) method_6108();
        Iterator<class_1293> effects = activeStatusEffects.values().iterator();
        while (effects.hasNext()) if (!effects.next().tick()) effects.remove();
        field_6220 = field_6283;
    }

    /** updatePostDeath: 20 ticks after dying, the entity is removed. */
    protected void method_6108() {
        if (++field_6213 >= 20 && !method_37908().field_9236 && !method_31481()) method_31472();
    }
}
