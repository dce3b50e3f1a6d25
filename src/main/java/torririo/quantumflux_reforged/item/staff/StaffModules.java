package torririo.quantumflux_reforged.item.staff;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Finds the quantum-staff modules a player carries in the main inventory, armour slots and equipped
 * accessories, either loose or inside module bags.
 */
public final class StaffModules {

    /** A carried staff module — the module plus the stack it's carried in (loose or inside a bag). */
    public record Found(StaffModule module, class_1799 stack) {
    }

    private StaffModules() {
    }

    /** Every staff module the player carries, one entry per distinct module. */
    public static List<Found> available(class_1657 player) {
        // EnumMap returns results in enum declaration order, whatever order the stacks were found
        // in.
        Map<StaffModule, class_1799> found = new EnumMap<>(StaffModule.class);
        // Main inventory first, then armour, then accessories. The first stack holding a module
        // wins.
        List<class_1799> stacks = new ArrayList<>(player.method_31548().field_7547);
        stacks.addAll(player.method_31548().field_7544);
        stacks.addAll(Services.PLATFORM.accessories().equipped(player));
        for (class_1799 stack : stacks) {
            collect(stack, found);
        }
        List<Found> result = new ArrayList<>();
        for (Map.Entry<StaffModule, class_1799> e : found.entrySet()) {
            result.add(new Found(e.getKey(), e.getValue()));
        }
        return result;
    }

    private static void collect(class_1799 stack, Map<StaffModule, class_1799> found) {
        if (stack.method_7909() instanceof StaffModuleItem sm) {
            // putIfAbsent keeps the earliest stack found for each module. Duplicates are ignored.
            found.putIfAbsent(sm.module(), stack);
        } else if (stack.method_7909() instanceof ModuleBagItem) {
            // Only one level is searched: a bag inside a bag is not opened.
            for (class_1799 s : ModuleBagItem.getContents(stack)) {
                if (s.method_7909() instanceof StaffModuleItem sm) {
                    found.putIfAbsent(sm.module(), s);
                }
            }
        }
    }

    /** True if the player carries a staff module of the given kind; false for {@code null}. */
    public static boolean has(class_1657 player, @Nullable StaffModule module) {
        if (module == null) return false;
        // This rescans every carried stack on each call.
        for (Found f : available(player)) {
            if (f.module() == module) return true;
        }
        return false;
    }

}
