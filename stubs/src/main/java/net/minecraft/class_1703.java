// Stand-in for Minecraft's net.minecraft.screen.ScreenHandler (intermediary class_1703).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu base that numbers slots in the order they are added, flattens each added property delegate
 * into one id list, and holds a cursor stack that onClosed returns to a server player's inventory
 * or drops; insertItem and copyStateTo both work through the slot list by index.
 */
public abstract class class_1703 {
    /** slots */
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    /** syncId */
    public final int field_7763;
    /** type */
    private final class_3917<?> field_17493;
    private final List<PropertyRef> properties = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    private record PropertyRef(class_3913 delegate, int index) {}

    protected class_1703(class_3917<?> type, int syncId) {
        this.field_17493 = type;
        this.field_7763 = syncId;
    }

    /** canUse: the block is still there and the player within 8 blocks of its centre. */
    protected static boolean method_17695(class_3914 context, class_1657 player, class_2248 block) {
        return context.method_17396((world, pos) -> world.method_8320(pos).method_27852(block)
                && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0, true);
    }

    /** getType */
    public class_3917<?> method_17358() { return field_17493; }

    /** addSlot */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    /** addProperties */
    protected void method_17360(class_3913 propertyDelegate) {
        for (int i = 0; i < propertyDelegate.method_17389(); i++) properties.add(new PropertyRef(propertyDelegate, i));
    }

    /** setProperty */
    public void method_7606(int id, int value) {
        PropertyRef ref = properties.get(id);
        ref.delegate().method_17391(ref.index(), value);
    }

    /** getSlot */
    public class_1735 method_7611(int index) { return field_7761.get(index); }

    /** quickMove */
    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** canUse */
    public abstract boolean method_7597(class_1657 player);

    /** getCursorStack */
    public class_1799 method_34255() { return cursorStack; }

    /** onClosed: on the server, the cursor stack goes back into the player's inventory, or is dropped. */
    public void method_7595(class_1657 player) {
        if (!(player instanceof class_3222) || cursorStack.method_7960()) return;
        class_1799 stack = cursorStack;
        if (player.method_5805()) player.method_31548().method_7394(stack);
        if (!stack.method_7960()) player.method_7328(stack, false);
        cursorStack = class_1799.field_8037;
    }

    /** insertItem: fills matching stacks first, then the first empty slot that accepts the rest. */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean inserted = false;
        int i = fromLast ? endIndex - 1 : startIndex;
        if (stack.method_7914() > 1) {
            while (!stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex)) {
                class_1735 slot = field_7761.get(i);
                class_1799 current = slot.method_7677();
                if (!current.method_7960() && class_1799.method_31577(stack, current)) {
                    int total = current.method_7947() + stack.method_7947();
                    if (total <= stack.method_7914()) {
                        stack.method_7939(0);
                        current.method_7939(total);
                        slot.method_7668();
                        inserted = true;
                    } else if (current.method_7947() < stack.method_7914()) {
                        stack.method_7934(stack.method_7914() - current.method_7947());
                        current.method_7939(stack.method_7914());
                        slot.method_7668();
                        inserted = true;
                    }
                }
                i += fromLast ? -1 : 1;
            }
        }
        if (!stack.method_7960()) {
            i = fromLast ? endIndex - 1 : startIndex;
            while (fromLast ? i >= startIndex : i < endIndex) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    int count = Math.min(stack.method_7947(), slot.method_7675());
                    class_1799 part = stack.method_46651(count);
                    stack.method_7934(count);
                    slot.method_7673(part);
                    slot.method_7668();
                    inserted = true;
                    break;
                }
                i += fromLast ? -1 : 1;
            }
        }
        return inserted;
    }

    /** Host sync (not in Minecraft): copies changed slot stacks and property values into {@code target}, as the server's updates would. */
    public void copyStateTo(class_1703 target) {
        for (int i = 0; i < Math.min(field_7761.size(), target.field_7761.size()); i++) {
            class_1799 stack = field_7761.get(i).method_7677();
            class_1799 other = target.field_7761.get(i).method_7677();
            if (stack.method_7947() != other.method_7947() || !class_1799.method_31577(stack, other)) {
                target.field_7761.get(i).method_7673(stack.method_7972());
            }
        }
        for (int i = 0; i < Math.min(properties.size(), target.properties.size()); i++) {
            PropertyRef ref = properties.get(i);
            // The cast wraps values beyond 16 bits: 40000 becomes -25536, and that is what the
            // target then gets.
            int value = (short) ref.delegate().method_17390(ref.index()); // the game's packet sends a short
            PropertyRef targetRef = target.properties.get(i);
            if (targetRef.delegate().method_17390(targetRef.index()) != value) target.method_7606(i, value);
        }
    }
}
