// Stand-in for Minecraft's net.minecraft.entity.player.PlayerEntity (intermediary class_1657): inventory, abilities, hunger, experience and a record of the messages it is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

/**
 * Player entity holding its own inventory, abilities and hunger manager; it starts with its
 * personal menu open, records chat and action-bar text in two lists, and keeps level, progress and
 * total experience in fields that the experience methods update together.
 */
public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final class_1702 hungerManager = new class_1702();
    /** playerScreenHandler: the player's own inventory menu (sync id 0). */
    public final class_1703 field_7498;
    /** currentScreenHandler */
    public class_1703 field_7512;
    /** experienceLevel */
    public int field_7520;
    /** totalExperience */
    public int field_7495;
    /** experienceProgress */
    public float field_7510;
    /** Chat messages this player was sent, in order (host record). */
    public final List<class_2561> chatMessages = new ArrayList<>();
    /** Action-bar (overlay) messages this player was sent, in order (host record). */
    public final List<class_2561> actionBarMessages = new ArrayList<>();

    protected class_1657(class_1937 world, String name, UUID uuid) {
        super("player", world, 0.6F, 1.8F);
        this.name = name;
        this.uuid = uuid;
        addAttribute(class_5134.field_23721).method_6192(1.0);
        addAttribute(class_5134.field_23723);
        method_5996(class_5134.field_23719).method_6192(0.1);
        this.field_7498 = new class_1703(null, 0) {
            @Override public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
            @Override public boolean method_7597(class_1657 player) { return true; }
        };
        this.field_7512 = field_7498;
    }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(name); }

    /** getInventory */
    public class_1661 method_31548() { return inventory; }

    /** getAbilities */
    public class_1656 method_31549() { return abilities; }

    /** getHungerManager */
    public class_1702 method_7344() { return hungerManager; }

    /** sendAbilitiesUpdate: the abilities packet to the client (nothing to send here). */
    public void method_7355() {}

    /** isCreative */
    public boolean method_7337() { return abilities.field_7477; }

    @Override
    public float method_5751() { return method_5715() ? 1.27F : 1.62F; }

    // --- messages ---
    /** sendMessage: recorded as chat, or as action-bar text when {@code overlay}. */
    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBarMessages : chatMessages).add(message);
    }

    @Override
    public void method_43496(class_2561 message) { method_7353(message, false); }

    // --- equipment ---
    @Override
    public class_1799 method_6118(class_1304 slot) {
        if (slot == class_1304.field_6173) return inventory.method_7391();
        if (slot == class_1304.field_6171) return inventory.field_7544.get(0);
        return inventory.field_7548.get(slot.method_5927());
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) inventory.field_7547.set(inventory.field_7545, stack);
        else if (slot == class_1304.field_6171) inventory.field_7544.set(0, stack);
        else inventory.field_7548.set(slot.method_5927(), stack);
    }

    // --- experience ---
    /** addExperience */
    public void method_7255(int experience) {
        // Unlike Minecraft, no score is added for the experience gained.
        field_7510 += (float) experience / method_7349();
        field_7495 = Math.max(0, Math.min(field_7495 + experience, Integer.MAX_VALUE));
        while (field_7510 < 0.0F) {
            float f = field_7510 * method_7349();
            if (field_7520 > 0) {
                method_7316(-1);
                field_7510 = 1.0F + f / method_7349();
            } else {
                method_7316(-1);
                field_7510 = 0.0F;
            }
        }
        while (field_7510 >= 1.0F) {
            field_7510 = (field_7510 - 1.0F) * method_7349();
            method_7316(1);
            field_7510 /= method_7349();
        }
    }

    /** addExperienceLevels */
    public void method_7316(int levels) {
        // Minecraft also plays a level-up sound when a gain lands on a multiple of five levels;
        // this stub plays none.
        field_7520 += levels;
        if (field_7520 < 0) {
            field_7520 = 0;
            field_7510 = 0.0F;
            field_7495 = 0;
        }
    }

    /** getNextLevelExperience */
    public int method_7349() {
        if (field_7520 >= 30) return 112 + (field_7520 - 30) * 9;
        return field_7520 >= 15 ? 37 + (field_7520 - 15) * 5 : 7 + field_7520 * 2;
    }

    // --- items ---
    /** dropItem */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        return method_7329(stack, false, retainOwnership);
    }

    /** dropItem: an item entity at the player's eyes, thrown along the look (spawned by the server player). */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        // retainOwnership is ignored here: no thrower is set on the item, whereas Minecraft marks
        // this player as its thrower when the flag is true.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        item.method_6982(40);
        float pitchRad = method_36455() * ((float) Math.PI / 180F);
        float yawRad = method_36454() * ((float) Math.PI / 180F);
        if (throwRandomly) {
            float speed = field_5974.method_43057() * 0.5F;
            float angle = field_5974.method_43057() * ((float) Math.PI * 2F);
            item.method_18800(-class_3532.method_15374(angle) * speed, 0.2, class_3532.method_15362(angle) * speed);
        } else {
            float g = class_3532.method_15374(pitchRad), h = class_3532.method_15362(pitchRad);
            float i = class_3532.method_15374(yawRad), j = class_3532.method_15362(yawRad);
            float k = field_5974.method_43057() * ((float) Math.PI * 2F);
            float l = 0.02F * field_5974.method_43057();
            item.method_18800(-i * h * 0.3F + class_3532.method_15362(k) * l,
                    -g * 0.3F + 0.1F + (field_5974.method_43057() - field_5974.method_43057()) * 0.1F,
                    j * h * 0.3F + class_3532.method_15374(k) * l);
        }
        return item;
    }

    @Override
    public class_1799 method_18866(class_1937 world, class_1799 stack) {
        if (!stack.method_7960()) hungerManager.method_7579(stack.method_7909(), stack);
        return super.method_18866(world, stack);
    }

    // --- flight ---
    /** startFallFlying */
    public void method_23669() { setFallFlying(true); }

    /** stopFallFlying */
    public void method_23670() { setFallFlying(false); }

    // --- damage ---
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (abilities.field_7480 || amount <= 0.0F) return false;
        return super.method_5643(source, amount);
    }

    @Override
    protected void method_6108() {
        field_6213++;
    }

    // --- menus ---
    /** openHandledScreen: a player without a server connection opens nothing. */
    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }

    /** closeHandledScreen */
    public void method_7346() { field_7512 = field_7498; }

    // --- ticking ---
    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236 && field_7512 != field_7498 && !field_7512.method_7597(this)) method_7346();
        inventory.method_7381();
    }
}
