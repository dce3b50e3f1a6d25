package torririo.quantumflux_reforged.client;

import java.util.List;

import torririo.quantumflux_reforged.item.BattlesuitEvents;
import torririo.quantumflux_reforged.item.staff.ModuleWheelScreen;
import torririo.quantumflux_reforged.item.staff.QuantumStaffItem;
import torririo.quantumflux_reforged.item.staff.StaffModules;

import net.minecraft.class_1799;
import net.minecraft.class_310;

/**
 * Client tick dispatcher: the forward double tap, beams, the battlesuit and the staff wheel key.
 */
public final class QFClientTick {

    private QFClientTick() {}

    public static void tick(class_310 mc) {
        // These two run before the player check; PhaseDoubleTap clears its own state when there is
        // no player.
        PhaseDoubleTap.tick(mc);
        ClientBeams.tick();
        if (mc.field_1724 == null) return;
        BattlesuitEvents.clientTick(mc.field_1724);

        // each press of the wheel key opens the module wheel for the held staff (main hand first),
        // as long as no screen is open and some module is available
        while (QFKeys.STAFF_WHEEL.method_1436()) {
            // Presses that cannot open the wheel are still taken from the queue, so they are
            // dropped instead of piling up.
            if (mc.field_1755 != null) continue;
            class_1799 staff = mc.field_1724.method_6047();
            if (!(staff.method_7909() instanceof QuantumStaffItem)) staff = mc.field_1724.method_6079();
            if (!(staff.method_7909() instanceof QuantumStaffItem)) continue;
            List<StaffModules.Found> available = StaffModules.available(mc.field_1724);
            if (available.isEmpty()) continue;
            mc.method_1507(new ModuleWheelScreen(available, QuantumStaffItem.selected(staff)));
        }
    }
}
