package torririo.quantumflux_reforged.item.staff;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

/** Client → server: select a module on the first staff held in either hand. */
public record SelectModulePacket(String moduleId) {

   public static SelectModulePacket read(class_2540 buf) {
      // Both sides cap the id at 32 characters, so module ids must fit within that.
      return new SelectModulePacket(buf.method_10800(32));
   }

   public void write(class_2540 buf) {
      buf.method_10788(moduleId, 32);
   }

   public void handle(class_3222 player) {
      // A forged client can only select modules it legitimately unlocked.
      StaffModule module = StaffModule.byId(moduleId);
      // Unknown or locked modules are dropped silently.
      if (module == null || !StaffModules.has(player, module)) return;
      // The main hand is checked first, and only the first staff found is changed.
      for (class_1268 hand : class_1268.values()) {
         class_1799 stack = player.method_5998(hand);
         if (stack.method_7909() instanceof QuantumStaffItem) {
            QuantumStaffItem.select(stack, module);
            return;
         }
      }
   }
}
