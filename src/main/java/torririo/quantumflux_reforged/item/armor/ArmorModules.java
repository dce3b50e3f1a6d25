/*
 * Reads and writes the modules installed on an armor stack, kept as id strings under the "Modules"
 * key of the stack's tag. list and has only read the tag, and both treat a missing tag or missing
 * list as no modules. canAdd combines the slot check, has and list to decide whether a module may
 * go on. add does no checks of its own, so an id appended without canAdd first is stored again.
 */
package torririo.quantumflux_reforged.item.armor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

/**
 * Installed modules, stored as a list of id strings in the piece's tag.
 * An unknown id is simply ignored rather than erroring.
 */
public final class ArmorModules {
    private static final String TAG = "Modules";

    private ArmorModules() {
    }

    public static List<ArmorModule> list(class_1799 stack) {
        List<ArmorModule> modules = new ArrayList<>();
        class_2487 tag = stack.method_7969();
        // 9 = list tag, 8 = string tag
        if (tag == null || !tag.method_10573(TAG, 9)) {
            return modules;
        }
        class_2499 list = tag.method_10554(TAG, 8);
        for (int i = 0; i < list.size(); i++) {
            // Ids that byId does not know give null and are skipped, so the result keeps the
            // stored order minus unknown ids.
            ArmorModule module = ArmorModule.byId(list.method_10608(i));
            if (module != null) {
                modules.add(module);
            }
        }
        return modules;
    }

    public static boolean has(class_1799 stack, ArmorModule module) {
        class_2487 tag = stack.method_7969();
        if (tag == null || !tag.method_10573(TAG, 9)) {
            return false;
        }
        class_2499 list = tag.method_10554(TAG, 8);
        for (int i = 0; i < list.size(); i++) {
            // Matches on the raw stored strings instead of building the list of modules, and stops
            // at the first hit.
            if (list.method_10608(i).equals(module.id())) {
                return true;
            }
        }
        return false;
    }

    /** True if the module fits the piece, is not already installed, and does not conflict. */
    public static boolean canAdd(class_1799 stack, ArmorModule module) {
        // Only armor items have a slot to fit against, so any other item can never take a module.
        if (!(stack.method_7909() instanceof class_1738 armorItem)) {
            return false;
        }
        class_1304 slot = armorItem.method_7685();
        // fits accepts every slot for a module with a null slot, so EFFICIENCY passes here on any
        // piece while FLIGHT passes only on its own slot.
        if (!module.fits(slot) || has(stack, module)) {
            return false;
        }
        // Only FLIGHT and ELYTRA conflict, so adding ELYTRA to a piece that already lists FLIGHT
        // fails here.
        for (ArmorModule installed : list(stack)) {
            if (installed.conflictsWith(module)) {
                return false;
            }
        }
        return true;
    }

    public static void add(class_1799 stack, ArmorModule module) {
        // Reads the current list, appends the id and stores the list back under the same key, so
        // existing ids keep their order and the new one goes last.
        class_2499 list = stack.method_7948().method_10554(TAG, 8);
        list.add(class_2519.method_23256(module.id()));
        stack.method_7948().method_10566(TAG, list);
    }
}
